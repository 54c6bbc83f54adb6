// A plain stand-in for the com.bytedance.sdk.openadsdk ad SDK: an express banner whose render() gives a placeholder view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    final Context context;
    ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context) {
        this.context = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback ignored here; the real SDK uses it for its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        // Always succeeds here; real rendering can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            TextView view = new TextView(context);
            view.setText("广告");
            view.setBackgroundColor(Color.LTGRAY);
            listener.onRenderSuccess(view, 320, 50);
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String errMsg, int errCode);
        void onRenderSuccess(View view, float width, float height);
    }
}
