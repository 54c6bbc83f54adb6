package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.prilatec.libs.utils.App;

import java.util.Map;

/**
 * Splash ad listener. A load failure goes straight to the main activity, and a close goes through
 * jumpWhenCanClick.
 */
class AdsSigmob$6 implements WindSplashADListener {


    final AdsSigmob ads;
    final Activity that;

    AdsSigmob$6(final AdsSigmob ads, final Activity activity) {
        this.ads = ads;
        this.that = activity;
    }
    @Override
    public void onSplashAdLoadSuccess(String placementId) {
        App.v("开屏广告成功加载 " + placementId);
    }

    @Override
    public void onSplashAdLoadFail(WindAdError error, String placementId) {
        App.e("开屏广告展示失败 " + error.toString());
        // The container is emptied and hidden before the jump, if it was set.
        if(ads.splashLY != null) {
            ads.splashLY.removeAllViews(); ads.splashLY.setVisibility(View.GONE);
        }
        // 开屏广告没获取到广告直接跳入主界面
        ads.jumpMainActivity();
    }

    @Override
    public void onSplashAdClick(String s) {
        App.v("开屏广告点击 " + s.toString());
    }

    @Override
    public void onSplashAdClose(String s) {
        App.v("开屏广告关闭 " + s.toString());
        ads.jumpWhenCanClick();
    }

    @Override
    public void onSplashAdShow(String s) {
        App.v("开屏广告成功展示 " + s.toString());
        //设置开屏广告成功展示回传的数据。
        Map<String, Object> params = App.buildParams();
        params.put("json", s.toString());
        params.put("type_ad", "splash");
        params.put("state_text", "开屏广告成功展示 广告获取奖励");

        // Runs on every show, with the same type and text each time. The server's msg is shown
        // whether or not the call fails.
        App.posts("/api/ad_ecpm/ad_log", params, (res) -> {

            if(res.isFail())
                App.toast(that,  res.value("msg"));
            else
                App.toast(that, res.value("msg"));
        });
    }

    @Override
    public void onSplashAdSkip(String s) {
        App.v("广告被跳过，placementId 为回调广告位 " + s.toString());
    }

    @Override
    public void onSplashAdShowError(WindAdError error, String placementId) {
        App.v("广告开始展示失败, error 为错误码，placementId 为错误信息 " + placementId.toString() + error.toString()  );
    }
}
