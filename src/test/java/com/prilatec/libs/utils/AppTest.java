/*
 * Exercises App's HTTP helpers, JSON wrapper and key-value storage against the local test server.
 * post records the answer count, sends a form or JSON request, waits until an answer delivered on
 * the main thread is appended and returns that one; the tests then cover register, login and token
 * flow plus the failure shapes.
 */
package com.prilatec.libs.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.prilatec.TestSupport;
import com.prilatec.libs.core.Action1;
import com.prilatec.linkgame.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private Activity activity;
    private final List<App.JsonValue> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.useServer();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private App.JsonValue post(boolean form, String path, Map<String, Object> params) throws Exception {
        int n = answers.size();
        // 只收主线程的应答
        Action1<App.JsonValue> add = a -> { if (Looper.myLooper() == Looper.getMainLooper()) answers.add(a); };
        if (form) App.postsHtml(path, params, add);
        else App.posts(path, params, add);
        // Answers arriving on other threads are dropped, so this wait ends only after main-thread
        // delivery.
        TestSupport.waitFor(() -> answers.size() > n);
        return answers.get(n);
    }

    // 表单注册、JSON 登录，登录后 token 随 buildParams 到达服务器
    @Test
    public void loginTokenReachesServer() throws Exception {
        // The server lives for the whole JVM, so a time-based name keeps registration from hitting
        // an existing user.
        String name = "u" + System.nanoTime();
        Map<String, Object> p = App.buildParams();
        p.put("username", name);
        p.put("password", "pw");
        assertEquals("注册成功", post(true, "/api/login/register", p).value("msg"));
        App.JsonValue login = post(false, "/api/login/login", p);
        assertFalse(login.isFail());
        App.JsonValue data = login.obj("data");
        assertFalse(data.value("token").isEmpty());
        App.setLoginUser(activity, data);
        // After setLoginUser, buildParams carries the token and the server answers with the user
        // it belongs to.
        assertEquals(name, post(false, "/api/ad_ecpm/ad_log", App.buildParams()).obj("data").value("user"));
    }

    // 密码错误、非 JSON 应答、服务器不在；缺少的键；存储
    @Test
    public void failPaths() throws Exception {
        Map<String, Object> p = App.buildParams();
        p.put("username", "no");
        p.put("password", "x");
        App.JsonValue wrong = post(false, "/api/login/login", p);
        assertTrue(wrong.isFail());
        assertEquals("用户名或密码错误", wrong.value("msg"));
        // A missing key gives an empty string and an empty object, not null.
        assertEquals("", wrong.value("missing"));
        assertEquals("{}", wrong.obj("missing").toString());

        // This page answers with HTML rather than JSON, so the result is a failure carrying a
        // message.
        App.JsonValue html = post(true, "/api/editor/tag_html/tag/privacy_policy", p);
        assertTrue(html.isFail());
        assertFalse(html.value("msg").isEmpty());

        // Nothing listens on port 1, so the request cannot connect; the next test's useServer
        // rewrites host.
        String off = "http://127.0.0.1:1";
        App.setStorageSync(activity, "host", off);
        assertEquals(off, App.getStorageSync(activity, "host"));
        assertEquals("", App.getStorageSync(activity, "absent"));
        App.JsonValue down = post(false, "/api/login/login", p);
        assertTrue(down.isFail());
        assertFalse(down.value("msg").isEmpty());
    }
}
