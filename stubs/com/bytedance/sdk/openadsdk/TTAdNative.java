// A plain stand-in for the com.bytedance.sdk.openadsdk ad SDK: loads one express banner.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    public static void loadBannerExpressAd(Context context, String codeId, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Unlike the real SDK, no network request; only an empty id fails.
            if (codeId.isEmpty()) listener.onError(1, "广告位id为空");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context)));
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
