// Stand-in for the carrier one-tap sign-in SDK (JVerification): the sign-in result.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {

    void onResult(int code, String token, String operator);
}
