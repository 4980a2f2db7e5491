/*
 * Supplies home page data through a LiveData, optionally after a short timed wait. getHomePage
 * creates the LiveData and hands it to HomePage either at once or, when its flag is true, only
 * after a five-tick, one-second interval completes. Of the lifecycle overrides, only onCreate does
 * anything, and it just logs; startCountDown has an empty body.
 */
package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.utils.LogPrint;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomePageViewModel extends BaseViewModel {
    public String TAG = HomePageViewModel.class.getSimpleName();

    public HomePageViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        LogPrint.logE(TAG, "-----==onCreate");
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



    public void startCountDown(){

    }

    /**
     * With isFirST false the LiveData goes straight to HomePage; with true it waits for the timer.
     * Either way it is returned before any value arrives.
     */
    public MutableLiveData<HomePageEntity> getHomePage(boolean isFirST){
        MutableLiveData<HomePageEntity> entityMutableLiveData = new MutableLiveData<>();
        if (!isFirST){
            HomePage(entityMutableLiveData);
        }else{
            //计时发射结束后再请求首页数据
            Observable
                    .intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                            LogPrint.logE(TAG, "-----------onNext");
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // aLong runs 0, 1, 2, 3, 4 from intervalRange(0, 5, 0, 1, SECONDS),
                            // with the first tick immediate and then one per second; the values
                            // are only logged.
                            LogPrint.logE(TAG, "-----------onNext=====" + aLong);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On error only a log line is written and HomePage is never called, so
                            // the LiveData stays without a value.
                            LogPrint.logE(TAG, "-----------onError");
                        }

                        @Override
                        public void onComplete() {
                            LogPrint.logE(TAG, "-----------onComplete");
                            // Completion follows the fifth tick, value 4, about four seconds after
                            // subscribing; only then is HomePage called.
                            HomePage(entityMutableLiveData);
                        }
                    });
        }

        return entityMutableLiveData;
    }


}
