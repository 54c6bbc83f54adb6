/*
 * Handles a rewarded video load. On success it stores the first ad in the owning object's
 * mRewardVideoAd field and attaches a listener that tracks whether a reward was granted. The
 * one-element adFinish array is the shared flag: either reward verification callback sets it, and
 * it is read when the video page closes. On close, adClose receives the flag. A granted reward
 * also posts a log entry with the ad's eCPM to the server and runs actionRewardFinish; otherwise a
 * toast is shown and actionRewardClose runs. Load errors and the other playback events are only
 * logged.
 */
package com.prilatec.libs.ad;

import android.app.Activity;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;

import java.util.List;
import java.util.Map;

class KuaishouRewardListener implements KsLoadManager.RewardVideoAdListener {

    final AdsKuaishou ads;

    /**
     * Mutable flag held in a one-element array so the caller and the anonymous listener share one
     * value. Index 0 becomes true once a reward is verified, and it is never reset here.
     */
    final boolean[] adFinish;

    /**
     * Receives the reward flag when the video page closes; may be null.
     */
    final Action1 adClose;
    /**
     * Sent as sg_ad_id in the reward log request.
     */
    final String sgAdId;
    final Activity activity;

    KuaishouRewardListener(final AdsKuaishou ads
            , final boolean[] adFinish
            , final Action1 adClose
            , final String sgAdId
            , final Activity activity) {
        this.ads = ads;
        this.adFinish = adFinish;
        this.adClose = adClose;
        this.sgAdId = sgAdId;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        App.v("kuaishou Reward onError 激励视频广告请求失败: " + code + msg);
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> adList) {
        App.v("kuaishou Reward onRewardVideoResult 激励视频广告数据请求成功: ");
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> videoAdList) {
        // The do/while(false) block runs its body once and lets the empty-list branch break out,
        // so no listener is attached when nothing loaded.
        do {
            if (videoAdList != null && videoAdList.size() > 0) {
                App.v("kuaishou Reward onRewardVideoAdLoad 激励视频广告数据请求且资源缓存成功: ");
                // The close handler reads this field again for the eCPM instead of keeping a local
                // copy, so it reports whichever ad the field holds at close time.
                ads.mRewardVideoAd = videoAdList.get(0);
            } else {
                App.v("kuaishou Reward onRewardVideoAdLoad fail 0 激励视频广告数据请求且资源缓存失败: ");
                break;
            }

            ads.mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {

                /**
                 * 视频播放完成回调
                 */
                @Override
                public void onVideoPlayEnd() {
                    App.v("kuaishou Reward onVideoPlayEnd 激励视频广告播放完成");
                }

                /**
                 * 视频播放出错回调
                 */
                @Override
                public void onVideoPlayError(int what, int type) {
                    App.v("kuaishou Reward onVideoPlayError 激励视频广告播放出错" + what + " " + type);
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    App.v("kuaishou Reward onVideoSkipToEnd ");
                }

                /**
                 * 视频播放开始的回调
                 */
                @Override
                public void onVideoPlayStart() {
                    App.v("kuaishou Reward onVideoPlayStart 激励视频广告播放开始");
                }

                /**
                 * 视频激励发放回调
                 */
                @Override
                public void onRewardVerify() {
                    App.v("kuaishou Reward onRewardVerify 激励视频广告获取激励");

                    // This callback and the map-based overload below both set the flag, so a
                    // reward is recorded whichever one the SDK calls.
                    adFinish[0] = true;
                }

                /**
                 * 视频激励分阶段发放回调
                 */
                @Override
                public void onRewardStepVerify(int rewardPackageType, int rewardCount) {
                    App.v("kuaishou Reward onRewardStepVerify 激励视频广告分阶段获取激励 " + rewardPackageType + " " + rewardCount);
                }

                /**
                 * 额外奖励的回调，在触发激励视频的额外奖励的时候进行通知
                 */
                @Override
                public void onExtraRewardVerify(int count) {
                    App.v("kuaishou Reward onExtraRewardVerify 额外奖励的回调，在触发激励视频的额外奖励的时候进行通知 " + count);
                }

                /**
                 * 视频关闭的回调
                 */
                @Override
                public void onPageDismiss() {
                    App.v("kuaishou Reward onPageDismiss 激励视频广告关闭");

                    if (adClose != null) {
                        // adClose gets the flag before the branch below, so it is told about
                        // completed and abandoned views alike.
                        adClose.invoke(adFinish[0]);
                    }

                    if (adFinish[0]) {
                        // 广告看完了，上报广告日志
                        App.v("kuaishou Reward onPageDismiss ad_finish 看完了");

                        // The log entry carries an empty json value, a fixed state text, the
                        // caller's ad id, and the eCPM of the stored ad.
                        Map params = App.buildParams();
                        params.put("json", "");
                        params.put("state_text", "快手 广告激励视频 广告获取奖励");
                        params.put("sg_ad_id", sgAdId);
                        params.put("eCPM", ads.mRewardVideoAd.getECPM());

                        App.posts("/api/ad_ecpm/ad_log", params, (res) -> {
                            // Both branches toast the server's msg value, so success and failure
                            // look the same to the user.
                            if (res.isFail()) {
                                App.toast(activity, res.value("msg"));
                            } else {
                                App.toast(activity, res.value("msg"));
                            }
                        });

                        // The finish action is read from the owning object at close time and
                        // skipped if it is null.
                        if (ads.actionRewardFinish != null) {
                            ads.actionRewardFinish.invoke();
                        }
                    } else {
                        App.v("kuaishou Reward onPageDismiss no finish 关闭广告");
                        // Reached when the page closes before any reward callback set the flag,
                        // for example after an early close.
                        App.toast(activity, "关闭广告");

                        if (ads.actionRewardClose != null) {
                            // The close action is read from the owning object at close time and
                            // skipped if it is null.
                            ads.actionRewardClose.invoke();
                        }
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> rewardInfo) {
                    App.v("kuaishou Reward onRewardVerify 激励视频广告获取激励");
                    // Same effect as the no-argument onRewardVerify; the reward details in
                    // rewardInfo are not used.
                    adFinish[0] = true;
                }
            });
        } while (false);
    }
}
