/*
 * Bridges the news list request back to NewsNavigator: a list goes through ad insertion, a failure
 * goes to the view.
 */
package app.news.feed;

import app.news.feed.callback.ResponseListener;
import app.feed.model.News;

import java.util.ArrayList;

/**
 * 新闻列表接口回调。
 */
@SuppressWarnings("unchecked")
public final class ListLoadCallback implements ResponseListener {
    public final NewsNavigator navigator;
    public final boolean refresh;
    public final boolean loadMore;
    public final int page;

    /**
     * refreshNews passes its full-refresh flag as refresh and its own refresh argument as
     * loadMore, and both are forwarded unchanged.
     */
    public ListLoadCallback(NewsNavigator navigator, boolean refresh, boolean loadMore, int page) {
        this.navigator = navigator;
        this.refresh = refresh;
        this.loadMore = loadMore;
        this.page = page;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<News> news = (ArrayList<News>) obj;
        NewsNavigator.loadItemsWithAds(navigator, news, refresh, loadMore, page);
    }

    @Override
    public final void onFailure(String code, String message) {
        NewsNavigator.getView(navigator).showLoadFailed(refresh, loadMore);
    }
}
