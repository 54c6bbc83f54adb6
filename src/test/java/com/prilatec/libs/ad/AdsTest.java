/*
 * Drives the Sigmob, GDT and Kuaishou ad wrappers inside a started MainActivity and records each
 * callback as a word in runs, so one string comparison checks which callbacks fired, how often and
 * in what order. Splash and reward flows are paced with the utils AdsTest helpers: waitForAdLog
 * blocks until the ad-log toast appears, and passSplash moves the main looper clock past the
 * splash timeout.
 */
package com.prilatec.libs.ad;

import static com.prilatec.libs.utils.AdsTest.passSplash;
import static com.prilatec.libs.utils.AdsTest.waitForAdLog;
import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.prilatec.TestSupport;
import com.prilatec.libs.core.Action;
import com.prilatec.linkgame.Activity.MainActivity;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;
    /**
     * plain takes a banner without callbacks and withCallbacks one with success and complete
     * notes, so each banner pair should leave one child per container.
     */
    private FrameLayout plain, withCallbacks;
    private final StringBuilder runs = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        plain = new FrameLayout(activity);
        withCallbacks = new FrameLayout(activity);
    }

    private Action note(String text) {
        return () -> runs.append(text);
    }

    private void assertBannersShown() {
        // Runs posted main-thread work so banner loading finishes; only the withCallbacks banner
        // adds words, giving "success complete " exactly once.
        ShadowLooper.idleMainLooper();
        assertEquals(1, plain.getChildCount());
        assertEquals(1, withCallbacks.getChildCount());
        assertEquals("success complete ", runs.toString());
    }

    @Test
    public void sigmobSplashAndReward() throws Exception {
        AdsSigmob ads = new AdsSigmob(activity);
        ads.showSplash(plain, note("end "));
        waitForAdLog();
        passSplash();
        ads.actionRewardFinish = note("finish");
        // Expected order after the splash's "end ": success, complete, the closed callback with
        // true, then actionRewardFinish.
        ads.showReward(note("success "), null, note("complete "), closed -> runs.append(closed + " "));
        waitForAdLog();
        assertEquals("end success complete true finish", runs.toString());
    }

    @Test
    public void gdtBanners() {
        AdsGdt ads = new AdsGdt(activity);
        ads.showBanner(plain);
        ads.showBanner(withCallbacks, note("success "), null, note("complete "));
        assertBannersShown();
    }

    @Test
    public void kuaishouBannersAndReward() throws Exception {
        AdsKuaishou ads = new AdsKuaishou(activity);
        ads.showBanner(plain);
        ads.showBanner(withCallbacks, note("success "), null, note("complete "));
        assertBannersShown();
        ads.actionRewardFinish = note("finish");
        // runs already holds the banner words, so the reward appends only "true finish".
        ads.showReward("7", closed -> runs.append(closed + " "));
        waitForAdLog();
        assertEquals("success complete true finish", runs.toString());
    }

    @Test
    public void bannerWithEmptyId() {
        AdsGdt ads = new AdsGdt(activity);
        ads.bannerId = "";
        // An empty id reports failure and still runs the complete action, but never success, and
        // adds no view.
        ads.showBanner(withCallbacks, note("success "), msg -> runs.append("fail "), note("complete"));
        ShadowLooper.idleMainLooper();
        assertEquals("fail complete", runs.toString());
        assertEquals(0, withCallbacks.getChildCount());
    }

    // 替身总给奖励，直接调关闭
    @Test
    public void closeWithoutReward() {
        AdsSigmob ads = new AdsSigmob(activity);
        ads.actionRewardFinish = note("finish");
        ads.actionRewardClose = note("close");
        // The listener is built directly with a fresh boolean[1] holding false, so closing shows
        // the toast and runs actionRewardClose while actionRewardFinish does not run.
        new AdsSigmob.RewardListener(ads, null, null, new boolean[1], new WindRewardInfo[1], new WindRewardVideoAd("x"), null, activity, null, null)
                .onRewardAdClosed("x");
        assertEquals("关闭广告", ShadowToast.getTextOfLatestToast());
        assertEquals("close", runs.toString());
    }
}
