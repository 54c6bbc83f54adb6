/*
 * Receives the result of a native express banner ad load and, for the first ad in the returned
 * list, attaches an interaction listener and a dislike callback, then starts rendering. The
 * rendered view is placed in the supplied container only when rendering succeeds, replacing
 * whatever the container held, and choosing a dislike option empties the container again. Load
 * errors, render failures, clicks and impressions are only logged, so a caller gets no result back
 * from this listener.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.utils.App;

import java.util.List;

class KuaishouBannerListener implements TTAdNative.NativeExpressAdListener {
    final AdsKuaishou ads;

    final ViewGroup adContainer;

    final Activity activity;

    KuaishouBannerListener(final AdsKuaishou ads, final ViewGroup adContainer, final Activity activity) {
        this.ads = ads;
        this.adContainer = adContainer;
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        App.v("banner load fail: " + "errCode: " + errCode + ", errMsg: " + errMsg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty list is logged and otherwise treated as if no ad arrived.
        if (ads != null && ads.size() > 0) {
            App.v("banner load success");

            // Only the first ad is used; any further ads in the list are ignored.
            TTNativeExpressAd ad = ads.get(0);

            if (ad != null) {
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        App.v("banner clicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        App.v("banner showed");
                    }

                    @Override
                    public void onRenderFail(View view, String errMsg, int errCode) {
                        App.v("banner renderFail, " + "errCode" + errCode + ", errMsg: " + errMsg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        App.v("banner render success");

                        // Clearing first means a repeated successful render replaces the earlier
                        // banner instead of stacking a second view beside it.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });

                // Only a selected dislike option removes the banner; showing or cancelling the
                // dislike dialog leaves it in place.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        App.v("banner closed");

                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // Both listeners are attached before this call, so they are in place when the
                // render outcome is reported.
                ad.render();
            } else {
                App.v("请先加载广告或等待广告加载完毕后再展示广告");
            }
        } else {
            App.v("banner load success, but list is null");
        }
    }
}
