package com.selvenor.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base: keeps the application context for code that has none at hand (PrefShare,
 * ToastMsg callers, RequestInfoModel, FileUtils). It is set as soon as the base context is
 * attached, before any onCreate runs.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
