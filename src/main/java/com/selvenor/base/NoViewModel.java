package com.selvenor.base;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * Type argument for screens that have no view model of their own (ClassUtil gives null for it).
 */
public class NoViewModel extends BaseViewModel {

    public NoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }
}
