/*
 * Handles a banner ad load like the plain banner listener, but reports the outcome to optional
 * caller actions. Each outcome of one load (a load error, a null or empty list, a null first ad, a
 * render failure, or a render success) calls either onFail with a message or onSuccess, and then
 * onComplete. That makes onComplete a single finished signal for either result. Every action is
 * null-checked, so any of them may be omitted. Dismissing the banner through the dislike dialog
 * clears the container but calls none of the actions.
 */
package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.List;

class KuaishouBannerListenerWithCallbacks implements TTAdNative.NativeExpressAdListener {
    final AdsKuaishou ads;

    /**
     * Receives a readable failure message; may be null.
     */
    final Action1 onFail;

    /**
     * Called after onFail or onSuccess on every outcome; may be null.
     */
    final Action onComplete;

    final ViewGroup adContainer;

    /**
     * Called only after the banner view is attached to the container; may be null.
     */
    final Action onSuccess;

    final Activity activity;

    KuaishouBannerListenerWithCallbacks(final AdsKuaishou ads
            , final Action1 onFail
            , final Action onComplete
            , final ViewGroup adContainer
            , final Action onSuccess
            , final Activity activity) {
        this.ads = ads;
        this.onFail = onFail;
        this.onComplete = onComplete;
        this.adContainer = adContainer;
        this.onSuccess = onSuccess;
        this.activity = activity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        App.v("banner load fail: " + "errCode: " + errCode + ", errMsg: " + errMsg);
        if (onFail != null) {
            // The message passed on is the same text that was logged, carrying the error code and
            // message.
            onFail.invoke("banner load fail: " + "errCode: " + errCode + ", errMsg: " + errMsg);
        }
        if (onComplete != null) {
            onComplete.invoke();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads != null && ads.size() > 0) {
            App.v("banner load success");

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
                        // A render failure after a successful load is still reported as a failure,
                        // so the caller hears about exactly one result per load.
                        App.v("banner renderFail, " + "errCode" + errCode + ", errMsg: " + errMsg);
                        if (onFail != null) {
                            onFail.invoke("banner renderFail, " + "errCode" + errCode + ", errMsg: " + errMsg);
                        }
                        if (onComplete != null) {
                            onComplete.invoke();
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        App.v("banner render success");

                        // The view is swapped into the container before onSuccess runs, so the
                        // action can rely on the banner already being attached.
                        adContainer.removeAllViews();
                        adContainer.addView(view);

                        if (onSuccess != null) {
                            onSuccess.invoke();
                        }
                        // onComplete always runs after the result-specific action, never before
                        // it.
                        if (onComplete != null) {
                            onComplete.invoke();
                        }
                    }
                });

                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        App.v("banner closed");

                        // No action fires here; callers see the dismissal only as the container
                        // becoming empty.
                        adContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                ad.render();
            } else {
                App.v("请先加载广告或等待广告加载完毕后再展示广告");
                // A null first element counts as a failure with its own message, even though the
                // list itself was non-empty.
                if (onFail != null) {
                    onFail.invoke("返回的1个广告是空的");
                }
                if (onComplete != null) {
                    onComplete.invoke();
                }
            }
        } else {
            App.v("banner load success, but list is null");
            // A null or empty list is reported with the same text that is logged.
            if (onFail != null) {
                onFail.invoke("banner load success, but list is null");
            }
            if (onComplete != null) {
                onComplete.invoke();
            }
        }
    }
}
