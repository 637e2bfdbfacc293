/*
 * Sets up a ViewPager with a fixed two-page adapter; the pager starts on page 0, so the OAuth
 * fragment shows first.
 */
package com.sm.zmkhdc.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.login.oauth.OauthLoginFragment;

import com.sdxcfds.hxypin.R;

/** Launcher: page 0 is the one-tap sign-in, page 1 the plain page shown when it fails. */
public class LoginActivity extends FragmentActivity {

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        viewPager = findViewById(R.id.view_pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen reaches the resumed
        // state, and the off-screen one stops at started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only for pages not already in the fragment
                // manager, so a restored page is reused rather than rebuilt.
                return position == 0 ? new OauthLoginFragment() : new Fragment(R.layout.page_other);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
    }
}
