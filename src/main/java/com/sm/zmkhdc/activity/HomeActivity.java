package com.sm.zmkhdc.activity;

import android.app.Activity;

/** The screen opened after sign-in. */
public class HomeActivity extends Activity {
}
