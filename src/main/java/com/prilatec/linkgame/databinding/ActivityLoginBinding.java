// 视图绑定：按生成代码的样式手写（这里没有 Android Gradle 插件生成它）
package com.prilatec.linkgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prilatec.linkgame.R;

/**
 * Typed references to the activity_login views, filled once by inflate; the private constructor
 * makes inflate the only way to get one.
 */
public final class ActivityLoginBinding {
    /**
     * Returned by getRoot; the other fields are views inside it.
     */
    private final FrameLayout rootView;
    public final Button btnLoginGuest;
    public final CheckBox checkBoxAgreement;
    public final EditText password;
    public final Button submit;
    public final TextView textViewComInfo;
    public final TextView textViewForgetPassword;
    public final TextView textViewPrivacyPolicy;
    public final TextView textViewRegister;
    public final TextView textViewUserAgreement;
    public final EditText username;

    private ActivityLoginBinding(FrameLayout rootView, Button btnLoginGuest, CheckBox checkBoxAgreement,
            EditText password, Button submit, TextView textViewComInfo, TextView textViewForgetPassword,
            TextView textViewPrivacyPolicy, TextView textViewRegister, TextView textViewUserAgreement,
            EditText username) {
        this.rootView = rootView;
        this.btnLoginGuest = btnLoginGuest;
        this.checkBoxAgreement = checkBoxAgreement;
        this.password = password;
        this.submit = submit;
        this.textViewComInfo = textViewComInfo;
        this.textViewForgetPassword = textViewForgetPassword;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.textViewRegister = textViewRegister;
        this.textViewUserAgreement = textViewUserAgreement;
        this.username = username;
    }

    /**
     * The root is not attached anywhere, so pass it to setContentView or add it to a parent.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout root gets no layout params from a
        // parent.
        View root = inflater.inflate(R.layout.activity_login, null, false);
        // The root is cast to FrameLayout and each found view to its field's type, so a layout
        // with another root or view type throws ClassCastException; a missing id leaves that field
        // null.
        return new ActivityLoginBinding((FrameLayout) root, root.findViewById(R.id.btnLoginGuest),
                root.findViewById(R.id.checkBoxAgreement), root.findViewById(R.id.password),
                root.findViewById(R.id.submit), root.findViewById(R.id.textViewComInfo),
                root.findViewById(R.id.textViewForgetPassword), root.findViewById(R.id.textViewPrivacyPolicy),
                root.findViewById(R.id.textViewRegister), root.findViewById(R.id.textViewUserAgreement),
                root.findViewById(R.id.username));
    }
}
