/*
 * Checks how NewsNavigator pages through the news list and keeps its keys across a new
 * RefreshState. Each refreshNews reply reaches the view through showNews or showLoadFailed, which
 * record their flags as strings in calls, and the waits count those entries. setUp installs fresh
 * RefreshState and AppConfig singletons and a disabled NewsFeedCache, and the shown lists are
 * expected to hold the news page alone.
 */
package app.news.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import app.feed.model.News;
import app.feed.model.RefreshState;
import app.news.feed.api.NewsApi;
import backend.LocalBackend;
import lockscreen.AppConfig;
import support.Wait;

import com.lockscreen.news.ui.LockScreenNewsView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsNavigatorTest {

    private LocalBackend backend;
    private final List<String> calls = new ArrayList<>();
    private ArrayList<News> shown;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start();
        NewsApi.newsUrl = backend.baseUrl() + "news/list";
        RefreshState.SingletonHolder.instance = new RefreshState();
        AppConfig.InstanceHolder.INSTANCE = new AppConfig().setImei("860000000000001");
        NewsFeedCache.instance = new NewsFeedCache();
        NewsFeedCache.instance.enabled = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void keysAreSavedRestoredAndFailuresShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewsNavigator navigator = new NewsNavigator(app, new LockScreenNewsView() {
            @SuppressWarnings("unchecked")
            @Override
            public void showNews(ArrayList news, boolean refresh, boolean loadMore) {
                shown = news;
                calls.add("news " + refresh + " " + loadMore);
            }

            @Override
            public void showLoadFailed(boolean refresh, boolean loadMore) {
                calls.add("failed " + refresh + " " + loadMore);
            }
        });

        // The backend serves ten items from offset 0 with batch id b0 and returns startkey 10, the
        // offset of the next page.
        navigator.refreshNews(true);
        Wait.until(() -> calls.size() == 1);
        assertEquals("news true true", calls.get(0));
        assertEquals(10, shown.size());
        assertEquals("城市公园春季花展开幕", shown.get(0).getTitle());
        assertEquals("0", shown.get(0).getPgnum());
        assertEquals("b0", shown.get(0).getBatchId());
        assertEquals("10", RefreshState.getInstance().getStartKey());

        // a restart restores the saved keys: the next refresh continues from startkey 10
        RefreshState.SingletonHolder.instance = new RefreshState();
        navigator.refreshNews(true);
        Wait.until(() -> calls.size() == 2);
        // needsFullRefresh is false, so the saved startkey 10 is used: the backend returns items
        // 10 to 19 and startkey 20.
        assertFalse(RefreshState.getInstance().needsFullRefresh());
        assertEquals("news false true", calls.get(1));
        assertEquals("青少年编程大赛落幕", shown.get(0).getTitle());
        // Each refresh numbers its page one lower: 0, then -1, leaving -2 for the next.
        assertEquals("-1", shown.get(0).getPgnum());
        assertEquals("20", RefreshState.getInstance().getStartKey());
        assertEquals(-2, RefreshState.getInstance().getRefreshPageNum());

        // An unknown path gets a 404 from the backend, which reaches the view as a failed load.
        NewsApi.newsUrl = backend.baseUrl() + "missing";
        navigator.refreshNews(false);
        Wait.until(() -> calls.size() == 3);
        assertEquals("failed false false", calls.get(2));
    }
}
