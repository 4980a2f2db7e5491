package com.selvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.selvenor.camera.CameraProxy;
import com.selvenor.camera.CameraXListener;

/**
 * Camera preview surface of the camera screen. init opens the camera and reports it through
 * CameraXListener; the preview runs while the surface exists. The camera is released when the
 * surface goes (the screen is left or hidden) and opened again, with a new report, when it comes
 * back. The view takes the preview's ratio, so the picture is not stretched.
 */
public class CameraSurfaceView extends MSurfaceView implements SurfaceHolder.Callback {

    private CameraProxy mCameraProxy;
    private CameraXListener mCameraXListener;
    private boolean mSurfaceReady = false;

    public CameraSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * @param cameraFacing Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT
     */
    public void init(Context context, int cameraFacing, CameraXListener listener) {
        mCameraXListener = listener;
        mCameraProxy = new CameraProxy(context, cameraFacing);
        openCamera();
    }

    public CameraProxy getCameraProxy() {
        return mCameraProxy;
    }

    private void openCamera() {
        if (!mCameraProxy.openCamera()) {
            return;
        }
        // Preview sizes are landscape and this view is portrait: width over height is the
        // preview's height over its width.
        if (mCameraProxy.getPreviewWidth() > 0 && mCameraProxy.getPreviewHeight() > 0) {
            setAspectRatio(mCameraProxy.getPreviewHeight(), mCameraProxy.getPreviewWidth());
        }
        if (mSurfaceReady) {
            mCameraProxy.startPreview(getHolder());
        }
        if (mCameraXListener != null) {
            mCameraXListener.onCameraOpened();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCameraProxy == null) {
            return;
        }
        if (mCameraProxy.isOpened()) {
            mCameraProxy.startPreview(holder);
        } else {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCameraProxy != null) {
            mCameraProxy.releaseCamera();
        }
    }
}
