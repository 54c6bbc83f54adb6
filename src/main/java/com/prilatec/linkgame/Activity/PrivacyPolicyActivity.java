/*
 * Shows a non-cancelable privacy dialog over its own layout as soon as it is created, with
 * clickable 《用户协议》 and 《隐私政策》 links that open web pages. Agreeing saves user_privacy_policy = "1"
 * in storage and goes to WelcomeActivity via App.goc, while exiting calls App.systemExit. Both
 * buttons also dismiss the dialog, and setCancelable(false) means back presses and outside taps do
 * not close it.
 */
package com.prilatec.linkgame.Activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.databinding.ActivityPrivacyPolicyBinding;
import com.prilatec.linkgame.databinding.DialogPrivacyPolicyBinding;

/**
 * 隐私政策
 */

public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局内容
        ActivityPrivacyPolicyBinding bindingActivity = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(bindingActivity.getRoot());

        DialogPrivacyPolicyBinding binding = DialogPrivacyPolicyBinding.inflate(getLayoutInflater());
        TextView tvContent = binding.tvContent;
        TextView tvTitle = binding.tvTitle;
        Button btnAgree = binding.btnAgree;
        Button btnExit = binding.btnExit;

        String content = "在您使用本应用之前，请您务必审慎阅读、充分理解\u201c用户协议\u201d和\u201c隐私政策\u201d各条款内容。详细资料请阅读：《用户协议》和《隐私政策》。";
        SpannableString span = new SpannableString(content);
        // Character offset of 《用户协议》 in content: 50 characters come before it, ending with the
        // colon after 请阅读, so the span covers 50 to 56 for the six-character title, with the end
        // exclusive.
        int beforeUserAgreement = 50;
        int lengthUserAgreement = "《用户协议》".length();
        span.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        onClickUserAgreement();
                    }
                },
                beforeUserAgreement, beforeUserAgreement + lengthUserAgreement,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 57 is one past the 和 at index 56 that follows 《用户协议》; any change to the content text
        // means both offsets must be recounted.
        int beforePrivacyPolicy = 57;
        int lengthPrivacyPolicy = "《隐私政策》".length();
        span.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        onClickPrivacyPolicy();
                    }
                },
                beforePrivacyPolicy, beforePrivacyPolicy + lengthPrivacyPolicy,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(span);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes the spans respond to taps, and a transparent highlight hides
        // the tap colour.
        tvContent.setHighlightColor(Color.TRANSPARENT);

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();

        Window window = alertDialog.getWindow();
        if (window != null) {
            // A transparent window background lets the dialog layout's own background show instead
            // of the default dialog background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // onAgree runs before dismiss, so the storage write and navigation start while the dialog
        // is still showing.
        btnAgree.setOnClickListener((v) -> {
            onAgree();
            alertDialog.dismiss();
        });
        btnExit.setOnClickListener((v) -> {
            onExit();
            alertDialog.dismiss();
        });
        alertDialog.show();

    }

    void onClickUserAgreement() {
        WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/user_agreement");
    }

    void onClickPrivacyPolicy() {
        WebViewActivity.go(this, App.getHost() + "/api/editor/tag_html/tag/privacy_policy");
    }

    void onAgree() {
        App.setStorageSync(getActivity(), "user_privacy_policy", "1");
        App.goc(getActivity(), WelcomeActivity.class);
    }

    void onExit() {
        App.systemExit();
    }
}
