/*
 * Static utilities shared by the app. init must run first: it stores the application context,
 * which getHost reads for every request, and restores the token from the saved login_user JSON.
 * post turns params into strings, builds a JSON or form body on a new background thread, and
 * delivers a JsonValue on the main thread, replacing any exception or non-JSON reply with the FAIL
 * reply. Key-value storage uses one private SharedPreferences file named storage.
 */
package com.prilatec.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.prilatec.libs.R;
import com.prilatec.libs.core.Action1;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 应用工具：服务器请求、本地存储、页面跳转、网络图片
 */
public class App {

    private static final String TAG = "App";

    /**
     * 网络错误或返回的不是 JSON 时的应答
     */
    private static final String FAIL = "{\"code\":0,\"msg\":\"网络错误，请稍后再试\"}";

    /**
     * 登录后进入的页面，由应用启动时设置
     */
    public static Class<?> mainActivity;

    /**
     * getHost dereferences this, so any request made before init throws on the calling thread.
     */
    private static Context context;

    /**
     * 当前登录用户的 token，未登录时为空
     */
    private static String token = "";

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        // 恢复上次登录的用户
        token = json(getStorageSync(context, "login_user")).value("token");
    }

    /**
     * 服务器返回的 JSON
     */
    public static class JsonValue {
        private final JSONObject json;

        public JsonValue(JSONObject json) {
            this.json = json;
        }

        public boolean isFail() {
            // Any code other than 1 fails, including a missing code, which optInt reads as 0; the
            // FAIL reply has code 0.
            return json.optInt("code") != 1;
        }

        public String value(String key) {
            // isNull is true for both missing keys and JSON null, so this returns an empty string,
            // never null.
            return json.isNull(key) ? "" : json.optString(key);
        }

        public JsonValue obj(String key) {
            JSONObject o = json.optJSONObject(key);
            // A missing or non-object value gives an empty JsonValue, so chained lookups never see
            // null.
            return new JsonValue(o == null ? new JSONObject() : o);
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }

    private static JsonValue json(String text) {
        try {
            return new JsonValue(new JSONObject(text));
        } catch (Exception ex) {
            // FAIL always parses, so this fallback recurses only once.
            return json(FAIL);
        }
    }

    public static Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        // The token is added only when logged in; each call returns a new map for the caller to
        // fill.
        if (!token.isEmpty()) params.put("token", token);
        return params;
    }

    /**
     * 以 JSON 提交
     */
    public static void posts(String path, Map<String, Object> params, Action1<JsonValue> callback) {
        post(path, params, true, callback);
    }

    /**
     * 以网页表单提交
     */
    public static void postsHtml(String path, Map<String, Object> params, Action1<JsonValue> callback) {
        post(path, params, false, callback);
    }

    private static void post(String path, Map<String, Object> params, boolean isJson, Action1<JsonValue> callback) {
        String url = getHost() + path;
        Map<String, String> texts = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Values are turned into text on the caller's thread, so later changes to params do
            // not reach the request; a null value becomes the text null.
            texts.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        async(() -> {
            String body;
            if (isJson) {
                // Every value is sent as a JSON string, so a number 3 arrives as the string 3.
                body = new JSONObject(texts).toString();
            } else {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : texts.entrySet()) {
                    if (form.length() > 0) form.append('&');
                    // Keys and values are percent-encoded, so a space becomes + and an ampersand
                    // becomes %26.
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
                body = form.toString();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // A connect or read taking over 10 seconds throws, and async then delivers the FAIL
            // reply.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", (isJson ? "application/json" : "application/x-www-form-urlencoded") + "; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // getInputStream throws for HTTP error statuses, so those also end in the FAIL reply,
            // as does a success body that is not JSON.
            return json(new String(read(conn.getInputStream()), "UTF-8"));
        }, json(FAIL), callback);
    }

    /**
     * 在后台执行 work，结果交回主线程；出错时交回 onError，为 null 则不回调
     */
    private static <T> void async(Callable<T> work, T onError, Action1<T> callback) {
        // Each call starts its own thread, with no pool or cancellation.
        new Thread(() -> {
            // Seeded with the fallback so an exception leaves onError as the result.
            T result = onError;
            try {
                result = work.call();
            } catch (Exception ex) {
                e("后台任务失败 " + ex);
            }
            T answer = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The callback runs on the main thread, so it may touch views.
                if (answer != null) callback.invoke(answer);
            });
        }).start();
    }

    private static byte[] read(InputStream in) throws IOException {
        // The stream is closed here whether reading succeeds or not.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public static void setStorageSync(Context context, String key, String value) {
        // commit writes synchronously; its success result is ignored.
        context.getSharedPreferences("storage", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getStorageSync(Context context, String key) {
        // A missing key reads as an empty string.
        return context.getSharedPreferences("storage", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void go(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void goc(Activity activity, Class<?> cls) {
        go(activity, cls);
        // The current activity finishes after starting the next, so Back does not return to it.
        activity.finish();
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 下载网络图片，成功后在主线程回调
     */
    public static void getDrawable(String url, Action1<Drawable> callback) {
        // The whole image is buffered in memory before decoding; with onError null, a failed
        // download or decode runs no callback.
        async(() -> ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(read(new URL(url).openStream())))), null, callback);
    }

    /**
     * 显示网络图片，动图会播放
     */
    public static void setGifImageViewUrl(ImageView view, String url) {
        getDrawable(url, (drawable) -> {
            view.setImageDrawable(drawable);
            // An animated drawable stays still until start is called.
            if (drawable instanceof AnimatedImageDrawable) ((AnimatedImageDrawable) drawable).start();
        });
    }

    /**
     * 服务器地址：本地存储的 host 优先，否则用 settings.xml 里的 host
     */
    public static String getHost() {
        String host = getStorageSync(context, "host");
        return host.isEmpty() ? context.getString(R.string.host) : host;
    }

    public static String getHostUpload() {
        return getHost() + "/uploads";
    }

    /**
     * Both the in-memory token and the saved JSON change, so init restores this token on the next
     * launch.
     */
    public static void setLoginUser(Activity activity, JsonValue user) {
        token = user.value("token");
        setStorageSync(activity, "login_user", user.toString());
    }

    public static void systemExit() {
        Process.killProcess(Process.myPid());
    }

    public static void onActivityResult(int resultCode, Intent data) {
        v("页面返回结果 " + resultCode + " " + data);
    }
}
