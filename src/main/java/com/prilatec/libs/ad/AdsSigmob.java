package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sigmob 广告：开屏和激励视频
 */
public class AdsSigmob {

    /**
     * 看完激励视频后关闭
     */
    public Action actionRewardFinish;

    /**
     * 没看完就关闭
     */
    public Action actionRewardClose;

    /**
     * 广告位id，默认 R.string.sigmob_splash / R.string.sigmob_reward
     */
    public String splashId;
    public String rewardId;

    final Activity activity;
    ViewGroup splashLY;
    Action onEnd;

    public AdsSigmob(Activity activity) {
        this.activity = activity;
        splashId = activity.getString(R.string.sigmob_splash);
        rewardId = activity.getString(R.string.sigmob_reward);
    }

    public void showSplash(ViewGroup splashLY, Action onEnd) {
        this.splashLY = splashLY;
        this.onEnd = onEnd;
        new WindSplashAD(splashId, new SplashListener(this, activity)).loadAndShow(splashLY);
    }

    /**
     * 这里没有页面暂停的消息，直接跳
     */
    void jumpWhenCanClick() {
        jumpMainActivity();
    }

    void jumpMainActivity() {
        onEnd.invoke();
    }

    /**
     * 加载，然后放映加载好的视频；回调都可为 null，adClose 收到是否看完
     */
    public void showReward(Action success, Action1<String> fail, Action complete, Action1<Boolean> adClose) {
        WindRewardVideoAd rewardVideoAd = new WindRewardVideoAd(rewardId);
        rewardVideoAd.setListener(new RewardListener(this, success, complete, new boolean[1], new WindRewardInfo[1],
                rewardVideoAd, adClose, activity, fail, new App.JsonValue(new JSONObject())));
        rewardVideoAd.loadAd();
        rewardVideoAd.show();
    }

    /**
     * Listens for one rewarded video. The one-element arrays are shared with the creating code, so
     * results written here can be read there.
     */
    static class RewardListener implements WindRewardVideoAdListener {


        final AdsSigmob ads;
        final Action success;
        final Action complete;
        final boolean[] adFinish;
        final WindRewardInfo[] adInfoSuccess;
        final WindRewardVideoAd rewardVideoAd;
        final Action1 adClose;
        final Activity activity;
        final Action1 fail;
        final App.JsonValue json;

        RewardListener(final AdsSigmob ads, final Action success, final Action complete, final boolean[] adFinish, final WindRewardInfo[] adInfoSuccess, final WindRewardVideoAd rewardVideoAd, final Action1 adClose, final Activity activity, final Action1 fail, final App.JsonValue json) {
            this.ads = ads;
            this.success  = success;
            this.complete = complete;
            this.adFinish = adFinish;
            this.adInfoSuccess = adInfoSuccess;
            this.rewardVideoAd = rewardVideoAd;
            this.adClose = adClose;
            this.activity = activity;
            this.fail = fail;
            this.json = json;
        }

        /**
         * On a load result, complete runs after success or fail, so it runs on either outcome.
         */
        @Override
        public void onRewardAdLoadSuccess(String placementId) {
            if(success != null) success.invoke();
            if(complete != null) complete.invoke();
        }

        @Override
        public void onRewardAdPreLoadSuccess(String placementId) {
            App.v("广告激励视频 广告成功加载" + placementId);
            // A new preload clears the reward flag, so a reward from an earlier play does not count
            // again.
            adFinish[0] = false;
        }

        @Override
        public void onRewardAdPreLoadFail(String placementId) {

        }

        @Override
        public void onRewardAdPlayEnd(String placementId) {
            App.v("广告激励视频 广告播放结束" + placementId);
        }

        @Override
        public void onRewardAdPlayStart(String placementId) {
            App.v("广告激励视频 广告成功展示，媒体可在此记录曝光" + placementId);
        }

        @Override
        public void onRewardAdClicked(String placementId) {
            App.v("广告激励视频 广告被点击" + placementId);
        }

        @Override
        public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
            App.v("广告激励视频 广告获取奖励" + windRewardInfo.toString());
            adFinish[0] = true;
            // Kept so the close handler can send the reward details.
            adInfoSuccess[0] = windRewardInfo;
        }

        @Override
        public void onRewardAdClosed(String placementId) {

            App.v("广告激励视频 广告关闭" + placementId);

            // The ad is destroyed before any callback runs, so nothing after this line uses
            // rewardVideoAd.
            rewardVideoAd.destroy();  //广告显示结束后，调用此API进行广告资源销毁，避免内存泄漏

            // adClose gets true only if onRewardAdRewarded fired before the close.
            if(adClose != null) adClose.invoke(adFinish[0]);

            if(adFinish[0]) {

                // 激励广告播放完成

                Map<String, Object> params = App.buildParams();
                // Falls back to the placement string; the next put replaces it when reward info
                // exists.
                params.put("json", placementId);
                if(adInfoSuccess[0] != null)
                    params.put("json", adInfoSuccess[0].toString()); //设置激励广告奖励回传的信息
                params.put("type_ad", "reward");
                params.put("state_text", "广告激励视频 广告获取奖励");

                App.posts("/api/ad_ecpm/ad_log", params, (res) -> {

                    if(res.isFail())
                        App.toast(activity,  res.value("msg"));
                    else
                        App.toast(activity, res.value("msg"));
                });

                // actionRewardFinish runs only for a rewarded close, and actionRewardClose only
                // otherwise.
                if(ads.actionRewardFinish != null) ads.actionRewardFinish.invoke();

            }else{

                // 关闭广告

                App.toast(activity,"关闭广告");

                if(ads.actionRewardClose != null) ads.actionRewardClose.invoke();
            }
        }

        @Override
        public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
            App.v("广告激励视频 广告加载失败" + windAdError.toString());
            if(fail != null) fail.invoke(json.value(windAdError.toString()));
            if(complete != null) complete.invoke();
        }

        @Override
        public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
            App.v("广告激励视频 广告播放出错" + windAdError.toString());
        }
    }

    /**
     * Splash ad listener. A load failure goes straight to the main activity, and a close goes through
     * jumpWhenCanClick.
     */
    static class SplashListener implements WindSplashADListener {


        final AdsSigmob ads;
        final Activity activity;

        SplashListener(final AdsSigmob ads, final Activity activity) {
            this.ads = ads;
            this.activity = activity;
        }
        @Override
        public void onSplashAdLoadSuccess(String placementId) {
            App.v("开屏广告成功加载 " + placementId);
        }

        @Override
        public void onSplashAdLoadFail(WindAdError error, String placementId) {
            App.e("开屏广告展示失败 " + error.toString());
            // The container is emptied and hidden before the jump, if it was set.
            if(ads.splashLY != null) {
                ads.splashLY.removeAllViews(); ads.splashLY.setVisibility(View.GONE);
            }
            // 开屏广告没获取到广告直接跳入主界面
            ads.jumpMainActivity();
        }

        @Override
        public void onSplashAdClick(String placementId) {
            App.v("开屏广告点击 " + placementId);
        }

        @Override
        public void onSplashAdClose(String placementId) {
            App.v("开屏广告关闭 " + placementId);
            ads.jumpWhenCanClick();
        }

        @Override
        public void onSplashAdShow(String placementId) {
            App.v("开屏广告成功展示 " + placementId);
            //设置开屏广告成功展示回传的数据。
            Map<String, Object> params = App.buildParams();
            params.put("json", placementId);
            params.put("type_ad", "splash");
            params.put("state_text", "开屏广告成功展示 广告获取奖励");

            // Runs on every show, with the same type and text each time. The server's msg is shown
            // whether or not the call fails.
            App.posts("/api/ad_ecpm/ad_log", params, (res) -> {

                if(res.isFail())
                    App.toast(activity,  res.value("msg"));
                else
                    App.toast(activity, res.value("msg"));
            });
        }

        @Override
        public void onSplashAdSkip(String placementId) {
            App.v("广告被跳过，placementId 为回调广告位 " + placementId);
        }

        @Override
        public void onSplashAdShowError(WindAdError error, String placementId) {
            App.v("广告开始展示失败, error 为错误码，placementId 为错误信息 " + placementId + error.toString()  );
        }
    }
}
