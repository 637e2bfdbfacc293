/*
 * Adapts the footer machinery to a ListView: it hands the footer view a ListFooterInflater for the
 * list and turns scroll events into calls of the auto-load task. listView is kept from
 * attachFooter or setAutoLoadTask so that reset and release can undo this later.
 */
package footer;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView的页脚控制实现，添加页脚View并在滑到底部时执行自动加载任务
 * <p/>
 */
public class FooterListBinder implements FooterController {

    public ListView listView;
    public View footerView;

    /**
     * 记录页脚View（ListFooterInflater在添加到列表前调用）
     */
    public static void setFooterView(FooterListBinder binder, View view) {
        binder.footerView = view;
    }

    @Override
    public boolean attachFooter(View contentView, LoadMoreFooter.LoadMoreFooterView loadMoreFooterView, View.OnClickListener errorListener) {
        // Throws ClassCastException unless contentView is a ListView.
        listView = (ListView) contentView;
        loadMoreFooterView.attach(new ListFooterInflater(this, listView.getContext(), listView), errorListener);
        return true;
    }

    /**
     * The task runs whenever the footer comes into view below at least one item, so an empty list
     * does not start a page of its own.
     */
    @Override
    public void setAutoLoadTask(View contentView, final LoadTask autoLoadTask) {
        listView = (ListView) contentView;
        // Replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With 10 items and one footer, totalItemCount is 11; showing positions 5 to 10
                // gives 5 + 6 = 11 and runs the task. The task runs on every scroll callback while
                // this holds, so it must tolerate repeat calls.
                if (totalItemCount > listView.getFooterViewsCount()
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    autoLoadTask.run();
                }
            }
        });
    }

    /**
     * 移除页脚View
     */
    @Override
    public void reset() {
        if (listView != null && footerView != null) {
            listView.removeFooterView(footerView);
        }
        footerView = null;
    }

    /**
     * 移除页脚与滑动监听
     */
    @Override
    public void release() {
        // reset runs first because it needs listView, which is cleared afterwards.
        reset();
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
        listView = null;
    }
}
