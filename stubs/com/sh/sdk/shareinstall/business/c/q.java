// Stand-in for the ShareInstall install-attribution SDK's (obfuscated) error logger: writes to android.util.Log.
package com.sh.sdk.shareinstall.business.c;

import android.util.Log;

public class q {

    public static void a(String msg) {
        Log.e("ShareInstall", String.valueOf(msg));
    }
}
