/*
 * Drives the login screen's one-tap sign-in under Robolectric. Each test sets the carrier token
 * and the agreement box, taps the next button, and lets Wait.until idle the main looper until the
 * reply has been handled. setUp starts a fresh local backend and points ApiConfig.baseUrl at it
 * before the activity is built, so the screen's requests and agreement pages go there. The cases
 * are a sign-in, a reply that arrives after the screen is destroyed, three refusals, and the two
 * agreement links.
 */
package app.login.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import app.login.core.ApiConfig;
import app.login.util.ProgressHelper;
import app.widget.loading.LoadingDialog;
import backend.LocalBackend;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.sdxcfds.hxypin.R;
import com.sm.zmkhdc.MyApplication;
import com.sm.zmkhdc.activity.HomeActivity;
import com.sm.zmkhdc.activity.LoginActivity;
import com.sm.zmkhdc.activity.WebActivity;
import com.sm.zmkhdc.activity.WebActivity2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import support.Wait;

@RunWith(RobolectricTestRunner.class)
public class OauthLoginFragmentTest {

    private LocalBackend backend;
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = LocalBackend.start();
        ApiConfig.baseUrl = backend.baseUrl();
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // These are static, so clearing them keeps one test's token, user or dialog out of the
        // next.
        JVerificationInterface.setToken(null);
        MyApplication.vid = null;
        MyApplication.phone = null;
        ProgressHelper.progressDialog = null;
    }

    /** Ticks the box when asked and taps 下一步 with the carrier handing out token (null: carrier failure). */
    private void tapNext(boolean ticked, String token) {
        JVerificationInterface.setToken(token);
        ((CheckBox) activity.findViewById(R.id.cb)).setChecked(ticked);
        activity.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void signInSavesTheUserAndOpensHome() throws Exception {
        tapNext(true, "carrier-token");
        // Checked right after the click, before any looper idling, so the loading dialog must be
        // showing while the request is still out.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        Wait.until(() -> activity.isFinishing());
        assertFalse(loading.isShowing());
        // The backend records the form as login?form, so the token must have been sent as the
        // phone field.
        assertTrue(backend.hits().get(0).contains("phone=carrier-token"));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The backend derives vid and phone from the token, so these only check that preferences
        // sp hold what MyApplication holds; the next line rules out both sides being null.
        assertEquals(MyApplication.vid, activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("token", null));
        assertEquals(MyApplication.phone, activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("phone", null));
        assertTrue(MyApplication.vid != null && MyApplication.phone != null);
    }

    @Test
    public void aReplyAfterTheLoginScreenIsGoneStillSavesTheUser() throws Exception {
        CountDownLatch gone = new CountDownLatch(1);
        // Port 0 takes a free port; the handler runs on the server's thread, so its wait on the
        // latch does not block the test.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                gone.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = "{\"code\":0,\"data\":{\"vid\":\"v1\",\"phone\":\"p1\"}}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        slow.start();
        // Replaces the setUp address, so this request goes to the slow server.
        ApiConfig.baseUrl = "http://127.0.0.1:" + slow.getAddress().getPort() + "/";
        tapNext(true, "carrier-token");
        // The screen is destroyed before the reply is released, so the saved token shows the
        // result is stored without a live screen.
        controller.pause().stop().destroy();
        gone.countDown();
        Wait.until(() -> "v1".equals(activity.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("token", null)));
        slow.stop(0);
    }

    @Test
    public void refusalsToastAndStayOnLogin() throws Exception {
        tapNext(false, "carrier-token");
        assertEquals("同意协议后可登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // An empty token is still sent; the backend's non-zero code comes back with its msg, shown
        // as the toast, and the screen stays open.
        tapNext(true, "");
        Wait.until(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // A null token fails at the carrier step: nothing is sent, so the backend has seen only
        // the login from the empty token, and viewPager is on page 1.
        tapNext(true, null);
        assertEquals("一键登录失败，请尝试其他登录方式", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(1, backend.hits().size());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        TextView agreement = activity.findViewById(R.id.agreement);
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        Class<?>[] pages = {WebActivity.class, WebActivity2.class};
        String[] urls = {"agreement/register", "agreement/privacy"};
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(agreement);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // The started page is built from the captured intent so the URL its WebView loaded can
            // be read; the WebView is the content view's first child.
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(backend.baseUrl() + urls[i], shadowOf(web).getLastLoadedUrl());
        }
    }
}
