/*
 * Requests the lucky detail data and sends the user's submitted profile to the server through the
 * shared HTTP service, exposing each answer as a LiveData. Each public request method builds a
 * parameter map with RequestInfoModel, reads and logs the raw response body on an IO thread, and
 * parses it with Gson. It then delivers the parsed entity on the main thread. A server result
 * other than success, or a parse error, ends the stream in onError, which shows a toast and posts
 * null. The lifecycle overrides are empty.
 */
package com.dorbevik.lucky;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.FeedBackEntity;
import com.selvenor.entitys.LuckyDetailEntity;
import com.selvenor.entitys.TestEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import io.reactivex.internal.operators.observable.ObservableJust;

import okhttp3.ResponseBody;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.schedulers.Schedulers;

public class LuckyDetailViewModel extends BaseViewModel {
    /**
     * Used as the log tag and appended to the error toast text.
     */
    public String TAG = LuckyDetailViewModel.class.getSimpleName();

    public LuckyDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    /*
     * lucky page Detail data
     * */
    public MutableLiveData<LuckyDetailEntity> getLuckyDetailData(String skipId) {
        // Each call creates a fresh LiveData and starts a new request, so callers must observe the
        // instance returned here rather than an earlier one.
        MutableLiveData<LuckyDetailEntity> entityMutableLiveData = new MutableLiveData<>();
        // Today's date as year-month-day in the device's default time zone, sent with the item id
        // in the request map.
        String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        Map<String, String> map = RequestInfoModel.getInstance(mContext).setLuckyDetailData(skipId, mCurrentDate);
        HttpClient.Builder
                .getHttpService()
                .LuckyDetail(map)
                .flatMap(new Function<ResponseBody, ObservableSource<LuckyDetailEntity>>() {
                    @Override
                    public ObservableSource<LuckyDetailEntity> apply(ResponseBody body) {
                        String responseBody;
                        try {
                            if (body != null) {
                                // string() reads and consumes the whole body, so it can be read
                                // only once; the same text is then logged and parsed.
                                responseBody = body.string();
                                LogPrint.logD(TAG, "------responseBody====" + responseBody);

                                LuckyDetailEntity model = new Gson().fromJson(responseBody, LuckyDetailEntity.class);
                                // Here the result is compared as the string "0". A missing result
                                // makes equals throw, which the catch below turns into the null
                                // return.
                                if (model != null && model.getResult().equals("0")) {
                                    // Emits the single parsed entity and then completes, which
                                    // leads to onNext followed by onComplete.
                                    return new ObservableJust<>(model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LuckyDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class as soon as the stream
                        // starts, before any item arrives.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(LuckyDetailEntity model) {
                        entityMutableLiveData.setValue(model);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String tips = "-------===" + throwable.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), tips);
                        // Posting null lets observers tell a failed request from one still in
                        // flight.
                        entityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // onError and onComplete never both run for one stream, so onClear is
                        // reached only after a successful delivery.
                        onClear();
                    }
                });

        return entityMutableLiveData;
    }

    /*
     * lucky page You may like data
     * */
    public MutableLiveData<TestEntity> getYouLikeList() {
        // getYouLike fills this LiveData itself; the method only creates it and hands it back.
        MutableLiveData<TestEntity> testEntityMutableLiveData = new MutableLiveData<>();
        getYouLike(testEntityMutableLiveData);
        return testEntityMutableLiveData;
    }

    /**
     * Follows the same request, parse, filter and deliver path as getLuckyDetailData, but for the
     * name, gender and birthday form.
     */
    public MutableLiveData<FeedBackEntity> setSubmitInfo(String name, String gender, String birthday) {
        MutableLiveData<FeedBackEntity> FeedBackEntityMutableLiveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext).setSubmitInfoData(name, gender, birthday);
        HttpClient.Builder
                .getHttpService()
                .SubmitInfo(map)
                .flatMap(new Function<ResponseBody, ObservableSource<FeedBackEntity>>() {
                    @Override
                    public ObservableSource<FeedBackEntity> apply(ResponseBody body) {
                        String responseBody;
                        try {
                            if (body != null) {
                                responseBody = body.string();
                                LogPrint.logD(TAG, "------responseBody====" + responseBody);
                                FeedBackEntity model = new Gson().fromJson(responseBody, FeedBackEntity.class);
                                // Unlike the detail response, this result is compared as the
                                // integer 0.
                                if (model != null && model.getResult() == 0) {
                                    return new ObservableJust<>(model);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedBackEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(FeedBackEntity model) {
                        FeedBackEntityMutableLiveData.setValue(model);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String tips = "-------===" + throwable.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), tips);
                        FeedBackEntityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });

        return FeedBackEntityMutableLiveData;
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
