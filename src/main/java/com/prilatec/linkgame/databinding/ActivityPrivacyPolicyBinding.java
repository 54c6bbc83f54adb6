// 视图绑定：按生成代码的样式手写（这里没有 Android Gradle 插件生成它）
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prilatec.linkgame.R;

public final class ActivityPrivacyPolicyBinding {
    private final FrameLayout rootView;

    private ActivityPrivacyPolicyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller decides where the view
        // goes; the cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityPrivacyPolicyBinding((FrameLayout) inflater.inflate(R.layout.activity_privacy_policy, null, false));
    }
}
