/*
 * Runs LoginActivity against the local server and checks what it shows and where it goes.
 * Registration takes the real path: the register link's intent opens RegisterActivity, whose
 * submit toast is returned; logins end by asserting MainActivity was started and that
 * App.buildParams now carries a token. Started activities are read from Robolectric's shadow,
 * where getNextStartedActivity consumes an intent and peekNextStartedActivity does not.
 */
package com.prilatec.linkgame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilatec.TestSupport;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void showsTheServersConfig() throws Exception {
        ImageView logo = login.findViewById(R.id.imageView_logo);
        ImageView background = login.findViewById(R.id.gifImageViewBgLogin);
        TextView comInfo = login.findViewById(R.id.textViewComInfo);
        // 布局里的占位图是 16 像素宽，服务器的图是 64 像素宽
        TestSupport.waitFor(() -> logo.getDrawable().getIntrinsicWidth() == 64 && background.getDrawable().getIntrinsicWidth() == 64
                && comInfo.getText().toString().equals("连连看 · 本地测试服务器"));
    }

    @Test
    public void registeredUserLogsInToTheMainScreen() throws Exception {
        // A unique name per run, since the server keeps users for the JVM's lifetime.
        String username = "玩家" + System.nanoTime();
        assertEquals("注册成功", register(username, "secret"));
        // Registering the same name again must be refused.
        assertEquals("用户名已存在", register(username, "other"));
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        ((CheckBox) login.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        login.findViewById(R.id.submit).performClick();
        assertOpensMainScreen();
    }

    @Test
    public void guestLogsInToTheMainScreen() throws Exception {
        ((CheckBox) login.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        login.findViewById(R.id.btnLoginGuest).performClick();
        assertOpensMainScreen();
    }

    @Test
    public void untickedBoxOrWrongPasswordStays() throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText("没有这个人");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        // With the agreement box unticked, both submit and guest login must only warn.
        login.findViewById(R.id.submit).performClick();
        login.findViewById(R.id.btnLoginGuest).performClick();
        assertEquals("请阅读并同意协议！", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkBoxAgreement)).setChecked(true);
        login.findViewById(R.id.submit).performClick();
        // Only after ticking does the request reach the server, which rejects the password.
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // None of the clicks may have started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // 从登录页的“注册”打开注册页提交，返回服务器的提示
    private String register(String username, String password) throws Exception {
        login.findViewById(R.id.textViewRegister).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        ((EditText) register.findViewById(R.id.username)).setText(username);
        ((EditText) register.findViewById(R.id.password)).setText(password);
        // Cleared first so the wait below sees only the toast produced by this submit.
        ShadowToast.reset();
        register.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The register screen must finish exactly when registration succeeds.
        assertEquals(ShadowToast.getTextOfLatestToast().equals("注册成功"), register.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertOpensMainScreen() throws Exception {
        // Peek waits without consuming, so the intent is still there for the class check.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(App.buildParams().containsKey("token"));
    }
}
