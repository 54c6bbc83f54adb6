/*
 * Login screen: it clears the credential fields and, once the agreement box is checked, sends
 * either a username/password login or a guest login to the server. It then stores the returned
 * data object as the logged-in user and opens App.mainActivity. On creation it also requests image
 * and text config to fill the background GIF, logo and company info. Links to register,
 * forgot-password, user agreement and privacy policy open pages in WebViewActivity.
 */
package com.prilatec.linkgame.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.prilatec.libs.core.Action;
import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;
import com.prilatec.linkgame.databinding.ActivityLoginBinding;

import java.util.Map;

public class LoginActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityLoginBinding binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        ImmersionBar.with(this).init();

        EditText etv_username = binding.username;
        EditText etv_password = binding.password;
        Button btn_login = binding.submit;

        etv_username.setText("");
        etv_password.setText("");

        // The agreement checkbox gates the request; if it is unchecked, only a toast is shown and
        // nothing is sent.
        btn_login.setOnClickListener((v) -> {
            if (!binding.checkBoxAgreement.isChecked()) {
                App.toast(getActivity(), "请阅读并同意协议！");
                return;
            }
            Map<String, Object> params = App.buildParams();
            params.put("username", etv_username.getText());
            params.put("password", etv_password.getText());
            // On failure the server's msg is toasted and the user stays on this screen; on success
            // the data object is logged and saved via App.setLoginUser before navigating.
            App.postsHtml("/api/login/login", params, (o) -> {
                if (o.isFail()) {
                    App.toast(this, o.value("msg"));
                    return;
                }
                App.JsonValue json = o.obj("data");
                App.v(json.toString());
                App.setLoginUser(getActivity(), json);
                App.go(this, App.mainActivity);
            });
        });

        binding.textViewRegister.setOnClickListener((v) -> {
            App.go(this, RegisterActivity.class);
        });

        binding.textViewForgetPassword.setOnClickListener((v) -> {
            WebViewActivity.go(this, App.getHost()+"/api/editor/tag_html/tag/forget_password");
        });

        // A failed config request only toasts a busy message; the login form stays usable with
        // whatever the layout already shows.
        App.postsHtml("/api/config_img/config_all", App.buildParams(), (o) -> {
            if (o.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue json = o.obj("data");
            String gif = json.value("bg_game_login");
            // An empty value means no image is configured, so the view is left untouched;
            // otherwise the path is joined to the upload host, so "a.gif" becomes
            // App.getHostUpload() + "/a.gif".
            if (!gif.isEmpty()) {
                App.setGifImageViewUrl(findViewById(R.id.gifImageViewBgLogin), App.getHostUpload() + "/" + gif);
            }
            String app_logo = json.value("app_logo");
            if (!app_logo.isEmpty()) {
                // The logo arrives as a Drawable in a callback, and the ImageView is looked up by
                // id inside that callback.
                App.getDrawable(App.getHostUpload() + "/" + app_logo, (drawable) -> {
                    ImageView imageView = findViewById(R.id.imageView_logo);
                    imageView.setImageDrawable(drawable);
                });
            }
        });

        App.postsHtml("/api/config/config_all", App.buildParams(), (o) -> {
            if (o.isFail()) {
                App.toast(this, "服务器繁忙！");
                return;
            }
            App.JsonValue json = o.obj("data");
            String com_info = json.value("com_info");
            // An empty com_info keeps the TextView's existing text.
            if (!com_info.isEmpty()) {
                binding.textViewComInfo.setText(com_info);
            }
        });

        binding.textViewUserAgreement.setOnClickListener((v) -> {
            WebViewActivity.go(this, App.getHost()+"/api/editor/tag_html/tag/user_agreement");
        });

        binding.textViewPrivacyPolicy.setOnClickListener((v) -> {
            WebViewActivity.go(this, App.getHost()+"/api/editor/tag_html/tag/privacy_policy");
        });

        binding.btnLoginGuest.setOnClickListener((v) -> {
            if (!binding.checkBoxAgreement.isChecked()) {
                App.toast(getActivity(), "请阅读并同意协议！");
                return;
            }
            Map<String, Object> params = App.buildParams();
            // Guest login sends only the base params from App.buildParams, with no username or
            // password, and handles the reply the same way as the normal login.
            App.postsHtml("/api/login/login_guest", params, (o) -> {
                if (o.isFail()) {
                    App.toast(this, o.value("msg"));
                    return;
                }
                App.JsonValue json = o.obj("data");
                App.v(json.toString());
                App.setLoginUser(getActivity(), json);
                App.go(this, App.mainActivity);
            });
        });

        // Ticks the agreement box first so the guest button's check passes, then fires that
        // button's listener from code.
        Action onLoginGuest = () -> {
            binding.checkBoxAgreement.setChecked(true);
            binding.btnLoginGuest.callOnClick();
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // Forwards the result to App in the same way BaseActivity.onActivityResult does.
        App.onActivityResult(resultCode, data);
    }
}
