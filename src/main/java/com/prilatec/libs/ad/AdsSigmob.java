package com.prilatec.libs.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.prilatec.libs.R;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.core.Action1;
import com.prilatec.libs.utils.App;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import org.json.JSONObject;

/**
 * Sigmob 广告：开屏和激励视频。
 * 监听器是单独的类 AdsSigmob$5 / AdsSigmob$6，这里不能写匿名类（会和它们重名），只用 lambda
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
        new WindSplashAD(splashId, new AdsSigmob$6(this, activity)).loadAndShow(splashLY);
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
        rewardVideoAd.setListener(new AdsSigmob$5(this, success, complete, new boolean[1], new WindRewardInfo[1],
                rewardVideoAd, adClose, activity, fail, new App.JsonValue(new JSONObject())));
        rewardVideoAd.loadAd();
        rewardVideoAd.show();
    }
}
