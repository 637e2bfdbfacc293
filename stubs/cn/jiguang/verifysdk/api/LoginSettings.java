// Stand-in for the carrier one-tap sign-in SDK (JVerification): the auth page's settings.
package cn.jiguang.verifysdk.api;

/**
 * Setters store nothing, unlike the SDK's.
 */
public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeout) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
    }
}
