package com.dorbevik.palm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * View model of PalmFragment and PalmGuideFragment. Its only request, getPalmProductList, is
 * inherited from BaseViewModel.
 */
public class PalmViewModel extends BaseViewModel {
    public String TAG = PalmViewModel.class.getSimpleName();

    public PalmViewModel(@NonNull Application application) {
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
