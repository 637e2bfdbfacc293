// Stand-in for the carrier one-tap sign-in SDK (JVerification): the auth page's events.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {

    void onEvent(int cmd, String msg);
}
