/*
 * Checks the load-more footer PageLoader adds to a ListView: it asks for a page when the list is
 * scrolled to the end or the footer is clicked, stays silent while a load runs or after the last
 * page, and shows a retry label after a failure. The loader's callback only counts calls in loads.
 */
package footer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sh.sdk.shareinstall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    private ListView list;
    private PageLoader loader;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            items.add("news " + i);
        }
        list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
        activity.setContentView(list);
        // The loader appends its footer as the last row; idling the main looper lets the list lay
        // out before the first scroll.
        loader = new PageLoader(list, () -> loads++);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View footer() {
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private String text() {
        return ((TextView) footer().findViewById(R.id.loadmore_default_footer_tv)).getText().toString();
    }

    private void scrollTo(int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollingToTheEndLoadsOnceUntilNoMore() {
        assertEquals("点击加载更多", text());
        assertEquals(0, loads);
        scrollTo(list.getCount() - 1);
        assertEquals(1, loads);
        assertEquals("正在加载中...", text());
        // Scrolling away and back while the load is running does not ask again.
        scrollTo(0);
        scrollTo(list.getCount() - 1);
        assertEquals(1, loads);

        // false means no more pages: from here on neither reaching the end nor a click loads.
        loader.loadFinished(false);
        assertEquals("没有更多数据了", text());
        scrollTo(0);
        scrollTo(list.getCount() - 1);
        footer().performClick();
        assertEquals(1, loads);
    }

    @Test
    public void clickLoadsAndRetriesAfterFailure() {
        footer().performClick();
        assertEquals(1, loads);
        // After a failure the same footer click retries, and loadFinished(true) restores the
        // default label.
        loader.loadFailed(new Exception("offline"));
        assertEquals("加载失败，点击重新加载", text());
        footer().performClick();
        assertEquals(2, loads);
        loader.loadFinished(true);
        assertEquals("点击加载更多", text());
    }
}
