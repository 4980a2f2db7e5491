/*
 * A view model for the web page screen. Of its lifecycle hooks only onCreate does anything, and it
 * only writes a debug log line; everything else comes from BaseViewModel.
 */
package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;
import com.selvenor.utils.LogPrint;

/**
 * 网页页面逻辑类
 */
public class WebViewModel extends BaseViewModel {
    public String TAG = WebViewModel.class.getSimpleName();

    public WebViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Logging only; no request starts here.
     */
    @Override
    public void onCreate() {
        LogPrint.logD(TAG, "-----==onCreate");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
