/*
 * Handles encoded camera images, decoded with BitmapFactory.decodeByteArray, as well as saved
 * photos. It rotates images by camera facing, checks for a face with android.media.FaceDetector or
 * saves palm shots, compresses the saved file with Luban, and uploads palm images. The face check
 * only gates the result: on success the whole checked image, not a crop, is saved under
 * FileUtils.getFacePath() and compressed. Face checks and upload run in ObservableCreate on the io
 * scheduler and deliver on the main thread, while palm saving runs on the caller's thread and
 * finishes through compression. Each method returns its own LiveData, where null means no result.
 */
package com.dorbevik.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.PalmUploadRet;
import com.selvenor.http.HttpUtils;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.image.ImageUtil;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import top.zibin.luban.OnCompressListener;

/**
 * A new LiveData is created per call, so callers observe the instance returned by that call.
 */
public class CameraXViewModel extends BaseViewModel {

    public String TAG = CameraXViewModel.class.getSimpleName();
    public CameraXViewModel(@NonNull Application application) {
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
     * Compresses path into toPath and posts the file. A null path leaves liveData unset. A
     * different output path causes the source to be deleted, and an error posts null and keeps the
     * source. Synchronized on this instance.
     */
    public synchronized void compression(String path, String toPath, MutableLiveData<File> liveData) {
        if (path != null) {
            ImageUtil.LunbanCompression(path, toPath, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    if (!TextUtils.equals(file.getPath(), path)) {
                        File deleteFile = new File(path);
                        deleteFile.delete();
                    }
                    liveData.setValue(file);
                }

                @Override
                public void onError(Throwable e) {
                    liveData.setValue(null);
                }
            });
        }
    }

    /**
     * Checks the photo at path for one face with confidence at least 0.5 and, on success, saves
     * and compresses the whole RGB_565 copy of the photo. The midpoint and eye distance are read
     * only for logging. The photo at path is deleted on each failure branch and kept on success.
     */
    public MutableLiveData<File> getFindFaceTask(String path) {
        MutableLiveData<File> liveData = new MutableLiveData<>();
        ObservableCreate<File> observable = new ObservableCreate<>(emitter -> {
            int maxface = 1;
            // FaceDetector only accepts RGB_565. A null decode throws inside ObservableCreate and
            // reaches the observer's onError, which posts null.
            Bitmap mBitmap = BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, true);
            FaceDetector faceDetector = new FaceDetector(mBitmap.getWidth(), mBitmap.getHeight(), maxface);
            FaceDetector.Face[] face = new FaceDetector.Face[1];//用来存放解析到的人脸的数组
            int faceNumber = faceDetector.findFaces(mBitmap, face);// 分析人脸
            if (faceNumber > 0) {
                PointF pointF = new PointF();
                FaceDetector.Face face1 = face[0];
                float confidence = face1.confidence();
                LogPrint.logE(TAG, "----fidenc=====" + face1.confidence());
                float threshold = 0.5f;
                if (confidence >= threshold) {
                    face1.getMidPoint(pointF);// 获取人脸区域的中心点
                    float fDistance = face1.eyesDistance();
                    LogPrint.logE(TAG, "------=pointF====" + pointF.x + "-----===" + pointF.y + "----fidenc=====" + face1.confidence());

                    LogPrint.logE(TAG, "-------stringPath===" + mBitmap);
                    // The detector's RGB_565 copy is what gets saved, so its colours are reduced
                    // to 16 bits per pixel.
                    String stringPath = ImageUtil.saveImgBitmap(mBitmap, FileUtils.getFacePath());
                    LogPrint.logE(TAG, "-------stringPath===" + stringPath);
                    ImageUtil.LunbanCompression(stringPath, FileUtils.getFacePath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (!TextUtils.equals(file.getPath(), stringPath)) {
                                File deleteFile = new File(stringPath);
                                deleteFile.delete();
                            }
                            emitter.onNext(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failure removes the original photo at path and the
                            // saved crop, and reports null.
                            File deleteFile = new File(path);
                            deleteFile.delete();
                            new File(stringPath).delete();
                            emitter.onError(null);
                        }
                    });
                } else {
                    // Low confidence: the input photo is removed and null is reported, with
                    // nothing written.
                    File deleteFile = new File(path);
                    deleteFile.delete();
                    emitter.onError(null);
                }
            } else {
                // No face found: same cleanup as low confidence.
                File deleteFile = new File(path);
                deleteFile.delete();
                emitter.onError(null);
            }
        });
        Observer<File> mObserver = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(File file) {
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
        };
        // observeOn(mainThread) is what lets the observer call setValue, which LiveData allows
        // only on the main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
        return liveData;
    }

    /**
     * Decodes an encoded image, rotates it, saves it under FileUtils.getPalmPath() and compresses
     * it into the same directory, with the same body as setPalmImg. Decoding, rotation and saving
     * run on the calling thread, so a null decode throws there.
     */
    public MutableLiveData<File> getSubscribeCamera(byte[] data, boolean isFrontCamera) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Only a front-camera image that is wider than tall gets the front-facing rotation; every
        // other case uses the back-facing one. For example, a 1920×1080 front image takes the
        // front rotation, while a 1080×1920 front image takes the back one.
        if (bitmap.getWidth() > bitmap.getHeight() && isFrontCamera){
            bitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_FRONT);
        }else {
            bitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        MutableLiveData<File> liveData = new MutableLiveData<>();
        String stringPath = ImageUtil.saveImgBitmap(bitmap, FileUtils.getPalmPath());
        compression(stringPath, FileUtils.getPalmPath(),liveData);
        return liveData;
    }

        /**
         * Decodes a captured image, rotates it as getSubscribeCamera does and converts it to
         * RGB_565. It requires one face with confidence at least 0.5, then saves and compresses
         * the whole rotated image. Any exception, such as the NullPointerException from a byte
         * array that will not decode, is caught and posted as null; this observer does not log it.
         */
        public MutableLiveData<File> initPhotograph(byte[] bytes, boolean isFrontCamera) {
            MutableLiveData<File> liveData = new MutableLiveData<>();
            ObservableCreate<File> observable = new ObservableCreate<>(emitter -> {
                try {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Bitmap mBitmap = null;
                    if (bitmap.getWidth() > bitmap.getHeight() && isFrontCamera){
                        mBitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_FRONT);
                    }else {
                        mBitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_BACK);
                    }
                    // Converted after rotation so FaceDetector is built with the rotated
                    // dimensions.
                    mBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
                    int maxface = 1;
                    FaceDetector faceDetector = new FaceDetector(mBitmap.getWidth(), mBitmap.getHeight(), maxface);
                    FaceDetector.Face[] face = new FaceDetector.Face[1];//用来存放解析到的人脸的数组
                    int faceNumber = faceDetector.findFaces(mBitmap, face);// 分析人脸
                    if (faceNumber > 0) {
                        PointF pointF = new PointF();
                        FaceDetector.Face face1 = face[0];
                        float confidence = face1.confidence();
                        LogPrint.logE(TAG, "----fidenc=====" + face1.confidence());
                        float threshold = 0.5f;
                        if (confidence >= threshold) {
                            face1.getMidPoint(pointF);// 获取人脸区域的中心点
                            float fDistance = face1.eyesDistance();
                            LogPrint.logE(TAG, "------=pointF====" + pointF.x + "-----===" + pointF.y + "----fidenc=====" + face1.confidence());
                            String stringPath = ImageUtil.saveImgBitmap(mBitmap, FileUtils.getFacePath());
                            LogPrint.logE(TAG, "-------stringPath===" + stringPath);
                            ImageUtil.LunbanCompression(stringPath, FileUtils.getFacePath(), new OnCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (!TextUtils.equals(file.getPath(), stringPath)) {
                                        File deleteFile = new File(stringPath);
                                        deleteFile.delete();
                                    }
                                    emitter.onNext(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // There is no input file here, so only the saved copy is
                                    // removed when compression fails.
                                    File deleteFile = new File(stringPath);
                                    deleteFile.delete();
                                    emitter.onError(null);
                                }
                            });
                        } else {
                            // Low confidence posts null and leaves no file behind.
                            emitter.onError(null);
                        }
                    } else {
                        emitter.onError(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(null);
                }
            });
            Observer<File> mObserver = new Observer<File>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(File file) {
                    liveData.setValue(file);
                }

                @Override
                public void onError(Throwable e) {
                    liveData.setValue(null);
                }

                @Override
                public void onComplete() {
                }
            };
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
            return liveData;
        }

    /**
     * Uses the rotation rule from getSubscribeCamera, saves the whole image with no palm crop,
     * then compresses it. The LiveData is filled from the compression callback.
     */
    public MutableLiveData<File> setPalmImg(byte[] bytes, boolean isFrontCamera) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap.getWidth() > bitmap.getHeight() && isFrontCamera){
            bitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_FRONT);
        }else {
            bitmap = ImageUtil.adjustPhotoRotation(bitmap, Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        MutableLiveData<File> liveData = new MutableLiveData<>();
        // A null path from saveImgBitmap makes compression return at once, leaving this LiveData
        // unset.
        String stringPath = ImageUtil.saveImgBitmap(bitmap, FileUtils.getPalmPath());
        compression(stringPath, FileUtils.getPalmPath(),liveData);
        return liveData;
    }

    /**
     * Posts the parsed upload result, or null on a network failure, a body that cannot be read or
     * parsed, or an empty body.
     */
    public MutableLiveData<PalmUploadRet> setUploadPalmImg(String upPath, String apiCode) {
        String url = HttpUtils.baseUrl + "/api/palm/upload/img";
        MutableLiveData<PalmUploadRet> liveData = new MutableLiveData<>();
        ObservableCreate<PalmUploadRet> observable = new ObservableCreate<>(emitter -> {
            RequestInfoModel.getInstance(mContext).uploadPalmImg(url, upPath,apiCode, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogPrint.logE(TAG, "-------err-===" + e.getMessage());
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // string() consumes and closes the body, so the body can be read only
                        // once.
                        String response_string = response.body().string();
                        // An empty body parses to null. Emitting that null becomes a
                        // NullPointerException error, so the observer posts null. A body that is
                        // not JSON, or one that cannot be read, reaches onError through the catch.
                        PalmUploadRet palmUploadRet = new Gson().fromJson(response_string, PalmUploadRet.class);
                        LogPrint.logE(TAG, "-------response-===" +response_string);
                        emitter.onNext(palmUploadRet);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                }
            });
        });
        Observer<PalmUploadRet> mObserver = new Observer<PalmUploadRet>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(PalmUploadRet palmUploadRet) {
                liveData.setValue(palmUploadRet);
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "-------===" + e.getMessage());
                liveData.setValue(null);
            }

            @Override
            public void onComplete() {
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
        return liveData;
    }
}
