/*
 * Splash screen that waits two seconds, then routes by the is_login flag that LoginActivity
 * stores: 1 opens HomeActivity, and anything else opens LoginActivity.
 */
package com.privatra.feitianshu;

import android.content.Intent;
import android.os.Bundle;

import com.privatra.feitianshu.util.Utils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the UI thread; startActivity and
                // finish are called from there.
                if (Utils.storageGetInt(SplashActivity.this, "is_login") == 1) {
                    // 已登录
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                } else {
                    // 未登录
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                }
                finish();
            }
        }, 2000);

    }

}
