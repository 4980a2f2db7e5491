package com.selvenor.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.selvenor.utils.LogPrint;

import java.io.IOException;
import java.util.List;

/**
 * One camera (front or back) over android.hardware.Camera: open, preview, face detection, flash,
 * switch and still capture. Callbacks of the camera arrive on the thread that opened it.
 * Pictures are left in the sensor's orientation; the callers turn them upright.
 */
public class CameraProxy {

    private static final String TAG = "CameraProxy";
    /** Longest side of the preview and picture sizes that are chosen. */
    private static final int MAX_SIDE = 1920;

    private final Context mContext;
    private Camera mCamera;
    /** Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT. */
    private int mCameraFacing;
    private int mCameraId = -1;
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mMaxNumDetectedFaces;
    private boolean mPreviewing = false;
    private boolean mFaceDetecting = false;
    private Camera.FaceDetectionListener mFaceListener;

    public CameraProxy(Context context, int cameraFacing) {
        mContext = context;
        mCameraFacing = cameraFacing;
    }

    /**
     * Opens the camera of the current facing, closing any open one first.
     *
     * @return false when the device has no such camera or it cannot be opened
     */
    public boolean openCamera() {
        releaseCamera();
        mCameraId = findCameraId(mCameraFacing);
        if (mCameraId < 0) {
            LogPrint.logE(TAG, "----no camera facing " + mCameraFacing);
            return false;
        }
        try {
            mCamera = Camera.open(mCameraId);
            initParameters();
            mCamera.setDisplayOrientation(getDisplayOrientation());
            if (mFaceListener != null) {
                mCamera.setFaceDetectionListener(mFaceListener);
            }
            return true;
        } catch (RuntimeException e) {
            LogPrint.logE(TAG, "----openCamera failed: " + e.getMessage());
            releaseCamera();
            return false;
        }
    }

    public boolean isOpened() {
        return mCamera != null;
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private void initParameters() {
        Camera.Parameters parameters = mCamera.getParameters();
        Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            mPreviewWidth = previewSize.width;
            mPreviewHeight = previewSize.height;
        }
        Camera.Size pictureSize = chooseSize(parameters.getSupportedPictureSizes());
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        parameters.setPictureFormat(ImageFormat.JPEG);
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        mMaxNumDetectedFaces = parameters.getMaxNumDetectedFaces();
        mCamera.setParameters(parameters);
    }

    /**
     * Camera sizes are landscape. Takes the size whose ratio is nearest the screen's (long side
     * over short side), the largest of those, with no side over MAX_SIDE; null when there is none.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(dm.widthPixels, dm.heightPixels)
                / Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) <= MAX_SIDE && size.height > 0) {
                bestDiff = Math.min(bestDiff, Math.abs((float) size.width / size.height - screenRatio));
            }
        }
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.max(size.width, size.height) <= MAX_SIDE && size.height > 0
                    && Math.abs((float) size.width / size.height - screenRatio) <= bestDiff + 0.01f
                    && (best == null || size.width > best.width)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Degrees to turn the preview by so that it is upright on the display; the front camera's
     * preview is mirrored, hence the different sum.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Preview size in the camera's landscape orientation; 0 before a camera is open. */
    public int getPreviewWidth() {
        return mPreviewWidth;
    }

    public int getPreviewHeight() {
        return mPreviewHeight;
    }

    /**
     * Shows the preview on holder's surface and resumes face detection if it was asked for. Also
     * restarts the preview after a picture, which stops it.
     */
    public void startPreview(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            mPreviewing = true;
            startFaceDetection();
        } catch (IOException | RuntimeException e) {
            LogPrint.logE(TAG, "----startPreview failed: " + e.getMessage());
        }
    }

    /**
     * Reports the faces in the preview to listener; detection runs while the preview runs.
     */
    public void startFace(Camera.FaceDetectionListener listener) {
        mFaceListener = listener;
        if (mCamera == null) {
            return;
        }
        mCamera.setFaceDetectionListener(listener);
        startFaceDetection();
    }

    /** Needs a running preview, and a camera that can detect faces. */
    private void startFaceDetection() {
        if (mCamera == null || mFaceListener == null || !mPreviewing || mFaceDetecting || mMaxNumDetectedFaces <= 0) {
            return;
        }
        mCamera.startFaceDetection();
        mFaceDetecting = true;
    }

    /**
     * Takes a JPEG picture. The camera stops the preview (and face detection) for it; startPreview
     * brings them back.
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (mCamera == null) {
            return;
        }
        mPreviewing = false;
        mFaceDetecting = false;
        try {
            mCamera.takePicture(null, null, callback);
        } catch (RuntimeException e) {
            LogPrint.logE(TAG, "----takePicture failed: " + e.getMessage());
        }
    }

    /**
     * Turns to the camera on the other side, when the device has one; the caller starts the
     * preview again.
     */
    public void switchCamera() {
        int facing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        if (findCameraId(facing) < 0) {
            return;
        }
        mCameraFacing = facing;
        openCamera();
    }

    public boolean isFrontCamera() {
        return mCameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /** Torch: the light stays on. */
    public void turnOn() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /** The camera fires the flash for a picture when the scene is dark. */
    public void turnAuto() {
        setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
    }

    /** Cameras without the mode (a front camera usually has no flash) are left as they are. */
    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(mode) && !mode.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(mode);
                mCamera.setParameters(parameters);
            }
        } catch (RuntimeException e) {
            LogPrint.logE(TAG, "----setFlashMode failed: " + e.getMessage());
        }
    }

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.setFaceDetectionListener(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        mPreviewing = false;
        mFaceDetecting = false;
    }
}
