/*
 * Holds ToBid builders for a splash and a rewarded video, with placement ids from string
 * resources. SplashBuild tracks whether the page is paused: a close while paused sets waiting
 * instead of running onEnd, and Ads.onResume later checks waiting and jumps. RewardBuild builds a
 * WMRewardAd with a fresh one-element flag, then calls loadAd and show in a row.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

/**
 * ToBid 广告：开屏和激励视频
 */
public class AdsTobid {

    public static class SplashBuild {
        /**
         * 广告位id，默认 R.string.tobid_splash
         */
        public String placementId;
        final Activity activity;
        final ViewGroup splashLY;
        final Action onEnd;
        /**
         * Written by Ads.onPause and Ads.onResume; false until the first pause.
         */
        boolean paused;
        /**
         * Never cleared here; Ads drops its reference in onEnd, so a later onResume cannot jump
         * twice.
         */
        boolean waiting;

        public SplashBuild(Activity activity, ViewGroup splashLY, Action onEnd) {
            this.activity = activity;
            this.splashLY = splashLY;
            this.onEnd = onEnd;
            placementId = activity.getString(R.string.tobid_splash);
        }

        public void show() {
            new WMSplashAd(placementId, new AdsTobidSplashListener(this, activity)).loadAndShow(splashLY);
        }

        /**
         * 页面在前台就跳，否则等 Ads.onResume
         */
        void jumpWhenCanClick() {
            // Example: pause, then close, and waiting becomes true with nothing run; resume then
            // calls jumpMainActivity once.
            if (paused) waiting = true;
            else jumpMainActivity();
        }

        void jumpMainActivity() {
            onEnd.invoke();
        }
    }

    public static class RewardBuild {
        /**
         * 广告位id，默认 R.string.tobid_reward
         */
        public String placementId;
        final Activity activity;
        final Action actionRewardFinish;

        public RewardBuild(Activity activity, Action actionRewardFinish) {
            this.activity = activity;
            this.actionRewardFinish = actionRewardFinish;
            placementId = activity.getString(R.string.tobid_reward);
        }

        /**
         * 加载，然后放映加载好的视频
         */
        public void show() {
            WMRewardAd rewardAd = new WMRewardAd(placementId);
            rewardAd.setListener(new AdsTobidRewardListener(this, new boolean[1], activity, rewardAd));
            rewardAd.loadAd();
            rewardAd.show();
        }
    }
}
