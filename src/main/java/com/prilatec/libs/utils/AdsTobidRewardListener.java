/*
 * Handles the WindMill SDK's rewarded-video callbacks for one reward ad and logs each stage. The
 * earned-reward flag lives in the one-element adFinish array shared with the creator. It is
 * cleared on load success, set on reward and read on close. A close either reports the reward to
 * the ad log endpoint and runs the finish action, or shows a close toast, and then the ad is
 * loaded again for its next showing.
 */
package com.prilatec.libs.utils;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.Map;

class AdsTobidRewardListener implements WMRewardAdListener {
    final AdsTobid.RewardBuild rewardBuild;
    /**
     * A one-element array shared with the creator, so a flag set here is visible outside this
     * listener.
     */
    final boolean[] adFinish;
    final Activity activity;
    final WMRewardAd rewardVideoAd;

    AdsTobidRewardListener(AdsTobid.RewardBuild rewardBuild, boolean[] adFinish, Activity activity, WMRewardAd rewardVideoAd) {
        this.rewardBuild = rewardBuild;
        this.adFinish = adFinish;
        this.activity = activity;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        App.v("广告激励视频 广告成功加载" + placementId);
        // The reset happens on load success, which follows each reload below, so a reward from the
        // last showing never carries over.
        adFinish[0] = false;
    }

    @Override
    public void onVideoAdPlayStart(AdInfo adInfo) {
        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + adInfo.toString());
    }

    @Override
    public void onVideoAdPlayEnd(AdInfo adInfo) {
        App.v("广告激励视频 广告播放结束" + adInfo.toString());
    }

    @Override
    public void onVideoAdClicked(AdInfo adInfo) {
        App.v("广告激励视频 广告被点击" + adInfo.toString());
    }

    @Override
    public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
        App.v("广告激励视频 广告获取奖励" + adInfo.toString());
        adFinish[0] = true;
    }

    @Override
    public void onVideoAdClosed(AdInfo adInfo) {
        App.v("广告激励视频 广告关闭" + adInfo.toString());
        // Only a true flag, set by onVideoRewarded, counts as a finished view; closing early leads
        // to the plain close toast.
        if (adFinish[0]) {
            Map<String, Object> object = App.buildParams();
            // The whole AdInfo text, not just a placement id, is logged as json, and the server's
            // msg is toasted on either outcome.
            object.put("json", adInfo.toString());
            object.put("state_text", "广告激励视频 广告获取奖励");
            App.posts("/api/ad_ecpm/ad_log", object, value -> {
                if (value.isFail()) {
                    App.toast(activity, value.value("msg"));
                } else {
                    App.toast(activity, value.value("msg"));
                }
            });

            if (rewardBuild.actionRewardFinish != null) {
                rewardBuild.actionRewardFinish.invoke();
            }
        } else {
            App.toast(activity, "关闭广告");
        }
        // Reloading on both branches readies the next ad and, through onVideoAdLoadSuccess, clears
        // the flag.
        rewardVideoAd.loadAd();
    }

    @Override
    public void onVideoAdLoadError(WindMillError windMillError, String placementId) {
        App.v("广告激励视频 广告加载失败" + windMillError.toString());
    }

    @Override
    public void onVideoAdPlayError(WindMillError windMillError, String placementId) {
        App.v("广告激励视频 广告播放出错" + windMillError.toString());
    }

}
