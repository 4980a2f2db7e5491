/*
 * Fetches a questionnaire's questions and submits its answers over HTTP, turning each JSON reply
 * into an entity delivered through a new MutableLiveData per call. Both requests take the same
 * path: a request map from RequestInfoModel, the service call and Gson parsing inside flatMap on
 * an io thread, then delivery on the main thread. Success posts the parsed entity, and any error
 * shows a toast and posts null, so observers must handle a null value. Each subscription is handed
 * to addDisposable.
 */
package com.dorbevik.question;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.ChooseTopicEntity;
import com.selvenor.entitys.QuestionResponse;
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

public class DetailQuestionViewModel extends BaseViewModel {
    public String TAG = DetailQuestionViewModel.class.getSimpleName();
    public DetailQuestionViewModel(@NonNull Application application) {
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
     * Each accepted item is given hotType, parsed as an int, as its question type, so the caller's
     * hotType applies to every question in the reply.
     */
    public MutableLiveData<ChooseTopicEntity> getDetailQuestion(String skipId, String hotType) {
        MutableLiveData<ChooseTopicEntity> liveData = new MutableLiveData<ChooseTopicEntity>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext).getDetailQuestion(skipId);
        HttpClient.Builder.getHttpService().GetDetailQuestion(map).flatMap(new Function<ResponseBody, ObservableSource<ChooseTopicEntity>>() {
            @Override
            public ObservableSource<ChooseTopicEntity> apply(ResponseBody body) {
                if (null != body) {
                    try {
                        // body.string() reads the whole response once; it runs on the io thread
                        // because of subscribeOn below.
                        String string = body.string();
                        LogPrint.logD(TAG, "------responseBody====" + string);
                        ChooseTopicEntity data = new Gson().fromJson(string, ChooseTopicEntity.class);
                        // Only result 0 with a non-null item list is accepted. An empty body or
                        // another result code returns null; a parse exception goes to onError.
                        if (data != null && data.getResult() == 0 && data.getItem() != null) {
                            for (int i = 0; i < data.getItem().size(); i++) {
                                // hotType must be numeric: "12" becomes 12. Anything else throws
                                // NumberFormatException, which is caught and goes to onError.
                                data.getItem().get(i).setQuestionType(Integer.parseInt(hotType));
                            }
                            // Wraps the parsed entity as a single-item Observable, so onNext fires
                            // once and is followed by onComplete.
                            return new ObservableJust<>(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The real cause goes on to onError, not a null mapper result.
                        return Observable.error(e);
                    }
                }
                // flatMap rejects a null source with a NullPointerException that reaches onError.
                // A non-zero result, a missing item list or an empty body therefore all end as a
                // toast and a null LiveData value.
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChooseTopicEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(ChooseTopicEntity chooseTopicEntity) {
                liveData.setValue(chooseTopicEntity);
            }

            @Override
            public void onError(Throwable e) {
                // The toast shows the throwable's text followed by the tag. Null is then posted so
                // observers see the failure as a null value.
                ToastMsg.show(BaseApplication.getContext(), "-------===" + e + TAG);
                liveData.setValue(null);
            }

            @Override
            public void onComplete() {
            }
        });
        return liveData;
    }

    /**
     * Takes the same path as getDetailQuestion, but any reply with result 0 is accepted and
     * nothing is added to the parsed entity.
     */
    public MutableLiveData<QuestionResponse> getQuestionSubmit(String skipId, String answers) {
        MutableLiveData<QuestionResponse> liveData = new MutableLiveData<QuestionResponse>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext).questionSubmit(skipId, answers);
        HttpClient.Builder.getHttpService().QuestionSubmit(map).flatMap(new Function<ResponseBody, ObservableSource<QuestionResponse>>() {
            @Override
            public ObservableSource<QuestionResponse> apply(ResponseBody body) {
                if (null != body) {
                    try {
                        String string = body.string();
                        LogPrint.logD(TAG, "------responseBody====" + string);
                        QuestionResponse data = new Gson().fromJson(string, QuestionResponse.class);
                        // Only result 0 emits. Any other result falls through to the null return
                        // below and ends in onError.
                        if (data != null && data.getResult() == 0) {
                            return new ObservableJust<>(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The real cause goes on to onError, not a null mapper result.
                        return Observable.error(e);
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QuestionResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(QuestionResponse questionResponseEntity) {
                liveData.setValue(questionResponseEntity);
            }

            @Override
            public void onError(Throwable e) {
                ToastMsg.show(BaseApplication.getContext(), "-------===" + e + TAG);
                liveData.setValue(null);
            }

            @Override
            public void onComplete() {
            }
        });
        return liveData;
    }

}
