// A plain stand-in for the Kuaishou ad SDK: a loaded rewarded video that plays through when shown.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class KsRewardVideoAd {
    RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed here; the real SDK reports each ad's price.
     */
    public int getECPM() {
        return 100;
    }

    // 开始、奖励、结束、关闭
    public void show() {
        // Whole sequence at once, always rewarded, unlike real playback.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onVideoPlayStart();
            listener.onRewardVerify();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onVideoPlayStart();
        void onVideoPlayEnd();
        void onVideoPlayError(int what, int type);
        void onVideoSkipToEnd(long playDuration);
        void onRewardVerify();
        void onRewardVerify(Map<String, Object> rewardInfo);
        void onRewardStepVerify(int rewardPackageType, int rewardCount);
        void onExtraRewardVerify(int count);
        void onPageDismiss();
    }
}
