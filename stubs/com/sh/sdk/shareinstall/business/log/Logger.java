// Stand-in for the ShareInstall install-attribution SDK's logger: writes to android.util.Log.
package com.sh.sdk.shareinstall.business.log;

import android.util.Log;

public class Logger {

    public static void log(String msg) {
        Log.d("ShareInstall", String.valueOf(msg));
    }
}
