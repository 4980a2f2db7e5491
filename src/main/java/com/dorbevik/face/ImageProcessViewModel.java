/*
 * Runs three face-processing requests and hands each result to the UI through a new
 * MutableLiveData that the method returns at once and fills later. getChangeAge and
 * getSpecialFaceResult send a parameter map built by RequestInfoModel to the HTTP service. They
 * parse the JSON body with Gson inside flatMap and pass on only results whose result code is zero.
 * setSpecialFace wraps a file-upload Callback in an Observable and passes on whatever the server
 * returns. Every chain does its work on the IO scheduler, delivers on the main thread, hands its
 * Disposable to addDisposable, and on any error logs, shows a toast and posts null.
 */
package com.dorbevik.face;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.OldFaceResponse;
import com.selvenor.entitys.SpecialFaceEntity;
import com.selvenor.entitys.SpecialFaceRet;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpUtils;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callers observe the LiveData a method returns; each call starts its own request and creates its
 * own LiveData, so earlier instances keep their own results.
 */
public class ImageProcessViewModel extends BaseViewModel {
    public String TAG = ImageProcessViewModel.class.getSimpleName();

    public ImageProcessViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<OldFaceResponse> getChangeAge(String body) {
        MutableLiveData<OldFaceResponse> data = new MutableLiveData<>();
        // RequestInfoModel turns the raw body string into the request parameters; this map is the
        // only input the ChangeAge call receives.
        Map<String, String> paramsMap = RequestInfoModel.getInstance(mContext).setChangeAgeModel(body);
        HttpClient.Builder.getHttpService()
                .ChangeAge(paramsMap)
                .flatMap(new Function<ResponseBody, ObservableSource<OldFaceResponse>>() {
                    @Override
                    public ObservableSource<OldFaceResponse> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body and consumes it, so the text is
                                // read once into responseStr and that same copy is both logged and
                                // parsed.
                                String responseStr = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + responseStr);
                                OldFaceResponse facePageResult = new Gson().fromJson(responseStr, OldFaceResponse.class);
                                // Only result code 0 passes; a body whose result is 1, for
                                // example, skips this branch and reaches the null return below.
                                if (facePageResult != null && facePageResult.getResult() == 0) {
                                    return new ObservableJust<>(facePageResult);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Returning null from the flatMap mapper makes RxJava signal a
                        // NullPointerException to onError, so an empty body, a parse failure or a
                        // nonzero code all end in a toast and a posted null.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OldFaceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the subscription to addDisposable ties its disposal to the base
                        // view model rather than to this method's caller.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OldFaceResponse facePreviewResult) {
                        // setValue is allowed here only because observeOn moved delivery to the
                        // main thread; LiveData.setValue called from a background thread throws.
                        data.setValue(facePreviewResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errmsg = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, errmsg);
                        ToastMsg.show(BaseApplication.getContext(), errmsg);
                        // Observers of the returned LiveData must read null as failure.
                        data.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // ObservableJust completes right after its single item, so onClear runs
                        // after each successful delivery.
                        onClear();
                    }
                });
        return data;
    }

    public MutableLiveData<SpecialFaceEntity> getSpecialFaceResult(String body) {
        MutableLiveData<SpecialFaceEntity> data = new MutableLiveData<>();
        Map<String,String> paramsMap = RequestInfoModel.getInstance(mContext).setSpecialFaceResultModel(body);
        HttpClient.Builder.getHttpService()
                .SpecialFaceResult(paramsMap)
                .flatMap(new Function<ResponseBody, ObservableSource<SpecialFaceEntity>>() {
                    @Override
                    public ObservableSource<SpecialFaceEntity> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String responseStr = responseBody.string();
                                LogPrint.logD(TAG, "------SpecialFaceResult====" + responseStr);
                                SpecialFaceEntity facePageResult = new Gson().fromJson(responseStr, SpecialFaceEntity.class);
                                // Here the result code is a String compared with equals; if
                                // getResult() returns null the call throws inside the try, is
                                // caught, and the method returns null like any other failure.
                                if (facePageResult != null && facePageResult.getResult().equals("0")) {
                                    return new ObservableJust<>(facePageResult);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialFaceEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SpecialFaceEntity facePreviewResult) {
                        data.setValue(facePreviewResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errmsg = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, errmsg);
                        ToastMsg.show(BaseApplication.getContext(), errmsg);
                        data.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return data;
    }

    /**
     * These lifecycle overrides are empty and do not call super, so this view model does no work
     * on resume, stop, destroy or create.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }

    /**
     * Uploads the picture at filePath to the special-face service asynchronously.
     */
    public MutableLiveData<SpecialFaceRet> setSpecialFace(String filePath, String productId) {
        MutableLiveData<SpecialFaceRet> data = new MutableLiveData<>();
        // ObservableCreate runs this lambda when subscribed, and subscribeOn places that on the IO
        // scheduler; the emitter is then driven from the upload Callback.
        new ObservableCreate<>((ObservableOnSubscribe<SpecialFaceRet>) emitter -> {
            // The upload goes to /api/specialface/upload/img under HttpUtils.baseUrl and carries
            // the local file path and the product id.
            RequestInfoModel.getInstance(mContext).specialFace(HttpUtils.baseUrl + "/api/specialface/upload/img", filePath, productId, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogPrint.logE(TAG, "-------err-===" + e.getMessage());
                    // A transport IOException goes straight to onError below, which toasts its
                    // message and posts null.
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // A body that is not JSON, or one that cannot be read, reaches onError
                        // below, which posts null.
                        String resultStr = response.body().string();
                        SpecialFaceRet specialFaceRet = new Gson().fromJson(resultStr, SpecialFaceRet.class);
                        LogPrint.logE(TAG, "-------response-===" + resultStr);
                        // The parsed object is passed on without checking any result code, unlike
                        // the two requests above, so observers receive whatever the server
                        // returned.
                        emitter.onNext(specialFaceRet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            });

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialFaceRet>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SpecialFaceRet specialFaceRet) {
                        data.setValue(specialFaceRet);
                    }

                    @Override
                    public void onError(Throwable e) {
                        String errmsg = "-------===" + e.getMessage();
                        LogPrint.logE(TAG, errmsg);
                        ToastMsg.show(BaseApplication.getContext(), errmsg);
                        data.setValue(null);
                    }

                    // This is never reached, because the emitter above only calls onNext or
                    // onError and never signals completion.
                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }


}
