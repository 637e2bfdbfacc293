/*
 * Keeps a queue of prefetched ads so a news page can take them without waiting. takeItems serves
 * from the head of items when enough are queued and otherwise fetches only the shortfall through
 * FeedAppendCallback. Each successful take ends with prefetch, which requests enough ads to bring
 * the queue back to five. The callbacks reach the queue through getItems and report through
 * deliverResult.
 */
package app.news.feed;

import android.content.Context;

import app.news.feed.api.AdApi;
import app.feed.model.Ads;
import app.news.feed.util.ValueUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告缓存（单例）。
 *
 * <p>预拉取 {@link #PRELOAD_COUNT} 条广告缓存，展示时直接取出；缓存不足时自动补充。
 */
public class NewsFeedCache {

    /**
     * 广告数据回调。
     */
    public interface FeedCallback {
        void onLoaded(ArrayList<Ads> list);
    }

    private static final int PRELOAD_COUNT = 5;

    public static NewsFeedCache instance;

    /**
     * When false, prefetch does nothing and NewsNavigator shows news without ads.
     */
    public boolean enabled = true;

    public String channel = "";

    public CopyOnWriteArrayList<Ads> items = new CopyOnWriteArrayList<>();

    public static CopyOnWriteArrayList getItems(NewsFeedCache cache) {
        return cache.items;
    }

    public static NewsFeedCache getInstance() {
        if (instance == null) {
            synchronized (NewsFeedCache.class) {
                if (instance == null) {
                    instance = new NewsFeedCache();
                }
            }
        }
        return instance;
    }

    public static void deliverResult(NewsFeedCache cache, FeedCallback callback, ArrayList list) {
        deliver(callback, list);
    }

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 补充缓存至 {@link #PRELOAD_COUNT} 条。
     */
    public final void prefetch(Context context) {
        if (!isEnabled()) {
            return;
        }
        if (ValueUtils.isEmpty(items) || items.size() < PRELOAD_COUNT) {
            // Asks only for the gap, e.g. 2 queued means 3 requested; fillCacheOnly with no
            // callback means the result just lands in items.
            fetchItems(context, PRELOAD_COUNT - items.size(), true, null);
        }
    }

    public final void fetchItems(final Context context, int num, final boolean fillCacheOnly,
                                 final FeedCallback callback) {
        AdApi.requestAds(context, num, new FeedLoadCallback(this, fillCacheOnly, callback));
    }

    /**
     * 取出 {@code num} 条广告供展示，缓存不足时先补拉再取出。
     */
    public final void takeItems(final Context context, final int num, final FeedCallback callback) {
        // A zero or negative count gets a null list at once, without touching the cache.
        if (num <= 0) {
            deliver(callback, null);
            return;
        }
        if (!ValueUtils.isEmpty(items) && items.size() >= num) {
            ArrayList<Ads> result = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                result.add(items.remove(0));
            }
            deliver(callback, result);
            prefetch(context);
        } else {
            // 数量不足：补拉缺少的部分，拉取完成后再取出
            int missing = num - items.size();
            fetchItems(context, missing, false, new FeedAppendCallback(this, num, callback, context));
        }
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public static void deliver(FeedCallback callback, ArrayList<Ads> result) {
        // A callback that ValueUtils treats as empty is skipped, so prefetch results need no
        // receiver.
        if (!ValueUtils.isEmpty(callback)) {
            callback.onLoaded(result);
        }
    }
}
