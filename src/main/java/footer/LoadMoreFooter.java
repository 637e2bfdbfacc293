/*
 * Contract for a load-more footer: createHolder makes a holder, attach inflates its view through a
 * FooterViewInflater, and the show methods switch its displayed state.
 */
package footer;

import android.view.View;

/**
 * 加载更多页脚的创建与状态显示接口
 * <p/>
 */


public interface LoadMoreFooter {

    interface LoadMoreFooterView {
        void attach(FooterViewInflater inflater, View.OnClickListener errorListener);

        void showLoading();

        void showLoadMore();

        void showNoMore();

        void showError(Exception error);
    }

    interface FooterViewInflater {
        View inflate(int layoutRes);
    }

    /**
     * 创建页脚View的持有者
     */
    LoadMoreFooterView createHolder();
}
