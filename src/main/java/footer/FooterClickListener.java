/*
 * On a footer click, loads the next page when more data exists and nothing is loading; unlike
 * AutoLoadTask it ignores the auto-load setting.
 */
package footer;

import android.view.View;

/**
 * 视图点击时加载更多的监听器
 * <p/>
 */

public class FooterClickListener implements View.OnClickListener {

    public final PageLoader loader;

    public FooterClickListener(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        boolean hasMore = PageLoader.hasMore(loader);
        boolean loading = loader.isLoading();
        if (hasMore && !loading) {
            PageLoader.loadNextPage(loader);
        }
    }
}
