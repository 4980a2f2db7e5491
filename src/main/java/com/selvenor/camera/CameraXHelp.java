/*
 * Sets up CameraX so that a front or back camera feeds both a preview surface and an
 * image-analysis stream, both bound to one lifecycle owner. Each analysis frame is handed to a
 * FaceDetectTask that runs the listener's analyze callback on a ThreadUtils CPU thread and then
 * closes the frame. The camera provider arrives asynchronously on the main executor, so
 * cameraProvider, previewView and the binding exist only after setUpCamera's future completes. The
 * isBackCamera flag is shared state: setUpCamera reads it when binding, and transCamera flips it
 * and rebinds.
 */
package com.selvenor.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.selvenor.utils.ThreadUtils;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraXHelp {

    private static final String TAG = "CameraXHelp";

    private LifecycleOwner lifecycleOwner;

    private Preview previewView;
    private ImageAnalysis imageAnalysis;
    private ProcessCameraProvider cameraProvider;

    /**
     * 是否是后置摄像头
     */
    private boolean isBackCamera = false;

    public boolean isBackCamera() {
        return isBackCamera;
    }

    public void setBackCamera(boolean backCamera) {
        Log.e("TEST", "setBackCamera :: " + backCamera);
        isBackCamera = backCamera;
    }

    @SuppressLint("RestrictedApi")
    public void setUpCamera(LifecycleOwner lifecycleOwner, Context context, Preview.SurfaceProvider surfaceProvider, AnalaysListener analaysListener) {
        // A new single-thread executor is made on each call, so analyzer callbacks for this setup
        // run one at a time.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        this.lifecycleOwner = lifecycleOwner;
        imageAnalysis =
                new ImageAnalysis.Builder()
                        .setTargetRotation(Surface.ROTATION_0)
                        .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
                        .build();
        imageAnalysis.setAnalyzer(executor, new ImageAnalysis.Analyzer() {
            @Override
            public void analyze(@NonNull ImageProxy image) {
                // The analyzer returns at once and the frame is closed later on another thread.
                new FaceDetectTask(image, analaysListener).execute();
            }
        });

        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        cameraProviderFuture.addListener(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the main thread; on failure the listener gets the message
                            // and nothing is bound.
                            cameraProvider = cameraProviderFuture.get();
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                            analaysListener.error(e.getMessage());
                            return;
                        }
                        previewView = new Preview.Builder()
                                .setTargetAspectRatio(AspectRatio.RATIO_4_3)
                                .build();
                        previewView.setSurfaceProvider(surfaceProvider);
                        // Clears any earlier bindings before these two use cases are bound again.
                        cameraProvider.unbindAll();
                        Log.e("TEST", "isBackCamera :: " + isBackCamera);
                        // The flag is read now, not when setUpCamera was called; for example,
                        // setBackCamera(true) before this point selects DEFAULT_BACK_CAMERA.
                        cameraProvider.bindToLifecycle(lifecycleOwner, isBackCamera
                                ? CameraSelector.DEFAULT_BACK_CAMERA : CameraSelector.DEFAULT_FRONT_CAMERA,
                                imageAnalysis,
                                previewView);
                    }
                },
                ContextCompat.getMainExecutor(context));
    }

    /**
     * 转换摄像头
     */
    public void transCamera() {
        // Requires setUpCamera's future to have completed, since cameraProvider and previewView
        // are null until then.
        isBackCamera = !isBackCamera;
        cameraProvider.unbindAll();
        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(isBackCamera ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT)
                .build();
        // Rebinds the same analysis and preview use cases, so the surface provider and analyzer
        // stay in place.
        cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, imageAnalysis, previewView);
    }

    public void setUpCamera(Context context,
                            Preview.SurfaceProvider surfaceProvider,
                            AnalaysListener analaysListener) {
        // Only a context that is itself a LifecycleOwner, such as an activity, can be bound;
        // otherwise the listener gets an error and no camera is set up.
        if (context instanceof LifecycleOwner) {
            Log.e(TAG, "实例类型通过");
            setUpCamera(((LifecycleOwner) context), context, surfaceProvider, analaysListener);
        } else {
            analaysListener.error("context not instanceof LifecycleOwner");
        }
    }

    /**
     * Carries one frame from the analyzer thread to a ThreadUtils CPU thread.
     */
    public static class FaceDetectTask extends ThreadUtils.SimpleTask<Void> {

        private final ImageProxy imageProxy;
        private final AnalaysListener analaysListener;

        public FaceDetectTask(ImageProxy image, AnalaysListener analaysListener) {
            imageProxy = image;
            this.analaysListener = analaysListener;
        }

        public void execute() {
            ThreadUtils.executeByCpu(this);
        }

        @Override
        public Void doInBackground() {
            analaysListener.analyze(imageProxy);
            // Closing here releases the frame so CameraX can deliver the next one.
            imageProxy.close();
            return null;
        }

        @Override
        public void onSuccess(Void result) {
        }
    }

    public interface AnalaysListener {
        void error(String msg);

        /**
         * 分析的回调,是子线程
         *
         * @param image 分析的图片数据,回调返回后会被关闭
         */
        void analyze(@NonNull ImageProxy image);
    }
}
