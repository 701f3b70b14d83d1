/*
 * Login screen that keeps one account locally. Registering writes the typed account and password
 * through Utils storage, and logging in compares the typed pair against what was stored. A
 * successful login stores is_login as 1, the flag SplashActivity reads to skip this screen, then
 * opens HomeActivity. The two text links open bundled HTML pages in WebViewActivity, passing the
 * asset URL and a title as extras.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatra.feitianshu.util.Utils;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_activity);

        EditText account = findViewById(R.id.account);
        EditText password = findViewById(R.id.password);

        ImageView registerBtn = findViewById(R.id.register);
        ImageView loginBtn = findViewById(R.id.login);

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account_text = String.valueOf(account.getText());
                String password_text = String.valueOf(password.getText());
                // Checked in two steps: empty fields get one message, then any field under 6
                // characters gets another. For example, account "abc" with password "abcdef" fails
                // the length check.
                if (!TextUtils.isEmpty(account_text) && !TextUtils.isEmpty(password_text)) {
                    if (account_text.length() >= 6 && password_text.length() >= 6) {
                        Utils.storagePut(LoginActivity.this, "account", account_text);
                        Utils.storagePut(LoginActivity.this, "password", password_text);
                    } else Utils.showToast(LoginActivity.this, "账号密码至少在6位数以上");
                } else Utils.showToast(LoginActivity.this, "请输入账号密码");
            }
        });

        CheckBox checkBox = findViewById(R.id.checkbox);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box must be ticked before any credential check runs.
                if (!checkBox.isChecked()) {
                    Utils.showToast(LoginActivity.this, "请先同意用户协议和隐私政策");
                    return;
                }
                String account_text = String.valueOf(account.getText());
                String password_text = String.valueOf(password.getText());

                // Read back on each tap, so a registration made earlier on this same screen is
                // seen.
                String save_account = Utils.storageGetString(LoginActivity.this, "account");
                String save_password = Utils.storageGetString(LoginActivity.this, "password");

                // Empty input is reported before any comparison. Otherwise the input passes if it
                // matches either the stored pair or the fixed pair 123456/123456.
                if (TextUtils.isEmpty(account_text) || TextUtils.isEmpty(password_text))
                    Utils.showToast(LoginActivity.this, "请输入账号密码");
                else if ((account_text.equals(save_account) && password_text.equals(save_password)) || (account_text.equals("123456") && password_text.equals("123456"))) {
                    Utils.storagePut(LoginActivity.this, "is_login", 1);
                    startActivity(new Intent(LoginActivity.this,HomeActivity.class));
                } else Utils.showToast(LoginActivity.this, "账号密码错误");

            }
        });

        TextView privacy = findViewById(R.id.text_privacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // Local asset URL. WebViewActivity loads whatever "url" extra it gets and shows
                // "title" in its header.
                intent.putExtra("url", "file:///android_asset/privacy.html");
                intent.putExtra("title","隐私政策");
                startActivity(intent);
            }
        });

        TextView agreement = findViewById(R.id.text_agreement);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "file:///android_asset/agreement.html");
                intent.putExtra("title","用户协议");
                startActivity(intent);
            }
        });
    }
}
