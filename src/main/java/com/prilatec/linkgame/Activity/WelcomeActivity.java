/*
 * Startup router: checks the stored privacy-policy flag, opens either the login page under the
 * splash ad or the privacy policy page, then finishes itself.
 */
package com.prilatec.linkgame.Activity;

import android.content.Intent;
import android.os.Bundle;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;

/**
 * 欢迎页（启动入口）
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        if ("1".equals(App.getStorageSync(this, "user_privacy_policy"))) {
            // 已同意隐私政策：打开登录页，开屏广告盖在它上面
            startActivities(new Intent[]{new Intent(this, LoginActivity.class), new Intent(this, AdSplashActivity.class)});
        } else {
            // 未同意：先显示隐私政策
            App.go(this, PrivacyPolicyActivity.class);
        }
        // Finishing removes this page from the back stack in both branches.
        finish();
    }
}
