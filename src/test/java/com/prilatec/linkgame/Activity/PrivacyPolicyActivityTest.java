/*
 * Opens PrivacyPolicyActivity and works its consent dialog, taken in setUp as the latest
 * AlertDialog shown while the activity started. Agreeing stores "1" under user_privacy_policy,
 * starts WelcomeActivity and finishes; exiting kills the process and stores nothing; the two links
 * in the text each open WebViewActivity on a server page.
 */
package com.prilatec.linkgame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilatec.TestSupport;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    private PrivacyPolicyActivity activity;
    private AlertDialog dialog;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void agreeStoresConsentAndGoesToWelcome() {
        dialog.findViewById(R.id.btnAgree).performClick();
        assertEquals("1", App.getStorageSync(activity, "user_privacy_policy"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitEndsTheApp() {
        dialog.findViewById(R.id.btnExit).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Unset keys read back as an empty string, so this shows consent was never stored.
        assertEquals("", App.getStorageSync(activity, "user_privacy_policy"));
    }

    @Test
    public void linksOpenTheServersPages() {
        TextView content = dialog.findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two clickable spans, checked in text order: user agreement first, then privacy
        // policy.
        assertEquals(2, links.length);
        assertLinkOpens(content, links[0], "《用户协议》", "user_agreement");
        assertLinkOpens(content, links[1], "《隐私政策》", "privacy_policy");
    }

    private void assertLinkOpens(TextView content, ClickableSpan link, String linkText, String page) {
        Spanned text = (Spanned) content.getText();
        // The span must cover exactly the bracketed title, not the surrounding sentence.
        assertEquals(linkText, text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(content);
        // The clicked span's intent is opened for real, and the WebView it adds as the content's
        // first child must have loaded host plus the tag path.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewGroup root = web.findViewById(android.R.id.content);
        assertEquals(App.getHost() + "/api/editor/tag_html/tag/" + page, shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
    }
}
