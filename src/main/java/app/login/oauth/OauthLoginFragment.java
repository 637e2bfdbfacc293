/*
 * Runs one-tap phone login. The fragment shows a consent checkbox, agreement links and a next
 * button. With consent given, the tap starts the verification SDK's login. A success code sends
 * the SDK token to the backend login endpoint. A good backend reply stores the user in
 * MyApplication statics and shared preferences, reports a registration, opens the home screen and
 * finishes the host. An SDK failure moves the host LoginActivity's pager to page 1.
 * ProgressHelper's shared static dialog is shown before the request and dismissed in both network
 * callbacks.
 */
package app.login.oauth;

import app.login.util.ProgressHelper;
import app.login.util.SpUtil;
import app.login.util.JsonUtil;
import app.login.util.UserAgentHelper;
import app.login.core.ApiConfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.sdxcfds.hxypin.R;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;
import com.sm.zmkhdc.MyApplication;
import com.sm.zmkhdc.activity.HomeActivity;
import com.sm.zmkhdc.activity.LoginActivity;
import com.sm.zmkhdc.activity.WebActivity;
import com.sm.zmkhdc.activity.WebActivity2;
import com.sm.zmkhdc.bean.TokenBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OauthLoginFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read in onClick; login is refused while it is unchecked.
     */
    public CheckBox cb;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oauth,container,false);
        Button btn_next = view.findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);
        cb = view.findViewById(R.id.cb);
        TextView tv = view.findViewById(R.id.agreement);
        setupAgreementText(tv);
        return view;
    }

    public void setupAgreementText(TextView tv) {
        String agreement = "点击按钮，即表示同意" + "《注册协议》" + "《隐私协议》";
        SpannableString spannable = new SpannableString(agreement);
        // Each title, brackets included, is six characters long. Each span therefore runs from
        // indexOf(title) to indexOf(title) + 6 and covers exactly that bracketed title. The first
        // opens WebActivity, the second WebActivity2.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent  = new Intent(getContext(), WebActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing from super, then overrides only the color and
                // removes the underline.
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.protocol_color));
                ds.setUnderlineText(false);
            }
        }, agreement.indexOf("《注册协议》"), agreement.indexOf("《注册协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent  = new Intent(getContext(), WebActivity2.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.protocol_color));
                ds.setUnderlineText(false);
            }
        }, agreement.indexOf("《隐私协议》"), agreement.indexOf("《隐私协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next){
            // Consent gate: a toast is shown and nothing is sent to the SDK until the box is
            // ticked.
            if(!cb.isChecked()){
                Toast.makeText(getContext(), "同意协议后可登录", Toast.LENGTH_SHORT).show();
                return;
            }
            LoginSettings loginSettings = new LoginSettings();
            loginSettings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
            loginSettings.setTimeout(2000);//设置超时时间
            loginSettings.setAuthPageEventListener(new AuthPageEventListener() {//设置授权页事件监听
                @Override
                public void onEvent(int cmd, String msg) {
                }
            });
            // Only code 6000 is treated as success, and its token goes to autoLogin. Any other
            // code shows a toast and falls back to the pager's second page.
            JVerificationInterface.loginAuth(getContext(), loginSettings, new VerifyListener() {
                @Override
                public void onResult(final int code, final String token, final String operator) {
                    if (code == 6000) {
                        Log.e("-------->", "------->code=" + code + " ,operator=" + operator);
                        autoLogin(token);
                    } else {
                        Toast.makeText(getContext(), "一键登录失败，请尝试其他登录方式", Toast.LENGTH_SHORT).show();
                        // The log labels the token argument as the message on this path.
                        Log.e("-------->", "------->code=" + code + ", message=" + token);
                        // getActivity() is null once the fragment is detached, hence the check.
                        // The cast requires the host to be LoginActivity.
                        LoginActivity loginActivity = (LoginActivity) getActivity();
                        if(loginActivity != null){
                            loginActivity.viewPager.setCurrentItem(1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts the SDK token to the login endpoint and finishes login from the asynchronous reply,
     * using the activity captured on entry rather than the fragment.
     */
    public final void autoLogin(String token){
        // Kept for the reply: the fragment may be detached (screen left or rotated) before it comes.
        final Activity activity = getActivity();
        // Dismissed in both onFailure and onResponse, so every outcome clears it, including a
        // failed request.
        ProgressHelper.showLoading(getContext());
        String url = ApiConfig.baseUrl + "login";
        String ua = UserAgentHelper.getUserAgent(null, getContext());
        // The token is sent as the phone field. mobile_type is brand/model followed by the release
        // in full-width parentheses; brand X, model Y and release 13 give X/Y（13）.
        FormBody form = new FormBody.Builder()
                .add("channels_code", MyApplication.channelsCode)
                .add("type", "auto_login")
                .add("phone", token)
                .add("mobile_type", Build.BRAND + "/" + Build.MODEL + "（" + Build.VERSION.RELEASE + "）")
                .build();


        // Removing first leaves a single User-Agent header: the device agent with Sample_Android
        // appended.
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", ua + "Sample_Android")
                .post(form)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        // enqueue runs the request off the UI thread, and these callbacks also arrive on a
        // background thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("----------->", "onFailure: " + e.getMessage());
                ProgressHelper.dismissLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ProgressHelper.dismissLoading();
                // The body can be read only once, so it is read into a string before parsing.
                String json = response.body().string();
                Log.e("----------->", "onResponse: " + response.code());
                TokenBean tokenBean = JsonUtil.fromJson(json, TokenBean.class);
                // An unparsable reply ends quietly; the dialog was already dismissed above.
                if(tokenBean == null){
                    return;
                }
                // A non-zero code is a backend refusal. Its message is toasted through
                // runOnUiThread because this callback is not on the UI thread.
                if(tokenBean.getCode() != 0){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, tokenBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                if(tokenBean.getData() == null){
                    return;
                }
                // 上报注册事件
                ShareInstall.getInstance().reportRegister(new OnReportRegisterListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("shareinstall", "reportRegister onSuccess");
                    }

                    @Override
                    public void onError() {
                        Log.e("shareinstall", "reportRegister onError");
                    }
                });

                // Login state is kept both in process-wide statics and in shared preferences,
                // where the vid is stored under the key token.
                MyApplication.vid = tokenBean.getData().getVid();
                MyApplication.phone = tokenBean.getData().getPhone();
                Log.e("phone", MyApplication.phone);
                SpUtil.put(activity, "token", tokenBean.getData().getVid());
                SpUtil.put(activity, "phone", tokenBean.getData().getPhone());
                // Finishing the host removes the login screen from the back stack once home opens.
                Intent intent = new Intent(activity, HomeActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }
}
