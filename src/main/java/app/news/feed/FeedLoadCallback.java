/*
 * Receives the ad request result for NewsFeedCache.fetchItems and routes it by the append flag,
 * which is the fillCacheOnly argument of fetchItems.
 */
package app.news.feed;

import app.news.feed.callback.ResponseListener;
import app.feed.model.Ads;
import app.news.feed.util.ValueUtils;

import java.util.ArrayList;

/**
 * 广告拉取的接口回调。
 */
@SuppressWarnings("unchecked")
public final class FeedLoadCallback implements ResponseListener {
    public final NewsFeedCache cache;
    public final boolean append;
    public final NewsFeedCache.FeedCallback callback;

    public FeedLoadCallback(NewsFeedCache cache, boolean append, NewsFeedCache.FeedCallback callback) {
        this.cache = cache;
        this.append = append;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ArrayList<Ads> result = (ArrayList<Ads>) obj;
        // With append set, only a non-empty result is kept in the cache; an empty one still goes
        // to the callback, which prefetch leaves null, so deliver drops it.
        if (ValueUtils.isEmpty(result) || !append) {
            // 一  直接返回给回调方
            NewsFeedCache.deliverResult(cache, callback, result);
            return;
        }
        // 二  仅补充缓存队列
        NewsFeedCache.getItems(cache).addAll(result);
    }

    @Override
    public final void onFailure(String code, String message) {
        // A failed cache top-up stays silent.
        if (!append) {
            // 拉取失败时通知回调方
            NewsFeedCache.deliverResult(cache, callback, null);
        }
    }
}
