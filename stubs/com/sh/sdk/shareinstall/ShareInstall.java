// Stand-in for the ShareInstall install-attribution SDK, which is not served here.
package com.sh.sdk.shareinstall;

import com.sh.sdk.shareinstall.listener.OnReportRegisterListener;

public class ShareInstall {

    private static final ShareInstall INSTANCE = new ShareInstall();

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    /** Nothing is reported anywhere; the registration always succeeds. */
    public void reportRegister(OnReportRegisterListener listener) {
        listener.onSuccess();
    }
}
