/*
 * Runs LockScreenNewsActivity against the local backend and checks its list and click targets.
 * setUp clears static singletons, points the news and ad URLs at the backend, builds the activity
 * from an intent carrying a LockScreenConfig, an ime and an app key, and waits until the first
 * page is in the adapter. The first test pages through the load-more footer, including a failed
 * load and its retry; the second opens a news item, the float icon and each of the three ad kinds,
 * checking the started intents and the report hits the backend records.
 */
package com.lockscreen.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.feed.model.LockScreenConfig;
import app.feed.model.News;
import app.feed.model.RefreshState;
import app.news.feed.DownloadManagerHelper;
import app.news.feed.NewsFeedCache;
import app.news.feed.api.NewsApi;
import app.news.feed.api.AdApi;
import backend.LocalBackend;
import support.Wait;

import com.sdxcfds.hxypin.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LockScreenNewsActivityTest {

    private LocalBackend backend;
    private LockScreenNewsActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // These singletons are static; reset here so no state from an earlier test leaks in.
        RefreshState.SingletonHolder.instance = new RefreshState();
        NewsFeedCache.instance = null;
        DownloadManagerHelper.instance = null;
        LockScreenNewsDetailActivity.instance = null;
        backend = LocalBackend.start();
        NewsApi.newsUrl = backend.baseUrl() + "news/list";
        AdApi.adUrl = backend.baseUrl() + "ads";

        // a phone's touch mode: no item is selected, so new rows do not scroll the footer into view
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The float icon's URL comes from this config, which reaches the activity as the
        // lockscreen_config extra.
        LockScreenConfig config = new LockScreenConfig();
        config.setFloatIconOpenUrl(backend.baseUrl() + "landing/float.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockScreenNewsActivity.class)
                .putExtra("lockscreen_config", config)
                .putExtra("ime", "860000000000001")
                .putExtra("app_key", "key1");
        activity = Robolectric.buildActivity(LockScreenNewsActivity.class, intent).setup().get();
        list = (ListView) activity.findViewById(R.id.news_list);
        // 10 news + 3 ads + the footer
        Wait.until(() -> list.getAdapter().getCount() == 14);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Every row is a News; an ad row is one whose getAds() is non-null.
     */
    private News item(int position) {
        return (News) list.getItemAtPosition(position);
    }

    /**
     * The footer is the last adapter row; its label is read from the view getView returns for that
     * row.
     */
    private String footerText() {
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)
                .findViewById(R.id.loadmore_default_footer_tv)).getText().toString();
    }

    private void clickFooter() {
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    @Test
    public void listsNewsWithAdsAndPagesThroughTheFooter() throws Exception {
        assertEquals("城市公园春季花展开幕", item(0).getTitle());
        // The backend hands ads out in turn, so positions 2, 6 and 10 of the 13 content rows hold
        // ads 1, 2 and 3.
        for (int i = 0; i < 13; i++) {
            assertEquals("position " + i, i == 2 || i == 6 || i == 10, item(i).getAds() != null);
        }
        assertEquals("点击加载更多", footerText());

        // a failed page shows the error footer; its click tries again and appends the page
        NewsApi.newsUrl = backend.baseUrl() + "missing";
        clickFooter();
        Wait.until(() -> "加载失败，点击重新加载".equals(footerText()));
        NewsApi.newsUrl = backend.baseUrl() + "news/list";
        clickFooter();
        // 27 = 14 + 13: the retried page adds 10 news and 3 ads before the footer, and the first
        // rows stay where they were.
        Wait.until(() -> list.getAdapter().getCount() == 27);
        assertEquals("城市公园春季花展开幕", item(0).getTitle());
        assertNull(item(13).getAds());
        // The appended page repeats the layout: its third row, position 15, is an ad.
        assertNotNull(item(15).getAds());
        assertEquals("点击加载更多", footerText());
    }

    @Test
    public void opensNewsAdsAndTheFloatIcon() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        String base = backend.baseUrl();

        // Position 0 is the first news item; its detail URL adds the page's keys (pgnum 0, batchid
        // b0), the ime and the app key from the intent to the item's own URL.
        list.performItemClick(null, 0, 0);
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(LockScreenNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(base + "detail/1.html?mq=mp016&ime=860000000000001&pgnum=0&idx=0&fr=toutiao&ishot=0"
                + "&suptop=1&batchid=b0&recommendtype=0&appkey=key1", detail.getStringExtra("url"));
        // Building the detail page from the captured intent checks that it loads the url extra and
        // becomes the static instance.
        LockScreenNewsDetailActivity page = Robolectric.buildActivity(LockScreenNewsDetailActivity.class, detail).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(detail.getStringExtra("url"), shadowOf(webView).getLastLoadedUrl());
        assertSame(page, LockScreenNewsDetailActivity.getInstance());

        activity.findViewById(R.id.float_icon).performClick();
        assertEquals(base + "landing/float.html", shadow.getNextStartedActivity().getStringExtra("url"));

        // ad 1, mType "0": click report + detail
        list.performItemClick(null, 2, 0);
        assertEquals(base + "landing/1.html", shadow.getNextStartedActivity().getStringExtra("url"));
        Wait.until(() -> backend.hits().contains("report/click?ad=1"));

        // ad 3, mType "2": deep link into the app that resolves it
        Intent deepLink = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://coupon?ad=3"));
        // Registers an activity that resolves the deep link, so the ad's URI has a handler; the
        // started intent carries that URI.
        ResolveInfo shop = new ResolveInfo();
        shop.activityInfo = new ActivityInfo();
        shop.activityInfo.packageName = "com.shop";
        shop.activityInfo.name = "com.shop.CouponActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(deepLink, shop);
        list.performItemClick(null, 10, 0);
        assertEquals(deepLink.getData(), shadow.getNextStartedActivity().getData());
        Wait.until(() -> backend.hits().contains("report/click?ad=3"));

        // ad 2, mType "1": click and start reports, the apk enqueued; its completion is reported
        list.performItemClick(null, 6, 0);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // DownloadManagerHelper keys each enqueued ad by its download id; with one request, the
        // map's first key is that id.
        long id = DownloadManagerHelper.getInstance().adsById.keySet().iterator().next();
        assertEquals(base + "download/weather.apk", shadowOf(shadowOf(manager).getRequest(id)).getUri().toString());
        Wait.until(() -> backend.hits().contains("report/click?ad=2") && backend.hits().contains("report/downstart?ad=2"));
        // The completion broadcast carries that id, which the helper maps back to ad 2 to send its
        // downend report.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        Wait.until(() -> backend.hits().contains("report/downend?ad=2"));
    }
}
