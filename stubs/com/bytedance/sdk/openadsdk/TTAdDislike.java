// A plain stand-in for the com.bytedance.sdk.openadsdk ad SDK: the banner's dislike callbacks (never called here).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();
        void onSelected(int position, String value, boolean enforce);
        void onCancel();
    }
}
