/*
 * Finishes a cache take that came up short: adds the newly fetched ads to the shared cache,
 * removes up to num from its head for the waiting callback, then tops the cache back up.
 */
package app.news.feed;

import android.content.Context;

import app.feed.model.Ads;
import app.news.feed.util.ValueUtils;

import java.util.ArrayList;

/**
 * 补拉接口回调：把新拉取的广告并入缓存，再取出本次所需的数量。
 */
public final class FeedAppendCallback implements NewsFeedCache.FeedCallback {
    public final NewsFeedCache cache;
    public final int num;
    public final NewsFeedCache.FeedCallback callback;
    public final Context context;

    public FeedAppendCallback(NewsFeedCache cache, int num, NewsFeedCache.FeedCallback callback, Context context) {
        this.cache = cache;
        this.num = num;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onLoaded(ArrayList<Ads> result) {
        if (!ValueUtils.isEmpty(result)) {
            NewsFeedCache.getItems(cache).addAll(result);
        }
        ArrayList taken = new ArrayList<>();
        // If the fetch failed or came back empty, whatever the cache held is delivered, so with 1
        // cached and num 3 the caller gets 1 ad.
        for (int i = 0; i < num && !ValueUtils.isEmpty(NewsFeedCache.getItems(cache)); i++) {
            taken.add(NewsFeedCache.getItems(cache).remove(0));
        }
        NewsFeedCache.deliverResult(cache, callback, taken);
        cache.prefetch(context);
    }
}
