/*
 * Turns camera preview frames and saved photos into compressed face or palm image files, and
 * uploads palm images, handing each result to the UI through a MutableLiveData made fresh for each
 * call. Face work runs the image through android.media.FaceDetector and checks the first face's
 * confidence. It then cuts a box around that face, saves it under FileUtils.getFacePath() and
 * compresses it with Luban. Palm work crops the frame, saves it under FileUtils.getPalmPath() and
 * passes it to compression. Face detection and upload run inside ObservableCreate on the io
 * scheduler and are observed on the main thread, while palm saving runs on the caller's thread. A
 * null value posted to any returned LiveData means no result was produced.
 */
package com.dorbevik.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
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
import com.selvenor.listener.PalmImgListener;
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
 * Each public method builds a new LiveData per call, so a caller must observe the instance
 * returned by that call. LiveData keeps its last value, so an observer attached after the result
 * arrives still receives it.
 */
public class CameraViewModel extends BaseViewModel {

    public String TAG = CameraViewModel.class.getSimpleName();
    private String compressPath;

    public CameraViewModel(@NonNull Application application) {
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
     * Compresses the image at path into toPath with Luban and posts the resulting file to
     * liveData. A null path does nothing, so liveData is never set. On success the source is
     * deleted only when the compressed file has a different path, so a source file handed back as
     * the result is kept. On error the source stays and null is posted. The method is synchronized
     * on this view model, so concurrent callers on the same instance enter it one at a time.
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
     * Looks for one face in the photo at path and, if its confidence is at least 0.52, produces a
     * compressed crop around it. The photo at path is deleted on each failure branch but kept on
     * success. An unreadable file makes decodeFile return null, and the resulting
     * NullPointerException thrown inside ObservableCreate is routed to the observer's onError,
     * which posts null.
     */
    public MutableLiveData<File> getFindFaceTask(String path) {
        MutableLiveData<File> liveData = new MutableLiveData<>();
        ObservableCreate<File> observable = new ObservableCreate<>(emitter -> {
            int maxface = 1;
            // FaceDetector only accepts RGB_565 bitmaps, hence the converted copy. The detector's
            // width and height must match the bitmap later passed to findFaces.
            Bitmap mBitmap = BitmapFactory.decodeFile(path).copy(Bitmap.Config.RGB_565, true);
            // A maxface of 1 means at most one face is reported, which matches the single-slot
            // array below, so faceNumber can only be 0 or 1.
            FaceDetector faceDetector = new FaceDetector(mBitmap.getWidth(), mBitmap.getHeight(), maxface);
            FaceDetector.Face[] face = new FaceDetector.Face[1];//用来存放解析到的人脸的数组
            int faceNumber = faceDetector.findFaces(mBitmap, face);// 分析人脸
            if (faceNumber > 0) {
                PointF pointF = new PointF();
                FaceDetector.Face face1 = face[0];
                float confidence = face1.confidence();
                LogPrint.logE(TAG, "----fidenc=====" + face1.confidence());
                // This threshold is stricter than the 0.5 used by initPhotograph: a confidence of
                // 0.51 passes there but fails here.
                float threshold = 0.52f;
                if (confidence >= threshold) {
                    face1.getMidPoint(pointF);// 获取人脸区域的中心点
                    //根据人脸区域中心点和两眼间的距离，获得人像区域。
                    float fDistance = face1.eyesDistance();
                    LogPrint.logE(TAG, "------=pointF====" + pointF.x + "-----===" + pointF.y + "----fidenc=====" + face1.confidence());
                    // The box reaches eyesDistance around the midpoint plus fixed pixel margins of
                    // 100 left and right, 50 above and 110 below. With midpoint (300, 400) and
                    // eyesDistance 60 it becomes left 140, top 290, right 460, bottom 570, which
                    // is 320 by 280. Near an edge the values can go negative or past the bitmap
                    // size; bitmapByRect is given the bitmap size along with the box.
                    Rect newRect = new Rect((int) (pointF.x - fDistance) - 100,
                            (int) (pointF.y - fDistance) - 50, (int) (pointF.x + fDistance) + 100,
                            (int) (pointF.y + fDistance) + 110);
                    // 当前获取的脸部截图。
                    Bitmap faceBitmap = ImageUtil.bitmapByRect(mBitmap, mBitmap.getWidth(), mBitmap.getHeight(), newRect);
                    faceBitmap = ImageUtil.cropFaceBitmap(faceBitmap, false);
                    // The crop is written to disk first because compression takes a file path.
                    // This returned path is both the compression source and the file removed
                    // afterwards.
                    String stringPath = ImageUtil.saveImgBitmap(faceBitmap, FileUtils.getFacePath());
                    ImageUtil.LunbanCompression(stringPath, FileUtils.getFacePath(), new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // The uncompressed crop is removed only if compression wrote a
                            // separate file, so a crop handed back as the result is not deleted.
                            if (!TextUtils.equals(file.getPath(), stringPath)) {
                                File deleteFile = new File(stringPath);
                                deleteFile.delete();
                            }
                            emitter.onNext(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Like the other failures, the photo at path is removed; the saved
                            // crop goes with it.
                            File deleteFile = new File(path);
                            deleteFile.delete();
                            new File(stringPath).delete();
                            // RxJava turns onError(null) into a NullPointerException, so the
                            // observer logs that exception's message and posts null.
                            emitter.onError(null);
                        }
                    });
                } else {
                    // Low confidence: the input photo is removed and failure is reported, with no
                    // crop written.
                    File deleteFile = new File(path);
                    deleteFile.delete();
                    emitter.onError(null);
                }
            } else {
                // No face found: same cleanup and failure signal as low confidence.
                File deleteFile = new File(path);
                deleteFile.delete();
                emitter.onError(null);
            }
        });
        Observer<File> mObserver = new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to addDisposable from BaseViewModel, which is the
                // only place the subscription is kept.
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
        // subscribeOn(io) moves detection and file work off the main thread. observeOn(mainThread)
        // is needed because LiveData.setValue may only be called on the main thread. Subscribing
        // starts the work at once, before the LiveData is returned.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
        return liveData;
    }
        /**
         * Converts a preview frame to a bitmap, rotates it with previewFormat as the second
         * argument, and gives the listener an ARGB_8888 copy cropped to cropWidth by cropHeight.
         * It writes no file, returns nothing and runs on the calling thread; a null listener skips
         * the crop.
         */
        public void getSubscribeCamera(byte[] data, int previewFormat, Camera.Size previewSize, int cropWidth, int cropHeight, PalmImgListener listener) {
            Bitmap bitmap = ImageUtil.onYuvToImage(data, previewSize.width, previewSize.height);
            bitmap = ImageUtil.adjustPhotoRotation(bitmap, previewFormat);
            if (listener != null) {
                listener.setBgBitmap(ImageUtil.cropBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), cropWidth, cropHeight));
            }
        }
        /**
         * Same face pipeline as getFindFaceTask, but fed by a raw preview frame: it converts nv21
         * at previewSize, rotates by cameraFacing, then detects with a 0.5 threshold. There is no
         * input file here, so only the saved crop is removed, and only when compression fails.
         */
        public MutableLiveData<File> initPhotograph(byte[] nv21, Camera.Face[] faces, Camera.Size previewSize, int previewFormat, int cameraFacing, String path, int cropWidth, int cropHeight) {
            MutableLiveData<File> liveData = new MutableLiveData<>();
            ObservableCreate<File> observable = new ObservableCreate<>(emitter -> {
                int width = previewSize.width;
                int height = previewSize.height;
                Bitmap mBitmap = ImageUtil.onYuvToImage(nv21, width, height);
                if (width > height && cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mBitmap = ImageUtil.adjustPhotoRotation(mBitmap, cameraFacing);
                } else {
                    mBitmap = ImageUtil.adjustPhotoRotation(mBitmap, cameraFacing);
                }
                // Converted after rotation so the detector is sized to the rotated width and
                // height.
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
                        //根据人脸区域中心点和两眼间的距离，获得人像区域。
                        float fDistance = face1.eyesDistance();
                        LogPrint.logE(TAG, "------=pointF====" + pointF.x + "-----===" + pointF.y + "----fidenc=====" + face1.confidence());
                        Rect newRect = new Rect((int) (pointF.x - fDistance) - 100,
                                (int) (pointF.y - fDistance) - 50, (int) (pointF.x + fDistance) + 100,
                                (int) (pointF.y + fDistance) + 110);
                        // 当前获取的脸部截图。
                        Bitmap faceBitmap = ImageUtil.bitmapByRect(mBitmap, mBitmap.getWidth(), mBitmap.getHeight(), newRect);
                        faceBitmap = ImageUtil.cropFaceBitmap(faceBitmap, false);
                        String stringPath = ImageUtil.saveImgBitmap(faceBitmap, FileUtils.getFacePath());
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
                                File deleteFile = new File(stringPath);
                                deleteFile.delete();
                                emitter.onError(null);
                            }
                        });
                    } else {
                        // Low confidence or no face posts null without writing any file.
                        emitter.onError(null);
                    }
                } else {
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
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(mObserver);
            return liveData;
        }

    /**
     * Runs on the caller's thread up to the compression call; the LiveData is filled later from
     * the compression callback. The listener, if present, first gets a cropped ARGB_8888
     * background. The cropPalmBitmap result is then saved under FileUtils.getPalmPath() and
     * compressed into the same directory.
     */
    public MutableLiveData<File> setPalmImg(byte[] data, Camera.Size previewSize, int previewFormat, String path, String compressPath, int cropWidth, int cropHeight, PalmImgListener listener) {
        Bitmap bitmap = ImageUtil.onYuvToImage(data, previewSize.width, previewSize.height);
        bitmap = ImageUtil.adjustPhotoRotation(bitmap, previewFormat);
        if (listener != null) {
            listener.setBgBitmap(ImageUtil.cropBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), cropWidth, cropHeight));
        }
        MutableLiveData<File> liveData = new MutableLiveData<>();
        // If saveImgBitmap returns null, compression returns at once and this LiveData is never
        // set.
        String stringPath = ImageUtil.saveImgBitmap(ImageUtil.cropPalmBitmap(bitmap), FileUtils.getPalmPath());
        compression(stringPath, FileUtils.getPalmPath(),liveData);
        return liveData;
    }

    /**
     * Uploads the file at upPath with apiCode to the palm upload endpoint under HttpUtils.baseUrl.
     * It posts the parsed PalmUploadRet, or null on a network failure, a body that cannot be read
     * or parsed, or an empty body.
     */
    public MutableLiveData<PalmUploadRet> setUploadPalmImg(String upPath, String apiCode) {
        String url = HttpUtils.baseUrl + "/api/palm/upload/img";
        MutableLiveData<PalmUploadRet> liveData = new MutableLiveData<>();
        ObservableCreate<PalmUploadRet> observable = new ObservableCreate<>(emitter -> {
            // The OkHttp Callback may fire on a thread other than the io scheduler; observeOn
            // still delivers the result on the main thread.
            RequestInfoModel.getInstance(mContext).uploadPalmImg(url, upPath,apiCode, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogPrint.logE(TAG, "-------err-===" + e.getMessage());
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // string() reads the whole body into memory and closes it, so the body can
                        // be read only once.
                        String response_string = response.body().string();
                        // Gson returns null for an empty body. RxJava turns a null onNext into a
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
