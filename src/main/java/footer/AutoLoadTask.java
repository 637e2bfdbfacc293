/*
 * Loads the next page through PageLoader only when auto-loading is enabled, more pages exist and
 * no load is running, so a trigger during a load starts nothing.
 */
package footer;

/**
 * 自动加载任务，满足条件时调用PageLoader的loadNextPage()方法
 * <p/>
 */

public class AutoLoadTask implements LoadTask {

    public final PageLoader loader;

    public AutoLoadTask(PageLoader loader) {
        this.loader = loader;
    }


    @Override
    public void run() {
        boolean autoLoadEnabled = PageLoader.isAutoLoadEnabled(loader);
        boolean hasMore = PageLoader.hasMore(loader);
        boolean loading = loader.isLoading();

        if (autoLoadEnabled && hasMore && !loading) {
            //加载下一页
            PageLoader.loadNextPage(loader);
        }
    }

}
