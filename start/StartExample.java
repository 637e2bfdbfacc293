/*
 * Prints what each screen shows: the visible texts of the login screen, then each row of the news
 * list, with ads marked [ad]. Control passes from AppConfig.launch, whose started intent
 * Robolectric only records, to buildActivity with that intent. Wait.until then idles the main
 * looper until the news items have arrived from the backend.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import app.feed.model.LockScreenConfig;
import app.feed.model.News;
import app.login.core.ApiConfig;
import app.news.feed.api.NewsApi;
import app.news.feed.api.AdApi;
import backend.LocalBackend;
import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.sm.zmkhdc.activity.LoginActivity;
import lockscreen.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

import support.Wait;

/**
 * The start example (README), not a test: does the host's part in Robolectric. It starts the
 * local backend, points the app's address settings at it, shows the login screen, then launches
 * the lock screen news on a connected network within a taskTime window and prints its list.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        LocalBackend backend = LocalBackend.start();
        ApiConfig.baseUrl = backend.baseUrl();
        NewsApi.newsUrl = backend.baseUrl() + "news/list";
        AdApi.adUrl = backend.baseUrl() + "ads";
        // Set before any activity is built, so the news list starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("== LoginActivity");
        printTexts(login.getWindow().getDecorView());

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // launch starts nothing unless a network is connected and now lies in a taskTime window,
        // hence both settings.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        long now = System.currentTimeMillis() / 1000;
        LockScreenConfig config = new LockScreenConfig();
        // The window opened a minute ago and closes an hour from now, in epoch seconds.
        config.setTaskTime(Arrays.asList("" + (now - 60), "" + (now + 3600)));
        AppConfig.getInstance().launch(app, config, "860000000000001", "demo-app-key");

        // Robolectric records the intent instead of starting the activity, so the activity is
        // built here by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        final LockScreenNewsActivity news = Robolectric.buildActivity(LockScreenNewsActivity.class, started).setup().get();
        // Wait.until idles the main looper until the news reply has filled items, or fails after
        // five seconds.
        Wait.until(() -> !news.items.isEmpty());
        System.out.println("== LockScreenNewsActivity");
        for (News item : news.items) {
            System.out.println((item.getAds() != null ? "[ad] " : "") + item.getTitle() + " · " + item.getSource());
        }
        backend.stop();
    }

    /**
     * Walks the view tree depth first, printing only TextViews with a visible area on screen, so
     * hidden or zero-sized views are left out.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
