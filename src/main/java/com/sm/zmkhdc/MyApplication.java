package com.sm.zmkhdc;

import android.app.Application;

/** The app: holds the channel sent with the login form and the signed-in user's vid and phone. */
public class MyApplication extends Application {

    /** Sent as the login form's channels_code; never null, as FormBody refuses null. */
    public static String channelsCode = "";
    /**
     * Null until assigned, as no default is set.
     */
    public static String vid;
    public static String phone;
}
