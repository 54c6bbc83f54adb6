/*
 * Shows the welcome layout and hands this activity to Ads.showSplash, forwarding pause and resume
 * to Ads; the callback given to Ads only closes this activity with finish() and does not start
 * another screen.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;

import com.prilatec.libs.utils.Ads;
import com.prilatec.linkgame.R;

/**
 * 启动页
 *
 */
public class AdSplashActivity extends BaseActivity {

    private boolean is_go_login = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局内容
        setContentView(R.layout.activity_welcome);

        Ads.showSplash(this, () -> {jumpMainActivity();});
    }

    @Override
    protected void onPause() {
        super.onPause();
        Ads.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Ads.onResume();
    }

    private void jumpMainActivity() {
        // 关闭启动页
        finish();
    }
}
