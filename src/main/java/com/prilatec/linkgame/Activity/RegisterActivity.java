/*
 * Registration page: submit posts username and password as a form to /api/login/register, toasts
 * the server's msg and closes the page when the reply succeeds.
 */
package com.prilatec.linkgame.Activity;

import android.os.Bundle;
import android.widget.EditText;

import com.prilatec.libs.utils.App;
import com.prilatec.linkgame.R;

import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        EditText etv_username = findViewById(R.id.username);
        EditText etv_password = findViewById(R.id.password);

        findViewById(R.id.submit).setOnClickListener((v) -> {
            // buildParams adds the saved token when one exists, so it is sent with the form too.
            Map<String, Object> params = App.buildParams();
            params.put("username", etv_username.getText().toString());
            params.put("password", etv_password.getText().toString());
            App.postsHtml("/api/login/register", params, (o) -> {
                // The toast shows on both outcomes; on the FAIL fallback it shows the network
                // error text.
                App.toast(this, o.value("msg"));
                // 注册成功，回到登录页
                if (!o.isFail()) {
                    finish();
                }
            });
        });
    }
}
