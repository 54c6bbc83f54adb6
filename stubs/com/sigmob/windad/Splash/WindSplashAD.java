// A plain stand-in for the Sigmob ad SDK: a splash ad that shows a placeholder view and closes after 3 s.
package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {
    final String placementId;
    final WindSplashADListener listener;

    public WindSplashAD(String placementId, WindSplashADListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAndShow(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (placementId.isEmpty()) {
                listener.onSplashAdLoadFail(new WindAdError("广告位id为空"), placementId);
                return;
            }
            listener.onSplashAdLoadSuccess(placementId);
            TextView view = new TextView(container.getContext());
            view.setText("广告");
            view.setBackgroundColor(Color.YELLOW);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onSplashAdShow(placementId);
            handler.postDelayed(() -> {
                container.removeView(view);
                listener.onSplashAdClose(placementId);
            }, 3000);
        });
    }
}
