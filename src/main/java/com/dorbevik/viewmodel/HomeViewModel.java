package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HomePageEntity;

/**
 * View model of HomeFragment: the home page data when no entity was handed over, and the
 * tracking inherited from BaseViewModel.
 */
public class HomeViewModel extends BaseViewModel {
    public String TAG = HomeViewModel.class.getSimpleName();

    public HomeViewModel(@NonNull Application application) {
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

    /**
     * 获取首页数据
     * Returned at once; the value arrives with the NewHomePage response (null when the request
     * fails; nothing when the page comes back empty).
     */
    public MutableLiveData<HomePageEntity> getHomePage() {
        MutableLiveData<HomePageEntity> entityMutableLiveData = new MutableLiveData<>();
        HomePage(entityMutableLiveData);
        return entityMutableLiveData;
    }
}
