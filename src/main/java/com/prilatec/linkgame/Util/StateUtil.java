/*
 * Counts started activities through lifecycle callbacks registered in init, so isBackground can
 * tell when none are visible. init must run once per Application, since each call registers
 * another set of callbacks.
 */
package com.prilatec.linkgame.Util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class StateUtil {

    // 已启动（可见）的页面数
    private static int startedCount = 0;

    public static void init(Application application) {
        // 新进程从零开始计数（测试里每次都是新的 Application）
        startedCount = 0;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Start and stop pair up per activity, so during a switch between two pages the
                // count goes 1 to 2 to 1, because the new page starts before the old one stops.
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * 没有任何页面处于启动状态时，应用在后台
     */
    public static boolean isBackground(Context context) {
        // The context argument is not used; before init the count is 0, so this reports
        // background.
        return startedCount <= 0;
    }
}
