/*
 * Runs two background tasks for the baby screens, each returning a fresh MutableLiveData that the
 * caller observes for one result. babyTogether uploads two photo paths with a product id and sex
 * through RequestInfoModel and parses the JSON reply into BabyTogetherEntity. getFindFaceTask
 * finds one face in an image file, crops a box around it, saves and compresses the crop and
 * delivers the resulting File. Both do their work on the io scheduler, deliver on the main thread,
 * hand the subscription to addDisposable and set null into the LiveData on error.
 */
package com.dorbevik.baby;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.http.HttpUtils;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.image.ImageUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import top.zibin.luban.OnCompressListener;

public class BabyTestSelectViewModel extends BaseViewModel {
    /**
     * Log tag, also appended to the error toast in babyTogether.
     */
    public String TAG = "BabyTestSelectViewModel";

    public BabyTestSelectViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The lifecycle hooks do nothing here.
     */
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
     * 上传照片比对
     */
    public MutableLiveData<BabyTogetherEntity> babyTogether(String path1, String path2, String productId, String babySex) {
        // Created per call and returned at once; the request starts on subscribe below, so the
        // value arrives later as the parsed entity or null.
        final MutableLiveData<BabyTogetherEntity> liveData = new MutableLiveData<>();
        ObservableCreate<BabyTogetherEntity> observable = new ObservableCreate<>(new ObservableOnSubscribe<BabyTogetherEntity>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<BabyTogetherEntity> emitter) {
                // Posts to baseUrl plus the upload path; the okhttp callbacks run off the main
                // thread, and observeOn moves delivery to the main thread, which setValue
                // requires.
                RequestInfoModel.getInstance(mContext).setBabyTogether(HttpUtils.baseUrl + "/api/babytogether/upload/img", path1, path2, productId, babySex, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogPrint.logE(TAG, "-------err-===" + e.getMessage());
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // A failure while reading the body or parsing the JSON is caught and
                        // passed on as onError, so the observer sets null.
                        try {
                            String responseStr = response.body().string();
                            BabyTogetherEntity togetherEntity = new Gson().fromJson(responseStr, BabyTogetherEntity.class);
                            LogPrint.logE(TAG, "-------response-===" + responseStr);

                            emitter.onNext(togetherEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                });

            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BabyTogetherEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base class through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(BabyTogetherEntity babyTogetherEntity) {
                        liveData.setValue(babyTogetherEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged and shown as a toast with its message and TAG, then
                        // null is set so observers can tell failure from success.
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        // 显示Toast提示
                        ToastMsg.show(BaseApplication.getContext(), "-------===" + e.getMessage() + TAG);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }


    public MutableLiveData<File> getFindFaceTask(String facePath) {
        final MutableLiveData<File> liveData = new MutableLiveData<>();
        ObservableCreate<File> observable = new ObservableCreate<>(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<File> emitter) {
                // The decoded bitmap is copied to RGB_565 because android.media.FaceDetector only
                // accepts bitmaps in that format; the detector is sized to the bitmap and looks
                // for at most one face.
                Bitmap originBitmap = BitmapFactory.decodeFile(facePath).copy(Bitmap.Config.RGB_565, true);
                FaceDetector detector = new FaceDetector(originBitmap.getWidth(), originBitmap.getHeight(), 1);
                FaceDetector.Face[] faces = new FaceDetector.Face[1];
                int count = detector.findFaces(originBitmap, faces);
                if (count > 0) {
                    PointF pointF = new PointF();
                    FaceDetector.Face face = faces[0];
                    face.getMidPoint(pointF);
                    float eye = face.eyesDistance();

                    LogPrint.logE(TAG, "------=pointF====" + pointF.x + "-----===" + pointF.y);
                    // The box is the face midpoint plus or minus the eye distance, widened by 100
                    // px left and right, 50 px above and 110 px below. E.g. midpoint (300, 400)
                    // with eye distance 60 gives left 140, top 290, right 460, bottom 570.
                    int left = (int) (pointF.x - eye) - 100;
                    int top = (int) (pointF.y - eye) - 50;
                    int right = (int) (pointF.x + eye) + 100;
                    int bottom = (int) (pointF.y + eye)+110;
                    Rect rect = new Rect(left, top, right, bottom);
                    Bitmap newImage = com.selvenor.image.ImageUtil.bitmapByRect(originBitmap, originBitmap.getWidth(), originBitmap.getHeight(), rect);
                    Bitmap newBitmap = com.selvenor.image.ImageUtil.cropFaceBitmap(newImage, false);
                    // The crop is saved first and then compressed into the same face folder.
                    final String faceUrl = ImageUtil.saveImgBitmap(newBitmap, FileUtils.getFacePath());
                    ImageUtil.LunbanCompression(faceUrl, FileUtils.getFacePath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // When compression wrote a different file, the uncompressed copy is
                            // deleted so only the compressed file remains.
                            if (!TextUtils.equals(file.getPath(), faceUrl)) {
                                File fileUrl = new File(faceUrl);
                                fileUrl.delete();
                            }
                            emitter.onNext(file);
                        }

                        @Override
                        public void onError(Throwable error) {
                            emitter.onError(null);
                        }
                    });


                } else {
                    // No face found ends the task with an error, which the observer turns into
                    // null.
                    emitter.onError(null);
                }
            }
        });

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(File file) {
                        // Observers get the compressed face file, or null from onError when no
                        // face was found or compression failed.
                        liveData.setValue(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
