/*
 * Builds default footer holders that inflate a fixed layout and show one of four states through a
 * text, a progress bar and a click handler. attach must run before any show method, because it
 * fills the view fields those methods use, and it ends by showing the load-more state.
 */
package footer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sh.sdk.shareinstall.R;

/**
 * 加载更多页脚View的创建工厂类
 * <p/>
 */

public class LoadMoreFooterFactory implements LoadMoreFooter {

    @Override
    public LoadMoreFooterView createHolder() {
        return new LoadMoreFooterHolder();
    }

    public class LoadMoreFooterHolder implements LoadMoreFooterView {

        public View footerView;
        public TextView textView;
        public ProgressBar progressBar;
        public View.OnClickListener clickListener;

        public LoadMoreFooterHolder() {
        }

        /**
         * The stub argument is ignored; this builds the same holder as the no-argument
         * constructor.
         */
        public LoadMoreFooterHolder(EmptyFooterStub stub) {
            this();
        }

        @Override
        public void showNoMore() {
            textView.setText("没有更多数据了");
            progressBar.setVisibility(View.GONE);
            // Removing the listener makes taps do nothing once no data is left; showLoading does
            // the same, so tapping during a load starts no second request.
            footerView.setOnClickListener(null);
        }

        @Override
        public void showLoadMore() {
            textView.setText("点击加载更多");
            progressBar.setVisibility(View.GONE);
            // The listener passed to attach serves both this state and the error state, so one tap
            // handler covers manual loading and retry.
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showLoading() {
            textView.setText("正在加载中...");
            progressBar.setVisibility(View.VISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void showError(Exception error) {
            textView.setText("加载失败，点击重新加载");
            progressBar.setVisibility(View.GONE);
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void attach(final FooterViewInflater inflater, View.OnClickListener errorListener) {
            footerView = inflater.inflate(R.layout.si_loadmore_default_footer);
            textView = footerView.findViewById(R.id.loadmore_default_footer_tv);
            progressBar = footerView.findViewById(R.id.loadmore_default_footer_progressbar);
            this.clickListener = errorListener;

            showLoadMore();
        }

    }
}
