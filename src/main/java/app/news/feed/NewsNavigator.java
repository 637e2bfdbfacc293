/*
 * Drives the lock-screen news list and reacts to taps. refreshNews reads paging keys from
 * RefreshState and requests a list; ListLoadCallback hands the result to loadItemsWithAds, which
 * picks insertion slots, asks NewsFeedCache for that many ads and lets PageLoadCallback show the
 * merged list. openNews reports ad clicks and opens a detail page, an external deep link or an APK
 * download depending on the ad type.
 */
package app.news.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lockscreen.AppConfig;
import app.news.feed.api.NewsApi;
import app.news.feed.api.AdApi;
import app.feed.model.Ads;
import app.feed.model.News;
import app.feed.model.RefreshState;
import app.news.feed.util.EncodeUtil;
import app.news.feed.util.ValueUtils;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;
import com.lockscreen.news.ui.LockScreenNewsView;
import com.sh.sdk.shareinstall.business.c.q;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的导航业务：刷新、打开详情/链接、并为列表插入广告。
 */
public final class NewsNavigator {

    public Context context;

    public LockScreenNewsView view;

    public NewsNavigator(Context context, LockScreenNewsView view) {
        this.context = context;
        this.view = view;
    }

    public final void refreshNews(boolean refresh) {
        // A refresh first restores the saved state from the context so the keys and counts below
        // come from it.
        if (refresh) {
            RefreshState.getInstance().restoreRefreshState(context);
        }
        boolean isGetAll = RefreshState.getInstance().needsFullRefresh();
        String startKey = RefreshState.getInstance().getStartKey();
        String newKey = RefreshState.getInstance().getNewKey();
        int pageNum;
        // Page size is the full page count for a full refresh, the refresh page number for a
        // refresh, and the refresh count otherwise; it travels as a string.
        if (isGetAll) {
            pageNum = RefreshState.getInstance().getPageCount();
        } else if (refresh) {
            pageNum = RefreshState.getInstance().getRefreshPageNum();
        } else {
            pageNum = RefreshState.getInstance().getRefreshCount();
        }
        NewsApi.requestNewsList(context, isGetAll, refresh, "" + pageNum,
                startKey, newKey,
                new ListLoadCallback(this, isGetAll, refresh, pageNum));
    }

    public final void openNewsDetail(News news) {
        if (ValueUtils.isEmpty(context) || ValueUtils.isEmpty(news)) {
            return;
        }
        // Ad items keep their url as is and plain news gets tracking parameters; an empty result
        // opens nothing.
        String url = buildDetailUrl(news, context);
        if (ValueUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public final void openNews(News news) {
        if (ValueUtils.isEmpty(context) || ValueUtils.isEmpty(news)) {
            return;
        }
        Ads ads = news.getAds();
        if (ValueUtils.isEmpty(ads)) {
            openNewsDetail(news);
        } else {
            // The click is reported before the type is checked, so an ad type other than 0, 1 or 2
            // is still reported but opens nothing.
            AdApi.reportClick(context.getApplicationContext(), ads);
            String mType = ads.getMType();
            if (ValueUtils.isEqual(mType, "0")) {
                openNewsDetail(news);
            } else if (ValueUtils.isEqual(mType, "2")) {
                openExternalUrl(ads.getDeepLink());
            } else if (ValueUtils.isEqual(mType, "1")) {
                DownloadManagerHelper.getInstance().downloadFile(context, ads.getDownLink(), ads);
            }
        }
    }

    public final void openUrl(String url) {
        if (ValueUtils.isEmpty(url)) {
            return;
        }
        // Unlike openNewsDetail, the url is used without added parameters.
        Intent intent = new Intent(context, LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * False when no activity matches or the package manager lookup throws a NullPointerException.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean resolvable = false;
        try {
            List list = context.getPackageManager().queryIntentActivities(intent, 0);
            if (!list.isEmpty()) {
                resolvable = true;
            }
        } catch (NullPointerException e) {
            q.a(e.getMessage());
        }
        return resolvable;
    }

    public final boolean openExternalUrl(String url) {
        if (ValueUtils.isEmpty(context)) {
            return false;
        }
        if (ValueUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Returns true only when an activity can handle the link and starting it did not throw.
        if (canResolveIntent(context, intent)) {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                q.a(e.getMessage());
            }
        }
        return false;
    }

    // 普通新闻（非广告）的链接附加统计参数，其余原样返回
    private static String buildDetailUrl(News news, Context context) {
        if (ValueUtils.isEmpty(news) || ValueUtils.isEmpty(context)) {
            return "";
        }
        String url = news.getUrl();
        Ads ads = news.getAds();
        if (ValueUtils.isEmpty(ads) && !ValueUtils.isEmpty(url)) {
            // A url without a query gets '?' and one with a query gets '&', so the parameters
            // extend any existing query.
            if (!url.contains("?")) {
                url = url + "?";
            } else {
                url = url + "&";
            }
            String appKey = AppConfig.getInstance().getAppKey();
            // An empty app key is left as is rather than encoded.
            if (!ValueUtils.isEmpty(appKey)) {
                appKey = EncodeUtil.encode(appKey);
            }
            url = url + "mq=mp016&ime=" + AppConfig.getInstance().resolveImei(context) + "&pgnum=" + news.getPgnum() + "&idx=" + news.getIdx() + "&fr=" + news.getType() + "&ishot=" + news.getHotNews() + "&suptop=" + news.getSupTop() + "&batchid=" + news.getBatchId() + "&recommendtype=" + news.getRecommendType() + "&appkey=" + appKey;
        }
        return url;
    }

    public static void loadItemsWithAds(NewsNavigator navigator, ArrayList news, boolean refresh,
                                        boolean loadMore, int pageIndex) {
        if (NewsFeedCache.getInstance().isEnabled()
                && !ValueUtils.isEmpty(news) && news.size() >= 2) {
            int pos = 2;
            // Slots start at index 2 and step by 4, i.e. three news then one ad: 8 items give
            // count (8-2)/3+1 = 3 and slots 2, 6, 10, each valid once the earlier ads are in.
            int count = (news.size() - pos) / 3 + 1;
            int[] positions = new int[count];
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    positions[i] = pos;
                } else {
                    positions[i] = positions[i - 1] + 3 + 1;
                }
            }
            NewsFeedCache.getInstance().takeItems(navigator.context,
                    count, new PageLoadCallback(navigator, news, refresh, loadMore, positions, pageIndex));
        } else {
            navigator.view.showNews(news, refresh, loadMore);
        }
    }

    public static Context getContext(NewsNavigator navigator) {
        return navigator.context;
    }

    public static LockScreenNewsView getView(NewsNavigator navigator) {
        return navigator.view;
    }
}
