// Stand-in for the ShareInstall install-attribution SDK: the register report's result.
package com.sh.sdk.shareinstall.listener;

public interface OnReportRegisterListener {

    void onSuccess();

    void onError();
}
