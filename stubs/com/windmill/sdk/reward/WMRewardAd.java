// A plain stand-in for the ToBid (WindMill) ad SDK: a rewarded video that loads at once and plays through when shown.
package com.windmill.sdk.reward;

import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMRewardAd {
    final String placementId;
    final Handler handler = new Handler(Looper.getMainLooper());
    WMRewardAdListener listener;
    boolean loaded;

    public WMRewardAd(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean ok = loaded = !placementId.isEmpty();
        handler.post(() -> {
            if (ok) listener.onVideoAdLoadSuccess(placementId);
            else listener.onVideoAdLoadError(new WindMillError("广告位id为空"), placementId);
        });
    }

    // 只放映已加载的广告：开始、奖励、结束、关闭
    public void show() {
        handler.post(() -> {
            if (!loaded) {
                listener.onVideoAdPlayError(new WindMillError("广告未加载"), placementId);
                return;
            }
            loaded = false;
            AdInfo adInfo = new AdInfo(placementId);
            listener.onVideoAdPlayStart(adInfo);
            listener.onVideoRewarded(adInfo, new WMRewardInfo());
            listener.onVideoAdPlayEnd(adInfo);
            listener.onVideoAdClosed(adInfo);
        });
    }
}
