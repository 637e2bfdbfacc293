// Stand-in for the carrier one-tap sign-in SDK (JVerification), which is not served here.
package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * No carrier network exists here, so loginAuth answers a failure, unless a run or test has set the
 * token to hand out (an empty one too); then it answers 6000, the token and an operator.
 */
public class JVerificationInterface {

    private static String token;

    public static void setToken(String loginToken) {
        token = loginToken;
    }

    /**
     * Ignores settings; the real SDK shows an auth page.
     */
    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (token == null) {
            listener.onResult(6001, "fetch loginToken failed: no carrier network", null);
        } else {
            listener.onResult(6000, token, "CM");
        }
    }
}
