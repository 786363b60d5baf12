/*
 * Installs a CrashHandler as the process-wide default uncaught exception handler at startup, then
 * publishes this application object through a static field.
 */
package com.quavovex.bisoftsuite.custom;

import android.app.Application;

import com.quavovex.bisoftsuite.utility.CrashHandler;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        instance = this;
    }

}
