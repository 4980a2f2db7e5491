// Stand-in for okhttputils' com.zhy.http.okhttp.OkHttpUtils (not served): the shared instance and its delivery,
// an Executor that runs tasks on the main thread (where okhttputils reports progress and results).
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor delivery = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils();
            }
        }
        return instance;
    }

    public Executor getDelivery() {
        return delivery;
    }
}
