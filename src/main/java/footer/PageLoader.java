/*
 * Wires a FooterListBinder and a footer from LoadMoreFooterFactory to the list, and tracks whether
 * a page is in flight and whether more pages remain.
 */
package footer;

import android.widget.ListView;

/**
 * 一个列表的分页加载：持有加载中、是否还有更多、是否自动加载的状态，并让页脚显示对应状态
 * <p/>
 * The owner hands in the task that requests the next page, then reports each page's end through
 * {@link #loadFinished(boolean)} or {@link #loadFailed(Exception)}.
 */
public class PageLoader {

    private final LoadTask nextPageTask;
    private final LoadMoreFooter.LoadMoreFooterView footer;
    /**
     * Fixed at true, so auto-loading cannot be switched off.
     */
    private final boolean autoLoad = true;
    private boolean hasMore = true;
    private boolean loading;

    /**
     * 为listView添加加载更多页脚，滑到底部或点击页脚时执行nextPageTask
     */
    public PageLoader(ListView listView, LoadTask nextPageTask) {
        this.nextPageTask = nextPageTask;
        FooterController controller = new FooterListBinder();
        footer = new LoadMoreFooterFactory().createHolder();
        controller.attachFooter(listView, footer, new FooterClickListener(this));
        controller.setAutoLoadTask(listView, new AutoLoadTask(this));
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Package-level static accessors that take the loader as an argument; of these, only
     * loadNextPage changes state.
     */
    static boolean isAutoLoadEnabled(PageLoader loader) {
        return loader.autoLoad;
    }

    static boolean hasMore(PageLoader loader) {
        return loader.hasMore;
    }

    /**
     * 显示加载中并执行下一页任务
     */
    static void loadNextPage(PageLoader loader) {
        // loading is set before the task runs, so isLoading already reports true while the task
        // starts its request.
        loader.loading = true;
        loader.footer.showLoading();
        loader.nextPageTask.run();
    }

    /**
     * 一页加载完成
     *
     * @param hasMore 是否还有下一页；没有时页脚显示没有更多且不再加载
     */
    public void loadFinished(boolean hasMore) {
        loading = false;
        // hasMore changes only here; loadFailed leaves it as it was.
        this.hasMore = hasMore;
        if (hasMore) {
            footer.showLoadMore();
        } else {
            footer.showNoMore();
        }
    }

    /**
     * 加载失败，页脚显示错误，点击可重试
     */
    public void loadFailed(Exception error) {
        loading = false;
        footer.showError(error);
    }
}
