/*
 * Empty lifecycle hooks over BaseViewModel; the test result screen gets its behaviour only from
 * the base class, so changes to that behaviour belong there.
 */
package com.dorbevik.question;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * 测试结果页：只用到 BaseViewModel 的 setDataBury
 */
public class TestResultPageViewModel extends BaseViewModel {
    public String TAG = TestResultPageViewModel.class.getSimpleName();

    public TestResultPageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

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
