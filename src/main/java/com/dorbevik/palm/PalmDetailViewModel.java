package com.dorbevik.palm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseViewModel;

/**
 * View model of PalmDetailFragment and PlayReadyActivity. Its requests, getPalmDetail and setDataBury,
 * are inherited from BaseViewModel.
 */
public class PalmDetailViewModel extends BaseViewModel {
    public String TAG = PalmDetailViewModel.class.getSimpleName();

    public PalmDetailViewModel(@NonNull Application application) {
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
