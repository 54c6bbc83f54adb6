// 视图绑定：按生成代码的样式手写（这里没有 Android Gradle 插件生成它）
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilatec.linkgame.R;

/**
 * Holds the privacy dialog's inflated root plus its two buttons and two text views, looked up once
 * at inflate time so callers read fields instead of searching the view tree.
 */
public final class DialogPrivacyPolicyBinding {
    private final LinearLayout rootView;
    public final Button btnAgree;
    public final Button btnExit;
    public final TextView tvContent;
    public final TextView tvTitle;

    private DialogPrivacyPolicyBinding(LinearLayout rootView, Button btnAgree, Button btnExit,
            TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnExit = btnExit;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPrivacyPolicyBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_privacy_policy, null, false);
        // Each findViewById result is inferred to its parameter's type; an id missing from the
        // layout leaves that field null, and a root that is not a LinearLayout makes the cast
        // throw.
        return new DialogPrivacyPolicyBinding((LinearLayout) root, root.findViewById(R.id.btnAgree),
                root.findViewById(R.id.btnExit), root.findViewById(R.id.tvContent), root.findViewById(R.id.tvTitle));
    }
}
