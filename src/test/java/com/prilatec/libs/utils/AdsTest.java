/*
 * Tests the AdsTobid and AdsSigmob builders and AdSplashActivity, and exposes two static helpers
 * the ad-wrapper tests reuse. Splash tests wait for the ad-log toast, then advance the main looper
 * clock by 4 seconds so the 3-second splash timer fires.
 */
package com.prilatec.libs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilatec.TestSupport;
import com.prilatec.linkgame.Activity.AdSplashActivity;
import com.prilatec.linkgame.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private MainActivity activity;
    private final StringBuilder runs = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void waitForAdLog() throws InterruptedException {
        // Resets toasts after a match so the next call cannot succeed on this same toast.
        TestSupport.waitFor(() -> "广告日志已记录".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    public static void passSplash() {
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    // 启动页：占位广告、日志，3 秒后关闭
    @Test
    public void splashScreen() throws Exception {
        AdSplashActivity splash = Robolectric.buildActivity(AdSplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The second child of the content frame must be the placeholder text view reading 广告.
        assertEquals("广告", ((TextView) content.getChildAt(1)).getText().toString());
        waitForAdLog();
        // The log is written but the timer has not run yet, so the splash must still be open.
        assertFalse(splash.isFinishing());
        passSplash();
        assertTrue(splash.isFinishing());
    }

    // 在后台时关闭，回到前台才跳
    @Test
    public void splashHeldWhilePaused() throws Exception {
        ActivityController<AdSplashActivity> splash = Robolectric.buildActivity(AdSplashActivity.class).setup();
        waitForAdLog();
        // Pausing before the timer fires means the elapsed timeout alone does not finish the
        // splash; resuming does.
        splash.pause();
        passSplash();
        assertFalse(splash.get().isFinishing());
        splash.resume();
        assertTrue(splash.get().isFinishing());
    }

    // 广告位id为空：不等 3 秒就跳
    @Test
    public void splashWithEmptyId() {
        AdsTobid.SplashBuild splash = new AdsTobid.SplashBuild(activity, new FrameLayout(activity), () -> runs.append("end"));
        // An empty placement id ends the splash on the next main-looper pass instead of after 3
        // seconds.
        splash.placementId = "";
        splash.show();
        ShadowLooper.idleMainLooper();
        assertEquals("end", runs.toString());
    }

    @Test
    public void tobidReward() throws Exception {
        new AdsTobid.RewardBuild(activity, () -> runs.append("finish")).show();
        waitForAdLog();
        assertEquals("finish", runs.toString());
    }

    @Test
    public void sigmobSplashAndReward() throws Exception {
        // The splash's end action runs only once passSplash moves the clock forward, before the
        // reward starts.
        new AdsSigmob.SplashBuild(activity, new FrameLayout(activity), () -> runs.append("end ")).show();
        waitForAdLog();
        passSplash();
        new AdsSigmob.RewardBuild(activity, () -> runs.append("finish")).show();
        waitForAdLog();
        assertEquals("end finish", runs.toString());
    }
}
