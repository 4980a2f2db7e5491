/*
 * Supplies the launch screen's data, with each result delivered on the main thread. Init builds
 * parameters with RequestInfoModel and posts them through HttpClient's service. It parses the
 * reply with Gson before the switch to the main thread, stores the raw JSON, user id and ad switch
 * in PrefShare, and publishes the entity, or null after an error, to a fresh LiveData. WelHomePage
 * reads cached home JSON from the database once the "first" value is set, and otherwise delegates
 * to HomePage. appsFlyer uploads the launch values and only reacts to failures.
 */
package com.dorbevik.welcome;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.HomeInfoEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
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


public class WelcomeViewModel extends BaseViewModel {
    public String TAG = "WelcomeViewModel";

    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * requestTime is set when Init starts, and responseTime once a reply body has been read.
     */
    private long requestTime, responseTime;

    /**
     * Returns a new LiveData per call, so each observer sees only its own request, with the value
     * arriving later on the main thread.
     */
    public MutableLiveData<InItIfoEntity> Init(String isOrganic, final String isFirst, final String afMediaSource, final String deviceId, final String afMatchType, final String afData) {
        final MutableLiveData<InItIfoEntity> liveData = new MutableLiveData<>();
        requestTime = System.currentTimeMillis();
        // The six values go to RequestInfoModel in the order received; WelcomeActivity sends
        // Organic and isFirst as "0" or "1" strings.
        Map<String, String> stringStringMap = RequestInfoModel.getInstance(mContext).Init(isOrganic, isFirst, afMediaSource, deviceId, afMatchType, afData);
        HttpClient.Builder.getHttpService().Init(stringStringMap)
                .flatMap(new Function<ResponseBody, ObservableSource<InItIfoEntity>>() {
                    @Override
                    public ObservableSource<InItIfoEntity> apply(ResponseBody responseBody) {
                        try {
                            //请求到的数据 转为String
                            if (responseBody == null) {
                                return null;
                            }
                            // The body is read once into a string. Gson parses it before
                            // saveInitData runs, so malformed JSON throws into the catch and
                            // nothing from this reply is stored.
                            String data = responseBody.string();
                            LogPrint.logD(TAG, "------responseBody====" + data);
                            InItIfoEntity inItIfoEntity = new Gson().fromJson(data, InItIfoEntity.class);
                            PrefShare.getInstance().saveInitData(data);
                            responseTime = System.currentTimeMillis();
                            if (inItIfoEntity != null) {
                                int UserId = inItIfoEntity.getUserId();
                                // The int user id is stored as its decimal text, e.g. 42 becomes
                                // "42".
                                PrefShare.getInstance().saveUserId(UserId + "");

                                String SubscribeSwitch = inItIfoEntity.getSubscribeSwitch();
                                PrefShare.getInstance().remove("TransitionPageUrl");
                                String transition_page_url = PrefShare.getInstance().getTransitionPageUrl();
                                String adSwitch = inItIfoEntity.getAdSwitch();
                                // WelcomeActivity.startMainActivity later compares this saved
                                // switch with "1" to decide whether to wait for an ad.
                                PrefShare.getInstance().saveAdSwitch(adSwitch);
                                // ObservableJust emits the one entity and completes, so onNext
                                // runs once per successful reply.
                                return new ObservableJust<>(inItIfoEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InItIfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(InItIfoEntity inItIfoEntity) {
                        liveData.setValue(inItIfoEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors become a toast carrying the message plus a null value, which
                        // WelcomeActivity routes to initHomePage like an empty reply.
                        String tips = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, tips);
                        ToastMsg.show(BaseApplication.getContext(), tips);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }


    /**
     *  请求首页数据
     */
    public MutableLiveData<HomePageEntity> WelHomePage() {
        // When "first" is set, the home data is read from the local table and parsed
        // synchronously. setValue runs before the caller observes, and LiveData delivers that
        // stored value once the observer is active. Otherwise HomePage fills the same LiveData.
        final MutableLiveData<HomePageEntity> liveData = new MutableLiveData<>();
        String first = PrefShare.getInstance().getFirst();
        if (!TextUtils.isEmpty(first)) {
            HomeInfoEntity user = MySQLManager.getInstance(mContext).queryHomeInfo();
            if (user != null) {
                String HomePage = user.getHomePage();
                HomePageEntity homePageEntity = new Gson().fromJson(HomePage, HomePageEntity.class);
                liveData.setValue(homePageEntity);
            }
        } else {
            HomePage(liveData);
        }
        return liveData;
    }



    public void appsFlyer(String isOrganic, String is_first_launch, final String afMediaSource, final String deviceId, final String afMatchType, final String afData) {
        Map<String, String> map = RequestInfoModel.getInstance(mContext).setUploadAfData(isOrganic, is_first_launch + "", afMediaSource, deviceId, afMatchType);
        // The reply body is passed through and ignored; only errors do anything, being logged and
        // given to HttpState.getStateErr.
        HttpClient.Builder.getHttpService().UploadAfData(map).flatMap(new Function<ResponseBody, ObservableSource<ResponseBody>>() {
            @Override
            public ObservableSource<ResponseBody> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null) {
                        return new ObservableJust<>(responseBody);
                    } else {
                        return null;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody s) {


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onCreate() {
        // Lifecycle hook that only logs; onResume and onStop do nothing.
        LogPrint.logD(TAG, "----==onCreate");

    }

    @Override
    public void onDestroy() {
        // Cleanup is delegated to the inherited onClear before logging.
        onClear();
        LogPrint.logE(TAG, "-----onDestroy");
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }
}
