package com.selvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.selvenor.camera.CameraProxy;
import com.selvenor.camera.CameraXListener;

/**
 * SurfaceView that resizes its height to a requested width/height ratio, keeping the width it is
 * offered.
 * <p>
 * It is also the camera screen's preview: init opens the camera and reports it through
 * CameraXListener, and the preview runs while the surface exists. The camera is released when the
 * surface goes (the screen is left or hidden) and opened again, with a new report, when it comes
 * back. The ratio is then the preview's, so the picture is not stretched.
 */
public class MSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public String TAG = "MSurfaceView";
    /**
     * Negative means no ratio is set. onMeasure applies only values above 0, so 0 is also treated
     * as none.
     */
    private double mRequestedAspect = -1.0D;
    /**
     * Static, so it is shared by every instance and holds the last size any of them measured.
     */
    public static int mWidth;
    public static int mHeight;

    private CameraProxy mCameraProxy;
    private CameraXListener mCameraXListener;
    private boolean mSurfaceReady = false;

    public MSurfaceView(Context context) {
        super(context);
    }

    public MSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAspectRatio(double aspectRatio) {

        if (aspectRatio < 0) {
            throw new IllegalArgumentException();
        } else if (mRequestedAspect != aspectRatio) {
            mRequestedAspect = aspectRatio;
            // Relayout happens only when the ratio actually changes.
            requestLayout();
        }
    }

    public void setAspectRatio(int hor, int vertical) {
        // Double division, so 4 and 3 give 1.333 rather than 1.
        setAspectRatio((double) hor / vertical);
    }

    public double getAspectRatio() {
        return mRequestedAspect;
    }

    @Override
    public void onMeasure(int w, int h) {

        if (mRequestedAspect > 0) {
            int initialWidth = MeasureSpec.getSize(w);
            int initialHeight = MeasureSpec.getSize(h);

            final int horizontalPadding = getPaddingLeft() + getPaddingRight();
            final int verticalPadding = getPaddingTop() + getPaddingBottom();
            // The ratio is applied to the content area, and padding is added back in the specs.
            initialWidth -= horizontalPadding;
            initialHeight -= verticalPadding;

            final double viewAspectRatio = (double) initialWidth / initialHeight;
            final double aspectDifference = mRequestedAspect / viewAspectRatio - 1;

            // Within a 1% difference the incoming specs are kept. Beyond it, height is derived
            // from width. Example: 1080 wide at 4/3 gives 810 high. This may exceed the height the
            // parent offered.
            if (Math.abs(aspectDifference) > 0.01) {
                //               width priority
                initialHeight = (int) (initialWidth / mRequestedAspect);
                w = MeasureSpec.makeMeasureSpec(initialWidth + horizontalPadding,
                        MeasureSpec.EXACTLY);
                h = MeasureSpec.makeMeasureSpec(initialHeight + verticalPadding,
                        MeasureSpec.EXACTLY);
                Log.e(TAG, "----------makeMeasureSpec: " + mWidth + "========" + mHeight);
            }
        }
        // Takes the spec size for EXACTLY and AT_MOST, and the minimum for UNSPECIFIED.
        int WviewSize = SurfaceView.getDefaultSize(getSuggestedMinimumWidth(), w);
        int HviewSize = SurfaceView.getDefaultSize(getSuggestedMinimumHeight(), h);
        mWidth = WviewSize;
        mHeight = HviewSize;
        Log.e(TAG, "----------makeMeasureSpec: " + mWidth + "========" + mHeight);

        super.onMeasure(w, h);
    }

    /**
     * @param cameraFacing Camera.CameraInfo.CAMERA_FACING_BACK or CAMERA_FACING_FRONT
     */
    public void init(Context context, int cameraFacing, CameraXListener listener) {
        mCameraXListener = listener;
        mCameraProxy = new CameraProxy(context, cameraFacing);
        mSurfaceReady = getHolder().getSurface() != null && getHolder().getSurface().isValid();
        getHolder().addCallback(this);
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
        mCameraProxy.releaseCamera();
    }

}
