/*
 * Provides the purchase screen's view model, whose lifecycle hooks do nothing. Each of its two
 * request methods returns a new LiveData at once, and a value is set on it later. getAnnouncement
 * fetches and parses on an IO thread, then delivers either the parsed entity or null on the main
 * thread.
 */
package com.dorbevik.googlesub;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.AnnouncementEntity;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

public class PlayReadyViewModel extends BaseViewModel {
    public String TAG = "PlayReadyViewModel";

    public PlayReadyViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 访问欢迎页
     */
    public MutableLiveData<HomePageEntity> WelHomePage() {

        // A fresh LiveData is created per call, passed to HomePage and returned before any value
        // is set, so callers must observe it.
        MutableLiveData<HomePageEntity> homePageEntityMutableLiveData = new MutableLiveData<>();
        HomePage(homePageEntityMutableLiveData);
        return homePageEntityMutableLiveData;
    }

    /**
     * 获取公告
     */
    public MutableLiveData<AnnouncementEntity> getAnnouncement(String id, String sourceType) {

        MutableLiveData<AnnouncementEntity> announcementLiveData = new MutableLiveData<>();
        // The request parameters come from RequestInfoModel for the given id and sourceType.
        Map<String, String> requestDataMap = RequestInfoModel.getInstance(mContext).setAnnouncementData(id,sourceType);
        HttpClient.Builder.getHttpService().Announcement(requestDataMap)
                .flatMap(new Function<ResponseBody, ObservableSource<AnnouncementEntity>>() {
                    @Override
                    public ObservableSource<AnnouncementEntity> apply(ResponseBody responseBody) {
                        AnnouncementEntity announcementEntity = null;
                        try {
                            if (null != responseBody) {
                                String responseBodyJson = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + responseBodyJson);
                                announcementEntity = new Gson().fromJson(responseBodyJson, AnnouncementEntity.class);
                                return announcementEntity != null ? new ObservableJust<>(announcementEntity) : Observable.<AnnouncementEntity>error(new IOException("empty announcement"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnouncementEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the subscription to the base class through addDisposable.
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(AnnouncementEntity result) {
                        // A successful parse emits a single entity, so at most one value is set
                        // here.
                        announcementLiveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the error text as a toast and then sets null, so
                        // observers must treat null as a failed request.
                        String msg = "------err-===" + e.toString();
                        LogPrint.logD(TAG, msg);
                        ToastMsg.show(BaseApplication.getContext(), msg);
                        announcementLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return announcementLiveData;
    }


}
