/*
 * Handles the WindMill SDK's splash-ad callbacks for one SplashBuild. A presented ad posts an
 * impression record to the ad log endpoint. A close releases any eye ad and lets jumpWhenCanClick
 * move on, and a failed load hides the splash container and jumps straight to the main activity.
 * Other events are only logged.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAdListener;

import java.util.Map;

class AdsTobidSplashListener implements WMSplashAdListener {
    final AdsTobid.SplashBuild splashBuild;
    final Activity activity;

    AdsTobidSplashListener(AdsTobid.SplashBuild splashBuild, Activity activity) {
        this.splashBuild = splashBuild;
        this.activity = activity;
    }

    @Override
    public void onSplashAdClicked(AdInfo adInfo) {
        App.v("开屏广告点击 " + adInfo.toString());
    }

    @Override
    public void onSplashAdSuccessPresent(AdInfo adInfo) {
        App.v("开屏广告成功展示 " + adInfo.toString());
        Map<String, Object> object = App.buildParams();
        object.put("json", adInfo.toString());
        // The AdInfo text is sent as the logged json, and the server's msg is toasted whether the
        // post fails or not.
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
    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
        App.v("开屏广告关闭 " + adInfo.toString());
        // The eye ad object may be null; when one is given, it is destroyed before the splash
        // hands control onward.
        if (iwmSplashEyeAd != null)
            iwmSplashEyeAd.destroy();
        splashBuild.jumpWhenCanClick();
    }

    @Override
    public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
        App.e("开屏广告展示失败 " + windMillError.toString());
        // Clears the ad views and hides the container before leaving for the main activity;
        // nothing is done here when the container is null.
        if (splashBuild.splashLY != null) {
            splashBuild.splashLY.removeAllViews();
            splashBuild.splashLY.setVisibility(View.GONE);
        }
        splashBuild.jumpMainActivity();
    }

    @Override
    public void onSplashAdSuccessLoad(String placementId) {
        App.v("开屏广告成功加载 " + placementId);
    }

    @Override
    public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {

    }

}
