/*
 * Handles the ad SDK's splash-ad callbacks for one SplashBuild, logging each stage and moving the
 * user on from the splash screen. A shown ad reports an impression to the ad log endpoint. A close
 * hands control to jumpWhenCanClick, while a load failure hides the splash container and goes
 * straight to the main activity. Clicks, skips and show errors are only logged.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import java.util.Map;

class AdsSigmobSplashListener implements WindSplashADListener {
    final AdsSigmob.SplashBuild splashBuild;
    final Activity activity;

    AdsSigmobSplashListener(AdsSigmob.SplashBuild splashBuild, Activity activity) {
        this.splashBuild = splashBuild;
        this.activity = activity;
    }

    @Override
    public void onSplashAdClick(String placementId) {
        App.v("开屏广告点击 " + placementId);
    }

    @Override
    public void onSplashAdShow(String placementId) {
        App.v("开屏广告成功展示 " + placementId);
        // Posted on every show, not only when a reward is earned, with the placement id as the
        // json field; the server's msg is toasted whatever the result.
        Map<String, Object> object = App.buildParams();
        object.put("json", placementId);
        object.put("state_text", "开屏广告成功展示 广告获取奖励");
        App.posts("/api/ad_ecpm/ad_log", object, value -> {
            if (value.isFail()) {
                App.toast(activity, value.value("msg"));
            } else {
                App.toast(activity, value.value("msg"));
            }
        });
    }

    @Override
    public void onSplashAdClose(String placementId) {
        App.v("开屏广告关闭 " + placementId);
        splashBuild.jumpWhenCanClick();
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String placementId) {
        App.e("开屏广告展示失败 " + windAdError.toString());
        // The container may be null. When it is present, it is emptied and hidden before the jump,
        // so no ad views are left in it.
        if (splashBuild.splashLY != null) {
            splashBuild.splashLY.removeAllViews();
            splashBuild.splashLY.setVisibility(View.GONE);
        }
        splashBuild.jumpMainActivity();
    }

    @Override
    public void onSplashAdLoadSuccess(String placementId) {
        App.v("开屏广告成功加载 " + placementId);
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String placementId) {
        App.v("广告开始展示失败, error 为错误码，placementId 为错误信息 " + placementId + windAdError.toString());
    }

    @Override
    public void onSplashAdSkip(String placementId) {
        App.v("广告被跳过，placementId 为回调广告位 " + placementId);
    }
}
