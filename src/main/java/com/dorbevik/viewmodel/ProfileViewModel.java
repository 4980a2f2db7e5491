/*
 * Loads user center data and asks the server to clear the cache, for the profile screen. Both
 * methods follow one chain: build a parameter map with RequestInfoModel, call the HTTP service,
 * and read the body in flatMap. They then switch to the main thread and write the outcome into a
 * LiveData created for that call. getUserCenter parses JSON into UserCenterEntity and passes it on
 * only when its items are present; setCleanCache passes the raw reply text. Both set null on
 * failure, but only getUserCenter shows a toast and hands its subscription to addDisposable.
 */
package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.UserCenterEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.ResponseBody;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.Observable;


public class ProfileViewModel extends BaseViewModel {
    public String TAG = ProfileViewModel.class.getSimpleName();

    public ProfileViewModel(@NonNull Application application) {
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
     * 获取userCenter数据
     * 该模块获取用户中心页面的数据
     */
    public MutableLiveData<UserCenterEntity> getUserCenter() {
        // Fresh LiveData per call, empty on return; the parsed entity or null arrives later on the
        // main thread.
        MutableLiveData<UserCenterEntity> entityMutableLiveData = new MutableLiveData<>();
        // The request needs no caller input; RequestInfoModel builds the whole map.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).getUserCenterModel();
        HttpClient.Builder
                .getHttpService().UserCenter(hashMap)
                .flatMap(new Function<ResponseBody, ObservableSource<UserCenterEntity>>() {
                    @Override
                    public ObservableSource<UserCenterEntity> apply(ResponseBody responseBody) {
                        if (responseBody == null) {
                            // A null source from the mapper is turned into onError by RxJava, so
                            // the observer below sets null.
                            return null;
                        }
                        try {
                            String s = responseBody.string();
                            LogPrint.logD(TAG, "------responseBody====" + s);
                            UserCenterEntity userCenterEntity = new Gson().fromJson(s, UserCenterEntity.class);
                            if (userCenterEntity != null) {
                                // The entity passes only when getItems() is non-null. A reply that
                                // parses but lacks items falls through to the null return and is
                                // handled as an error.
                                if (userCenterEntity.getItems() != null) {
                                    return new ObservableJust<>(userCenterEntity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for a missing items list, a null parse or an exception; each
                        // becomes onError downstream.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserCenterEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserCenterEntity data) {
                        // Runs on the main thread because of observeOn, as setValue requires.
                        entityMutableLiveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, error);
                        // Shows the raw exception message as a toast, then sets null so observers
                        // receive a value on failure too.
                        ToastMsg.show(BaseApplication.getContext(), e.getMessage());
                        entityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // Only reached after a successful onNext, since an error ends the stream
                        // without onComplete.
                        onClear();
                    }
                });
        return entityMutableLiveData;
    }

    /**
     * 清除Cache
     * 该模块请求一个清除Cache的接口，结果直接以字符串接收，不用CleanCacheEntity
     */
    public MutableLiveData<String> setCleanCache() {
        // Carries the server's reply as plain text rather than a parsed entity, so its element
        // type is String.
        MutableLiveData<String> entityMutableLiveData = new MutableLiveData<>();
        Map<String, String> hashMap =
                RequestInfoModel.getInstance(mContext).setCleanCacheModel();
        HttpClient.Builder
                .getHttpService().CleanCache(hashMap)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) {
                        if (responseBody == null) {
                            return null;
                        }
                        try {
                            String s = responseBody.string();
                            LogPrint.logD(TAG, "------CleanCache====" + s);

                            // The body text is emitted as is, with no parsing and no result-code
                            // check.
                            return Observable.just(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached after string() failed. Like the null-body case, it is converted
                        // to onError and so ends as a null value.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String data) {
                        // Whatever text the server returned, including an error reply, reaches the
                        // LiveData; interpreting it is left to the observer.
                        entityMutableLiveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, error);
                        // Failures are logged and set null, without a toast.
                        entityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return entityMutableLiveData;

    }


}
