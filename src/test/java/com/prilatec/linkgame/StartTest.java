/*
 * Launches the app the way the launcher would and prints every screen's text while following the
 * intents each screen starts. open builds whatever activity an intent names, with that intent, and
 * prints it; texts walks a view tree depth first and joins non-empty TextView texts, buttons
 * included, with " | ".
 */
package com.prilatec.linkgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilatec.TestSupport;
import com.prilatec.libs.utils.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 启动：像用户点开应用一样打开清单里的入口页面，打印每个屏幕上的文字。
 * README 的启动命令运行的就是它：mvn test -Dtest=StartTest
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void freshInstallShowsConsentDialog() throws Exception {
        // The screen welcome starts on a fresh install must show a dialog with agree and exit
        // buttons.
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(shadowOf(welcome).getNextStartedActivity());
        String dialog = texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
        System.out.println("对话框: " + dialog);
        assertTrue(dialog.contains("同意") && dialog.contains("退出"));
    }

    @Test
    public void consentGoesToLoginUnderSplash() throws Exception {
        // Stored consent makes welcome start two screens, splash and login, and finish itself.
        App.setStorageSync(app, "user_privacy_policy", "1");
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent splash = shadowOf(welcome).getNextStartedActivity();
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals("com.prilatec.linkgame.Activity.LoginActivity", login.getComponent().getClassName());
        assertEquals("com.prilatec.linkgame.Activity.AdSplashActivity", splash.getComponent().getClassName());
        // Both are opened so their texts are printed too; welcome must already be finishing.
        open(login);
        open(splash);
        assertTrue(welcome.isFinishing());
    }

    private static Activity open(Intent intent) throws Exception {
        // Throws ClassNotFoundException for an unknown class and ClassCastException if the class
        // is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println(cls.getSimpleName() + ": " + texts(activity.getWindow().getDecorView()));
        return activity;
    }

    private static String texts(View view) {
        // Checked before ViewGroup: a TextView holds no children, and since Button is a TextView
        // its label is printed.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() > 0 ? text + " | " : "";
        }
        StringBuilder texts = new StringBuilder();
        // The instanceof test in the loop makes a view that is neither text nor group contribute
        // an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
