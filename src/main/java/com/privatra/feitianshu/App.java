/*
 * Application entry that runs Utils.handleWebViewDir once per process, before any activity starts.
 */
package com.privatra.feitianshu;

import android.app.Application;

import com.privatra.feitianshu.util.Utils;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.handleWebViewDir(this);
    }
}
