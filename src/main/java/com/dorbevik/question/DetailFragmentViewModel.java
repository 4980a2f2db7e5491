/*
 * Sends question answers to the server and hands the outcome back through a LiveData. The request
 * parameters come from RequestInfoModel. The response body is parsed with Gson into a
 * QuestionResponse, and the result is delivered on the main thread. Each call returns its own new
 * LiveData: success sets the parsed response, and any failure shows a toast and sets null. The
 * subscription is passed to addDisposable so the base view model can dispose it.
 */
package com.dorbevik.question;

import io.reactivex.functions.Function;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

public class DetailFragmentViewModel extends BaseViewModel {
    public String TAG = "DetailFragmentViewModel";

    public DetailFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
    }

    /**
     * 提交信息
     */
    @SuppressLint("CheckResult")
    public MutableLiveData<QuestionResponse> getQuestionSubmit(String skipId, String answers) {

        // A fresh LiveData per call, so observers of an earlier submit never see later results.
        MutableLiveData<QuestionResponse> liveData = new MutableLiveData<>();

        Map<String, String> map = RequestInfoModel.getInstance(mContext).questionSubmit(skipId, answers);

        HttpClient.Builder.getHttpService()
                .QuestionSubmit(map)
                .flatMap(new Function<ResponseBody, ObservableSource<QuestionResponse>>() {
                    @Override
                    public ObservableSource<QuestionResponse> apply(@NonNull ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // OkHttp's string() reads the whole body and closes it, so it is
                                // read once here.
                                String response = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + response);
                                // Gson returns null for an empty body, which leads to the null
                                // return below.
                                QuestionResponse result = new Gson().fromJson(response, QuestionResponse.class);
                                if (result != null) {
                                    // Only result 0 is emitted. Any other result goes to onError
                                    // with the server's message. For an unparsable body or a null
                                    // parse, null is returned; RxJava treats a null
                                    // ObservableSource as an error, so onError runs.
                                    if (result.getResult() == 0) {
                                        return Observable.just(result);
                                    }
                                    return Observable.error(new Exception(result.getMessage()));
                                } else {
                                    return null;
                                }
                            } catch (Exception e) {
                                // Read and parse exceptions are only printed; control falls
                                // through to the null return, which ends in onError.
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Handing the disposable to the base class lets it cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull QuestionResponse questionResponse) {
                        liveData.setValue(questionResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        String msg = e.getMessage();
                        LogPrint.logD(TAG, "-------===" + msg);
                        // Shows the throwable's message: the server's for a refused submit,
                        // RxJava's own text for a null mapper result.
                        ToastMsg.show(BaseApplication.getContext(), msg);
                        // Null tells observers the submit failed; they get no error object.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return liveData;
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
}
