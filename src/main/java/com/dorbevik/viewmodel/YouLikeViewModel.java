package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.TestEntity;

/**
 * View model of YouLikeFragment: the "you may like" list, and the tracking inherited from
 * BaseViewModel.
 */
public class YouLikeViewModel extends BaseViewModel {
    public String TAG = YouLikeViewModel.class.getSimpleName();

    public YouLikeViewModel(@NonNull Application application) {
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

    /*
     * You may like data
     * */
    public MutableLiveData<TestEntity> getYouLikeList() {
        // Returned before getYouLike delivers anything; null arrives after a failure.
        MutableLiveData<TestEntity> testEntityMutableLiveData = new MutableLiveData<>();
        getYouLike(testEntityMutableLiveData);
        return testEntityMutableLiveData;
    }
}
