/*
 * Holds two builders for Sigmob ads whose placement ids come from string resources and may be
 * replaced before show. SplashBuild loads and shows a splash into the given container and ends by
 * running onEnd. RewardBuild creates a WindRewardVideoAd, attaches a listener with a fresh
 * one-element flag, then calls loadAd and show back to back.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

/**
 * Sigmob 广告：开屏和激励视频
 */
public class AdsSigmob {

    public static class SplashBuild {
        /**
         * 广告位id，默认 R.string.sigmob_splash
         */
        public String placementId;
        final Activity activity;
        final ViewGroup splashLY;
        final Action onEnd;

        public SplashBuild(Activity activity, ViewGroup splashLY, Action onEnd) {
            this.activity = activity;
            this.splashLY = splashLY;
            this.onEnd = onEnd;
            placementId = activity.getString(R.string.sigmob_splash);
        }

        public void show() {
            // Each call builds a new WindSplashAD, so calling show twice starts two separate
            // loads.
            new WindSplashAD(placementId, new AdsSigmobSplashListener(this, activity)).loadAndShow(splashLY);
        }

        /**
         * 这里没有页面暂停的消息，直接跳
         */
        void jumpWhenCanClick() {
            jumpMainActivity();
        }

        void jumpMainActivity() {
            onEnd.invoke();
        }
    }

    public static class RewardBuild {
        /**
         * 广告位id，默认 R.string.sigmob_reward
         */
        public String placementId;
        final Activity activity;
        /**
         * Not used by this class directly; the listener receives this builder as its first
         * argument.
         */
        final Action actionRewardFinish;

        public RewardBuild(Activity activity, Action actionRewardFinish) {
            this.activity = activity;
            this.actionRewardFinish = actionRewardFinish;
            placementId = activity.getString(R.string.sigmob_reward);
        }

        /**
         * 加载，然后放映加载好的视频
         */
        public void show() {
            WindRewardVideoAd rewardVideoAd = new WindRewardVideoAd(placementId);
            // A new array per show keeps one playback's flag from carrying into the next.
            rewardVideoAd.setListener(new AdsSigmobRewardListener(this, new boolean[1], activity, rewardVideoAd));
            rewardVideoAd.loadAd();
            rewardVideoAd.show();
        }
    }
}
