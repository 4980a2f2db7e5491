package com.selvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.selvenor.R;

/**
 * Frame over the camera preview: the screen is dimmed outside a guide shape, an oval for a face
 * or a rounded rectangle for a palm (hotType "20"). The guide's outline turns from white to blue
 * while the camera reports at least one face; that only happens in the face modes, where face
 * detection runs (subscribeSwitch empty).
 */
public class ViewFaceView extends View {

    public String TAG = "ViewFaceView";

    private final int mWidth;
    private final int mHeight;
    private final boolean mShowFrame;
    private final boolean mPalm;
    private final boolean mDetectFaces;
    private int mFaces = 0;

    private Paint mMaskPaint;
    private Paint mFramePaint;
    private final RectF mFrame = new RectF();
    private final Path mMaskPath = new Path();

    /**
     * @param width           view width, the screen width
     * @param height          view height, the screen height
     * @param showFrame       whether the dimmed frame is drawn at all
     * @param hotType         "20" is the palm scan; the other types photograph a face
     * @param subscribeSwitch non-empty when the picture is taken without face detection
     */
    public ViewFaceView(Context context, int width, int height, boolean showFrame, String hotType, String subscribeSwitch) {
        super(context);
        mWidth = width;
        mHeight = height;
        mShowFrame = showFrame;
        mPalm = TextUtils.equals(hotType, "20");
        mDetectFaces = !mPalm && TextUtils.isEmpty(subscribeSwitch);
        initPaint();
        initFrame();
    }

    private void initPaint() {
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(getResources().getColor(R.color.black_alph));

        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mFramePaint.setColor(getResources().getColor(R.color.white));
    }

    /**
     * A face oval 70% of the width wide and 1.3 times as high, centred at 42% of the height; a
     * palm rectangle 80% of the width wide and 1.25 times as high, centred at 45%.
     */
    private void initFrame() {
        float frameW = mWidth * (mPalm ? 0.8f : 0.7f);
        float frameH = frameW * (mPalm ? 1.25f : 1.3f);
        float centerX = mWidth / 2f;
        float centerY = mHeight * (mPalm ? 0.45f : 0.42f);
        mFrame.set(centerX - frameW / 2, centerY - frameH / 2, centerX + frameW / 2, centerY + frameH / 2);

        mMaskPath.reset();
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, mWidth, mHeight, Path.Direction.CW);
        if (mPalm) {
            float corner = frameW / 10;
            mMaskPath.addRoundRect(mFrame, corner, corner, Path.Direction.CW);
        } else {
            mMaskPath.addOval(mFrame, Path.Direction.CW);
        }
    }

    /**
     * @param faces number of faces the camera found in its last detection
     */
    public void setFaces(int faces) {
        if (mFaces == faces) {
            return;
        }
        mFaces = faces;
        int color = mDetectFaces && faces > 0 ? R.color.color_42BDF5 : R.color.white;
        mFramePaint.setColor(getResources().getColor(color));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mShowFrame) {
            return;
        }
        canvas.drawPath(mMaskPath, mMaskPaint);
        if (mPalm) {
            float corner = mFrame.width() / 10;
            canvas.drawRoundRect(mFrame, corner, corner, mFramePaint);
        } else {
            canvas.drawOval(mFrame, mFramePaint);
        }
    }
}
