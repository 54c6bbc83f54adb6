/*
 * Runs once per process at startup: sets up App and the main page class, then starts counting
 * visible activities.
 */
package com.prilatec.linkgame;

import android.app.Application;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.Activity.MainActivity;
import com.prilatec.linkgame.Util.StateUtil;

public class LinkGameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        App.init(this);
        App.mainActivity = MainActivity.class;
        // 统计前台页面，供 BaseActivity 判断是否进入后台
        StateUtil.init(this);
    }
}
