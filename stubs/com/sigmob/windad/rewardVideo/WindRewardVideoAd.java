// A plain stand-in for the Sigmob ad SDK: a rewarded video that loads at once and plays through when shown.
package com.sigmob.windad.rewardVideo;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindRewardVideoAd {
    final String placementId;
    final Handler handler = new Handler(Looper.getMainLooper());
    WindRewardVideoAdListener listener;
    boolean loaded;

    public WindRewardVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean ok = loaded = !placementId.isEmpty();
        handler.post(() -> {
            if (ok) {
                listener.onRewardAdPreLoadSuccess(placementId);
                listener.onRewardAdLoadSuccess(placementId);
            } else {
                listener.onRewardAdLoadError(new WindAdError("广告位id为空"), placementId);
            }
        });
    }

    // 只放映已加载的广告：开始、奖励、结束、关闭
    public void show() {
        handler.post(() -> {
            if (!loaded) {
                listener.onRewardAdPlayError(new WindAdError("广告未加载"), placementId);
                return;
            }
            loaded = false;
            listener.onRewardAdPlayStart(placementId);
            listener.onRewardAdRewarded(new WindRewardInfo(), placementId);
            listener.onRewardAdPlayEnd(placementId);
            listener.onRewardAdClosed(placementId);
        });
    }

    public void destroy() {
        loaded = false;
    }
}
