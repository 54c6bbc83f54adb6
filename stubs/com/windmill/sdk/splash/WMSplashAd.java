// A plain stand-in for the ToBid (WindMill) ad SDK: a splash ad that shows a placeholder view and closes after 3 s.
package com.windmill.sdk.splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    final String placementId;
    final WMSplashAdListener listener;

    public WMSplashAd(String placementId, WMSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (placementId.isEmpty()) {
                listener.onSplashAdFailToLoad(new WindMillError("广告位id为空"), placementId);
                return;
            }
            listener.onSplashAdSuccessLoad(placementId);
            TextView view = new TextView(container.getContext());
            view.setText("广告");
            view.setBackgroundColor(Color.YELLOW);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            AdInfo adInfo = new AdInfo(placementId);
            listener.onSplashAdSuccessPresent(adInfo);
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onSplashClosed(adInfo, null);
            }, 3000);
        });
    }
}
