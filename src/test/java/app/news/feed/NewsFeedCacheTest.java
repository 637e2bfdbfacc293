/*
 * Checks NewsFeedCache against ads from the local backend. prefetch fills it to five items,
 * takeItems hands out what it holds at once or fetches the shortfall first, and each take is
 * followed by a refill to five. It ends by checking that an exposure report hits both the show and
 * inview report URLs.
 */
package app.news.feed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.feed.model.Ads;
import app.news.feed.api.AdApi;
import backend.LocalBackend;
import support.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedCacheTest {

    private LocalBackend backend;
    private final List<ArrayList<Ads>> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start();
        AdApi.adUrl = backend.baseUrl() + "ads";
        // Cleared so getInstance builds an empty cache rather than reusing one from an earlier
        // test.
        NewsFeedCache.instance = null;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void prefetchesHandsOutFetchesWhatIsMissingAndReportsExposure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final NewsFeedCache cache = NewsFeedCache.getInstance();
        NewsFeedCache.FeedCallback callback = delivered::add;

        cache.prefetch(app);
        Wait.until(() -> cache.items.size() == 5);
        Ads first = cache.items.get(0);
        assertEquals("0", first.getMType());
        assertEquals(640, first.getImageMaterial().get(0).imgWidth);

        // held: handed out at once, then the cache is filled up again
        cache.takeItems(app, 2, callback);
        // Checked without Wait: a take the cache can cover is delivered synchronously.
        assertEquals(2, delivered.get(0).size());
        assertEquals(first, delivered.get(0).get(0));
        Wait.until(() -> cache.items.size() == 5);

        // more than held: the missing two are fetched first
        cache.takeItems(app, 7, callback);
        // With 5 held and 7 asked, delivery waits for the two fetched ads, then the cache refills
        // to 5.
        Wait.until(() -> delivered.size() == 2 && cache.items.size() == 5);
        assertEquals(7, delivered.get(1).size());

        AdApi.reportExposure(app, first);
        Wait.until(() -> backend.hits().contains("report/show?ad=1") && backend.hits().contains("report/inview?ad=1"));
    }
}
