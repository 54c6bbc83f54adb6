/*
 * Reacts to the ad SDK's rewarded-video callbacks for one ad object, logging each stage and
 * deciding when the ad closes whether the viewer earned the reward. Its only state is the
 * one-element adFinish array, which the creator passes in so both sides share the flag: a finished
 * preload clears it, the reward callback sets it, and the close callback reads it. After every
 * close the ad is loaded again, so the cycle repeats for the next showing.
 */
package com.prilatec.libs.utils;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.Map;

class AdsSigmobRewardListener implements WindRewardVideoAdListener {
    final AdsSigmob.RewardBuild rewardBuild;
    /**
     * Kept as a one-element array rather than a boolean so that writes made here reach the caller
     * that built the array.
     */
    final boolean[] adFinish;
    final Activity activity;
    final WindRewardVideoAd rewardVideoAd;

    AdsSigmobRewardListener(AdsSigmob.RewardBuild rewardBuild, boolean[] adFinish, Activity activity, WindRewardVideoAd rewardVideoAd) {
        this.rewardBuild = rewardBuild;
        this.adFinish = adFinish;
        this.activity = activity;
        this.rewardVideoAd = rewardVideoAd;
    }

    @Override
    public void onRewardAdPreLoadSuccess(String placementId) {
        App.v("广告激励视频 广告成功加载" + placementId);
        // Clearing the flag on each preload stops a reward from an earlier showing from counting
        // for the next one.
        adFinish[0] = false;
    }

    @Override
    public void onRewardAdPlayStart(String placementId) {
        App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + placementId);
    }

    @Override
    public void onRewardAdPlayEnd(String placementId) {
        App.v("广告激励视频 广告播放结束" + placementId);
    }

    @Override
    public void onRewardAdClicked(String placementId) {
        App.v("广告激励视频 广告被点击" + placementId);
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
        App.v("广告激励视频 广告获取奖励" + windRewardInfo.toString());
        adFinish[0] = true;
    }

    @Override
    public void onRewardAdClosed(String placementId) {
        App.v("广告激励视频 广告关闭" + placementId);
        // Example: preload clears the flag, the reward callback sets it to true, and the close
        // then takes this branch. A viewer who closes before the reward leaves the flag false and
        // sees only the close toast.
        if (adFinish[0]) {
            Map<String, Object> object = App.buildParams();
            object.put("json", placementId);
            object.put("state_text", "广告激励视频 广告获取奖励");
            // The server's msg is toasted on failure and success alike, and the finish action
            // below runs at once, without waiting for this reply.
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
        // The reload runs on both branches, and its preload success clears the flag for the next
        // round.
        rewardVideoAd.loadAd();
    }

    @Override
    public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
        App.v("广告激励视频 广告加载失败" + windAdError.toString());
    }

    @Override
    public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
        App.v("广告激励视频 广告播放出错" + windAdError.toString());
    }

    @Override
    public void onRewardAdPreLoadFail(String placementId) {

    }

    @Override
    public void onRewardAdLoadSuccess(String placementId) {

    }
}
