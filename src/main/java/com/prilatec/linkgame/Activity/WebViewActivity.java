/*
 * Shows a full-screen WebView for the url passed through the intent extra that go sets.
 */
package com.prilatec.linkgame.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Callers must use this, or put a url extra themselves, since onCreate reads only that key.
     */
    public static void go(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // 页面内的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
