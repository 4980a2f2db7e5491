/*
 * A result-screen view model whose four lifecycle hooks do nothing; apart from its constructor and
 * TAG it defines no behaviour, so any change in behaviour belongs in BaseViewModel.
 */
package com.dorbevik.face;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * 结果页（老照片、特殊脸型）：只用到 BaseViewModel 的 setDataBury
 */
public class FaceOldResponseViewModel extends BaseViewModel {
    public String TAG = FaceOldResponseViewModel.class.getSimpleName();

    public FaceOldResponseViewModel(@NonNull Application application) {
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
