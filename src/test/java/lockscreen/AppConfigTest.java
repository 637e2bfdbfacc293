/*
 * Checks AppConfig's two entry points. launch starts LockScreenNewsActivity only when a network is
 * connected and the current time lies inside a start/end pair of the config's taskTime.
 * resolveImei gives the device id only with the phone-state permission, and otherwise falls back
 * to the Android ID. setUp installs a fresh AppConfig as the singleton and clears the static
 * detail-page instance.
 */
package lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.feed.model.LockScreenConfig;

import com.lockscreen.news.ui.LockScreenNewsActivity;
import com.lockscreen.news.ui.LockScreenNewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private Application app;
    private AppConfig config;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        config = AppConfig.InstanceHolder.INSTANCE = new AppConfig();
        LockScreenNewsDetailActivity.instance = null;
    }

    /** A config whose taskTime lists the given start/end seconds in turn. */
    private LockScreenConfig window(long... times) {
        LockScreenConfig lockScreenConfig = new LockScreenConfig();
        lockScreenConfig.setTaskTime(Arrays.stream(times).mapToObj(String::valueOf).collect(Collectors.toList()));
        return lockScreenConfig;
    }

    @Test
    public void launchStartsTheNewsScreenOnlyOnlineAndInSchedule() {
        // taskTime is in epoch seconds, so the windows are built from the current time in seconds.
        long now = System.currentTimeMillis() / 1000;
        LockScreenConfig inWindow = window(now - 60, now + 60);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Disconnected network: even an open window starts nothing.
        config.launch(app, inWindow, "860000000000001", "key1");
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Connected, but the only window opens in a minute: nothing is started.
        config.launch(app, window(now + 60, now + 120), "860000000000001", "key1");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Pairs are read in turn: now falls between the first end and the second start, so neither
        // window holds it.
        config.launch(app, window(now - 120, now - 60, now + 60, now + 120), "860000000000001", "key1");
        assertNull(shadowOf(app).getNextStartedActivity());

        // An open detail page, which becomes the static instance when built, is finished when the
        // news screen is launched.
        LockScreenNewsDetailActivity detail = Robolectric.buildActivity(LockScreenNewsDetailActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        config.launch(app, inWindow, "860000000000001", "key1");
        assertTrue(detail.isFinishing());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenNewsActivity.class.getName(), started.getComponent().getClassName());
        // The config, ime and app key are passed on as the lockscreen_config, ime and app_key
        // extras.
        assertEquals(inWindow.getTaskTime(),
                ((LockScreenConfig) started.getSerializableExtra("lockscreen_config")).getTaskTime());
        assertEquals("860000000000001", started.getStringExtra("ime"));
        assertEquals("key1", started.getStringExtra("app_key"));
    }

    @Test
    public void resolveImeiFallsBackToTheAndroidId() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId("860000000000002");
        // Without READ_PHONE_STATE the device id is ignored and the Android ID is returned.
        assertEquals("android-id", config.resolveImei(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000002", config.resolveImei(app));
        shadowOf(tm).setDeviceId("000000000000000");
        assertEquals("android-id", config.resolveImei(app));
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertEquals("android-id", config.resolveImei(app));
        // An id set with setImei takes precedence over both sources.
        assertEquals("set-id", config.setImei("set-id").resolveImei(app));
    }
}
