/*
 * Submits the user's contact information as feedback and reports the server's verdict through a
 * LiveData. setFeedbackData builds the request map with RequestInfoModel, calls the Feedback
 * service, and parses the body with Gson inside flatMap. It then delivers the outcome to an
 * observer on the main thread. A reply with result 0 lands in the returned LiveData; every other
 * outcome shows a toast and sets null there.
 */
package com.dorbevik.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.FeedBackEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;
import com.synetro.R;

import java.util.Map;

import okhttp3.ResponseBody;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableJust;


/**
 * 用户反馈
 */
public class FeedBackViewModel extends BaseViewModel {
    /**
     * Log tag from the class's simple name; it is a public, non-final field rather than a
     * constant.
     */
    public String TAG = FeedBackViewModel.class.getSimpleName();

    public FeedBackViewModel(@NonNull Application application) {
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
     * 提交反馈内容，服务器返回 result 为 0 时发出反馈结果
     */
    public MutableLiveData<FeedBackEntity> setFeedbackData(String contactInformation) {
        // A new LiveData per call, holding no value when returned and filled later, so callers
        // must observe this instance rather than read it at once.
        MutableLiveData<FeedBackEntity> entityMutableLiveData = new MutableLiveData<>();
        // contactInformation is the only caller input; every other request parameter comes from
        // RequestInfoModel.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setFeedbackData(contactInformation);
        HttpClient.Builder
                .getHttpService().Feedback(hashMap)
                .flatMap(new Function<ResponseBody, ObservableSource<FeedBackEntity>>() {
                    @Override
                    public ObservableSource<FeedBackEntity> apply(ResponseBody responseBody) {
                        if (responseBody == null) {
                            // Returning null from a flatMap mapper makes RxJava end the stream
                            // with an error, so onError below runs instead of onNext.
                            return null;
                        }
                        try {
                            // string() reads the whole body and may be called only once per body;
                            // an I/O failure here falls into the catch.
                            String s = responseBody.string();
                            LogPrint.logD(TAG, "------responseBody====" + s);
                            FeedBackEntity feedBackEntity = new Gson().fromJson(s, FeedBackEntity.class);
                            if (feedBackEntity != null) {
                                // Only result 0 is passed on. Any other code, an empty or
                                // malformed body, or an exception all end at the error return
                                // below.
                                if (feedBackEntity.getResult() == 0) {
                                    return new ObservableJust<>(feedBackEntity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The error carries the app's R.string.error text, which onError then
                        // shows as the toast message.
                        return Observable.error(new Exception(mContext.getString(R.string.error)));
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
                    public void onNext(FeedBackEntity data) {
                        // Runs on the main thread because of observeOn(mainThread), which setValue
                        // requires.
                        entityMutableLiveData.setValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String error = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, error);
                        // Failure path: log, toast the exception message, and set null so
                        // observers get a value on failure as well.
                        ToastMsg.show(BaseApplication.getContext(), e.getMessage());
                        entityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after onNext for a result-0 reply, because an error ends
                        // the stream without onComplete.
                        onClear();
                    }
                });
        return entityMutableLiveData;
    }
}
