/*
 * Fetches the palm analysis for the detail screen and delivers it through LiveData. getAnalysePalm
 * builds the request map, calls the AnalysePalm service on the io scheduler and parses the body
 * with Gson. It posts the entity on the main thread when the entity's result is "0". Every failure
 * ends as a toast and a null value, which the activity treats as a cue to retry or fall back.
 */
package com.dorbevik.palm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.AnalysePalmEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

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

public class PalmDetailSearchViewModel extends BaseViewModel {

    public String TAG = "PalmDetailSearchViewModel";

    public PalmDetailSearchViewModel(@NonNull Application application) {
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
        onClear();
    }

    public MutableLiveData<AnalysePalmEntity> getAnalysePalm() {
        // A new LiveData is created per call, so each call issues its own request and only that
        // call's observer sees the outcome.
        MutableLiveData<AnalysePalmEntity> entityMutableLiveData = new MutableLiveData<>();

        Map<String, String> values = RequestInfoModel.getInstance(mContext).setPalmDetailReq();
        HttpClient.Builder.getHttpService().AnalysePalm(values)
                .flatMap(new Function<ResponseBody, ObservableSource<AnalysePalmEntity>>() {
                    @Override
                    public ObservableSource<AnalysePalmEntity> apply(ResponseBody responseBody) {

                        // A missing body ends in a null return; a parse exception or any result
                        // other than "0" goes to onError with its own cause or the server's message.
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body, which happens on the io thread
                                // chosen by subscribeOn below.
                                String json = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + json);
                                AnalysePalmEntity entity = new Gson().fromJson(json, AnalysePalmEntity.class);
                                // Gson returns null for an empty body, which also falls through to
                                // the null return.
                                if (entity!=null){
                                    String result = entity.getResult();
                                    if(result!=null && TextUtils.equals(result,"0")){
                                      return new ObservableJust<>(entity);
                                    }
                                    return Observable.error(new Exception(entity.getMessage()));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                return Observable.error(e);
                            }
                        }

                        // RxJava's flatMap rejects a null source and signals a
                        // NullPointerException to onError, so this path also ends in a toast and a
                        // null value.
                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnalysePalmEntity>() {
                    // Each subscription is registered through addDisposable on the base view
                    // model. onComplete and onDestroy both call onClear.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AnalysePalmEntity analysePalmEntity) {
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread.
                        entityMutableLiveData.setValue(analysePalmEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String message = "-------===" + e.getMessage() + TAG;
                        ToastMsg.show(BaseApplication.getContext(), message);
                        // Posting null instead of leaving the LiveData unset lets the activity's
                        // null branch retry or start the fallback animation.
                        entityMutableLiveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }


                });

        return entityMutableLiveData;
    }
}
