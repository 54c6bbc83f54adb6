/*
 * Loads template banners through TTAdNative and rewarded videos through KsLoadManager, with both
 * placement ids read from string resources at construction. showReward clears mRewardVideoAd,
 * starts the load, then plays whatever ad the field holds when loadRewardVideoAd returns. The two
 * public actions are fields for the caller to set.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;

/**
 * 快手广告：模板横幅和激励视频
 */
public class AdsKuaishou {

    /**
     * 看完激励视频后关闭
     */
    public Action actionRewardFinish;

    /**
     * 没看完就关闭
     */
    public Action actionRewardClose;

    /**
     * 广告位id，默认 R.string.kuaishou_banner / R.string.kuaishou_reward
     */
    public String bannerId;
    public String rewardId;

    final Activity activity;

    /**
     * 加载好的激励视频
     */
    KsRewardVideoAd mRewardVideoAd;

    public AdsKuaishou(Activity activity) {
        this.activity = activity;
        bannerId = activity.getString(R.string.kuaishou_banner);
        rewardId = activity.getString(R.string.kuaishou_reward);
    }

    public void showBanner(ViewGroup container) {
        TTAdNative.loadBannerExpressAd(activity, bannerId, new KuaishouBannerListener(this, container, activity));
    }

    /**
     * 成功或失败之后都调用 complete；回调都可为 null
     */
    public void showBanner(ViewGroup container, Action success, Action1<String> fail, Action complete) {
        TTAdNative.loadBannerExpressAd(activity, bannerId,
                new KuaishouBannerListenerWithCallbacks(this, fail, complete, container, success, activity));
    }

    /**
     * 加载，然后放映加载好的视频；sgAdId 随广告日志上报，adClose 收到是否看完（可为 null）
     */
    public void showReward(String sgAdId, Action1<Boolean> adClose) {
        // Cleared first so an ad from an earlier call is never replayed when this load fails or
        // has not yet returned.
        mRewardVideoAd = null;
        // 加载的结果当场回来，成功时 mRewardVideoAd 已是这次的广告
        KsLoadManager.loadRewardVideoAd(rewardId, new KuaishouRewardListener(this, new boolean[1], adClose, sgAdId, activity));
        // A null field means there is no ad to play, and the call then ends after the load.
        if (mRewardVideoAd != null) mRewardVideoAd.show();
    }
}
