/*
 * Backs the main screen with three sources: a Google token upload, home page data cached in the
 * local database, and announcements fetched from the server. setSaveGoogleToken and
 * getAnnouncement each build a parameter map through RequestInfoModel and call the matching HTTP
 * service. Each reads the body inside flatMap and handles the result on the main thread.
 * getHomeData instead reads MySQLManager synchronously on the calling thread. The two getters
 * return a fresh LiveData per call, and only getAnnouncement reports failures to the user with a
 * toast.
 */
package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.AnnouncementEntity;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.HomeInfoEntity;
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


/**
 * 主页面逻辑类
 */
public class MainViewModel extends BaseViewModel {
    public String TAG = MainViewModel.class.getSimpleName();

    /**
     * mContext, used by the request methods below, is inherited from BaseViewModel rather than
     * declared here.
     */
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        LogPrint.logD(TAG, "-----==onCreate");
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

    //    将Google token提交到服务器
    public void setSaveGoogleToken(String token) {
        // The token is the only caller input; the rest of the map comes from RequestInfoModel.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setSaveGoogleTokenModel(token);
        HttpClient.Builder
                .getHttpService().SaveGoogleToken(hashMap)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) {
                        if (responseBody == null) {
                            // A null ObservableSource from the mapper makes RxJava signal onError,
                            // which here only logs.
                            return null;
                        }
                        try {
                            String s = responseBody.string();
                            LogPrint.logD(TAG, "------responseBody====" + s);
                            // The raw body text is passed on unparsed; onNext ignores it, so the
                            // reply appears only in this debug log.
                            return Observable.just(s);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached only when string() threw; like the null case above, it ends in
                        // onError.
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

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, with no toast and no retry, so a failed upload
                        // gives the user no feedback.
                        String error = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, error);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    从数据库读取首页数据
    public MutableLiveData<HomePageEntity> getHomeData() {
        // Unlike the network methods, the value is set before this method returns. setValue throws
        // when called off the main thread, so this method must run on the main thread.
        MutableLiveData<HomePageEntity> homePageEntityMutableLiveData = new MutableLiveData<>();
        try {
            HomeInfoEntity userLogin = MySQLManager.getInstance(mContext).queryHomeInfo();
            // With no stored row, the LiveData is left with no value and observers are not
            // notified at all. The exception path, by contrast, sets null.
            if (userLogin != null) {
                String homePage = userLogin.getHomePage();
                // homePage holds the cached page as JSON; a null stored string makes Gson return
                // null, which is then set as the value.
                HomePageEntity homePageEntity = new Gson().fromJson(homePage, HomePageEntity.class);
                homePageEntityMutableLiveData.setValue(homePageEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure in either the database query or the JSON parse ends here with a null
            // value.
            homePageEntityMutableLiveData.setValue(null);
        }
        return homePageEntityMutableLiveData;
    }


    /**
     * 获取公告上数据
     */
    public MutableLiveData<AnnouncementEntity> getAnnouncement(String annoucementTab, String announcementTab2) {
        MutableLiveData<AnnouncementEntity> announcementEntityMutableLiveData = new MutableLiveData<>();
        // Both tab arguments go unchanged to RequestInfoModel, which builds the request map from
        // them.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setAnnouncementData(annoucementTab, announcementTab2);
        HttpClient.Builder
                .getHttpService().Announcement(hashMap)
                .flatMap(new Function<ResponseBody, ObservableSource<AnnouncementEntity>>() {
                    @Override
                    public ObservableSource<AnnouncementEntity> apply(ResponseBody responseBody) {
                        if (responseBody == null) {
                            return null;
                        }
                        try {
                            String s = responseBody.string();
                            LogPrint.logD(TAG, "------responseBody====" + s);
                            AnnouncementEntity announcementEntity = new Gson().fromJson(s, AnnouncementEntity.class);
                            if (announcementEntity != null) {
                                // Any non-null parse is emitted; no field of the entity is checked
                                // before it reaches the LiveData.
                                return new ObservableJust<>(announcementEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached for a null parse or a thrown exception; the null return becomes
                        // onError, which toasts and sets null.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnouncementEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AnnouncementEntity data) {
                        // Delivered on the main thread because of observeOn, as setValue requires.
                        announcementEntityMutableLiveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "------err-===" + e.getMessage();
                        LogPrint.logE(TAG, error);
                        // The toast shows the raw exception message, not a localized string.
                        ToastMsg.show(BaseApplication.getContext(), e.getMessage());
                        announcementEntityMutableLiveData.setValue(null);
                    }

                    // Nothing runs on completion here, whereas the feedback and user center
                    // requests call onClear at this point.
                    @Override
                    public void onComplete() {

                    }
                });
        return announcementEntityMutableLiveData;
    }


}
