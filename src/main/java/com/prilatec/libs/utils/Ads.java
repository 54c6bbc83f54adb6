/*
 * Shows a ToBid splash over the content view and keeps it in a static field, so forwarded onPause
 * and onResume calls can hold back its jump while the page is in the background.
 */
package com.prilatec.libs.utils;

import android.app.Activity;

import com.prilatec.libs.core.Action;

/**
 * 开屏广告入口：在页面的内容视图里显示 ToBid 开屏广告，页面在后台时等它回来再跳转
 */
public class Ads {

    /**
     * 正在显示的开屏广告，跳转后清空
     */
    static AdsTobid.SplashBuild splash;

    public static void showSplash(Activity activity, Action onEnd) {
        splash = new AdsTobid.SplashBuild(activity, activity.findViewById(android.R.id.content), () -> {
            // Cleared before onEnd so later lifecycle calls do nothing.
            splash = null;
            onEnd.invoke();
        });
        splash.show();
    }

    public static void onPause() {
        if (splash != null) splash.paused = true;
    }

    public static void onResume() {
        if (splash == null) return;
        splash.paused = false;
        // 广告在后台时关闭了，回来再跳
        if (splash.waiting) splash.jumpMainActivity();
    }
}
