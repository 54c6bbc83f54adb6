package com.prilatec.libs.ad;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.Map;

/**
 * Listens for one rewarded video. The one-element arrays are shared with the creating code, so
 * results written here can be read there.
 */
class AdsSigmob$5 implements WindRewardVideoAdListener {


    final AdsSigmob ads;
    final Action success;
    final Action complete;
    final boolean[] adFinish;
    final WindRewardInfo[] adInfoSuccess;
    final WindRewardVideoAd rewardVideoAd;
    final Action1 adClose;
    final Activity that;
    final Action1 fail;
    final App.JsonValue json;

    AdsSigmob$5(final AdsSigmob ads, final Action success, final Action complete, final boolean[] adFinish, final WindRewardInfo[] adInfoSuccess, final WindRewardVideoAd rewardVideoAd, final Action1 adClose, final Activity activity, final Action1 fail, final App.JsonValue json) {
        this.ads = ads;
        this.success  = success;
        this.complete = complete;
        this.adFinish = adFinish;
        this.adInfoSuccess = adInfoSuccess;
        this.rewardVideoAd = rewardVideoAd;
        this.adClose = adClose;
        this.that = activity;
        this.fail = fail;
        this.json = json;
    }

    /**
     * On a load result, complete runs after success or fail, so it runs on either outcome.
     */
    @Override
    public void onRewardAdLoadSuccess(String s) {
        if(success != null) success.invoke();
        if(complete != null) complete.invoke();
    }

    @Override
    public void onRewardAdPreLoadSuccess(String s) {
        App.v("广告激励视频 广告成功加载" + s);
        // A new preload clears the reward flag, so a reward from an earlier play does not count
        // again.
        adFinish[0] = false;
    }

    @Override
    public void onRewardAdPreLoadFail(String s) {

    }

    @Override
    public void onRewardAdPlayEnd(String s) {
        App.v("广告激励视频 广告播放结束" + s.toString());
    }

    @Override
    public void onRewardAdPlayStart(String s) {
        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + s.toString());
    }

    @Override
    public void onRewardAdClicked(String s) {
        App.v("广告激励视频 广告被点击" + s.toString());
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
        App.v("广告激励视频 广告获取奖励" + windRewardInfo.toString());
        adFinish[0] = true;
        // Kept so the close handler can send the reward details.
        adInfoSuccess[0] = (windRewardInfo);
    }

    @Override
    public void onRewardAdClosed(String s) {

        App.v("广告激励视频 广告关闭" + s.toString());

        // The ad is destroyed before any callback runs, so nothing after this line uses
        // rewardVideoAd.
        rewardVideoAd.destroy();  //广告显示结束后，调用此API进行广告资源销毁，避免内存泄漏

        // adClose gets true only if onRewardAdRewarded fired before the close.
        if(adClose != null) adClose.invoke(adFinish[0]);

        if(adFinish[0]) {

            // 激励广告播放完成

            Map<String, Object> params = App.buildParams();
            // Falls back to the placement string; the next put replaces it when reward info
            // exists.
            params.put("json", s.toString());
            if(adInfoSuccess[0] != null)
                params.put("json", adInfoSuccess[0].toString()); //设置激励广告奖励回传的信息
            params.put("type_ad", "reward");
            params.put("state_text", "广告激励视频 广告获取奖励");

            App.posts("/api/ad_ecpm/ad_log", params, (res) -> {

                if(res.isFail())
                    App.toast(that,  res.value("msg"));
                else
                    App.toast(that, res.value("msg"));
            });

            // actionRewardFinish runs only for a rewarded close, and actionRewardClose only
            // otherwise.
            if(ads.actionRewardFinish != null) ads.actionRewardFinish.invoke();

        }else{

            // 关闭广告

            App.toast(that,"关闭广告");

            if(ads.actionRewardClose != null) ads.actionRewardClose.invoke();
        }
    }

    @Override
    public void onRewardAdLoadError(WindAdError windAdError, String s) {
        App.v("广告激励视频 广告加载失败" + windAdError.toString());
        if(fail != null) fail.invoke(json.value(windAdError.toString()));
        if(complete != null) complete.invoke();
    }

    @Override
    public void onRewardAdPlayError(WindAdError windAdError, String s) {
        App.v("广告激励视频 广告播放出错" + windAdError.toString());
    }
}
