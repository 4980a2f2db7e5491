/*
 * Draws a fixed web of straight lines between twelve face landmarks and reveals it with a
 * three-second growing-dash animation. setFacePoints takes the landmarks as "x:y" strings in image
 * pixels, scales each to the view size recorded in onLayout, builds ten open paths from fixed
 * sequences of the landmarks and then calls Animation. Each animation frame puts a new dash effect
 * on the one Paint that strokes all ten paths, passes the progress to the listener and
 * invalidates, so onDraw repaints every built path at the same progress. Paths can be built only
 * once the view has a size, so onLayout retries the build.
 */
package com.selvenor.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.view.View;

import com.selvenor.R;
import com.selvenor.listener.FacePointsLineListener;
import com.selvenor.utils.LogPrint;

import java.util.List;

public class FaceLinearView extends View {

    public String TAG = "FaceLinearView";

    /**
     * Landmark strings as last given to setFacePoints, each "x:y" in image pixels; kept so
     * onLayout can build the paths when they arrive before the view has a size.
     */
    private List<String> facePoints;
    private Paint mPaint;
    /**
     * The ten paths stay null until the first successful build. mPath also serves as the "already
     * built" check in onLayout, and its length sets the dash length for every path.
     */
    private Path mPath;
    private Path mPath2;
    private Path mPath3;
    private Path mPath4;
    private Path mPath5;
    private Path mPath6;
    private Path mPath7;
    private Path mPath8;
    private Path mPath9;
    private Path mPath10;

    /**
     * Size of the image the landmark coordinates refer to. A build needs a list that only
     * setFacePoints stores, and that call also sets these two, so these defaults never reach a
     * build.
     */
    private int mBitmapW = 1440;
    private int mBitmapH = 1080;
    /**
     * Set in onLayout. They stay 0 until the view is laid out, and setFacePoints reads them only
     * once, when the paths are built; points set before that are built at the first layout.
     */
    private int realWidth;
    private int realHeight;

    /**
     * Receives the 0-to-1 animation progress on every frame; set by setFacePoints and may be null.
     */
    private FacePointsLineListener mLineListener;

    public FaceLinearView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 初始化
     */
    private void initPaint() {

        // One Paint strokes all ten paths with an 8 px stroke and round caps, so the moving dash
        // end is rounded; Animation later swaps its path effect on every frame.
        mPaint = new Paint();
        //        圆圈划线
        mPaint.setStyle(Paint.Style.STROKE);
        //        小圆画笔锯齿
        mPaint.setAntiAlias(true);
        //        画笔宽度
        mPaint.setStrokeWidth(8f);
        //        画笔颜色
        mPaint.setColor(getResources().getColor(R.color.white_9A));
        /**
         *
         *  Cap.BUTT 无线帽
         *  Cap.ROUND 圆形线帽
         *  Cap.SQUARE 方形线帽
         */
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    /**
     * PathEffect(路径效果)
     * DashPathEffect: 线段
     *
     * @param length    路径长度
     * @param fraction  动画进度
     * @param angle     未使用
     */
    private static PathEffect createPathEffect(float length, float fraction, float angle) {
        // The dash is on for length*fraction and then off for length, from phase 0, so a path
        // shows only its first length*fraction pixels. With length 300 and fraction 0.5, a path
        // shows 0 to 150, hides 150 to 450 and shows again from 450. The angle argument is not
        // read.
        PathEffect pe = new DashPathEffect(new float[]{
                length * fraction,
                length
        }, 0);
        return pe;
    }

    /**
     * 开始动画
     */
    public void Animation() {
        // The length comes from mPath alone, a single leftCheek-to-leftApex segment, and is
        // tripled so the full dash at progress 1 covers paths up to three times that segment.
        // Endpoints 300 px across and 400 px down give 500, so length is 1500, and any part of a
        // path beyond 1500 px falls in the gap.
        final PathMeasure pathMeasure = new PathMeasure(mPath, false);
        final float length = pathMeasure.getLength() * 3f;

        // Runs from 0 to 1 with the default easing. Each call starts a new animator, and every
        // running animator sets the same Paint.
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
        /** 动画时间 */
        valueAnimator.setDuration(3000);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener gets the same progress the lines use, so it can bring in the
                // landmarks in step with the lines.
                float value = (Float) animation.getAnimatedValue();
                mPaint.setPathEffect(createPathEffect(length, value, 0.0f));
//                出现人脸点
                if (mLineListener != null) {
                    mLineListener.retFacePoints(value);
                }

                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each path is checked because it stays null until setFacePoints builds it; all are
        // stroked with mPaint and its current dash.
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);

        }
        if (mPath2 != null) {
            canvas.drawPath(mPath2, mPaint);
        }
        if (mPath3 != null) {
            canvas.drawPath(mPath3, mPaint);
        }
        if (mPath4 != null) {
            canvas.drawPath(mPath4, mPaint);
        }
        if (mPath5 != null) {
            canvas.drawPath(mPath5, mPaint);
        }
        if (mPath6 != null) {
            canvas.drawPath(mPath6, mPaint);
        }
        if (mPath7 != null) {
            canvas.drawPath(mPath7, mPaint);
        }
        if (mPath8 != null) {
            canvas.drawPath(mPath8, mPaint);
        }
        if (mPath9 != null) {
            canvas.drawPath(mPath9, mPaint);
        }
        if (mPath10 != null) {
            canvas.drawPath(mPath10, mPaint);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed layout updates the size. Paths that are already built keep the scale they
        // were built at, because this rebuilds only while mPath is null.
        if (changed) {
            realWidth = getWidth();
            realHeight = getHeight();
            LogPrint.logE(TAG, "--------realWidth===" + realWidth + "=====" + realHeight);
            if (mPath == null) {
                // Builds points that arrived before the view had a size, using the stored image
                // size and listener; a null or short list makes this do nothing.
                setFacePoints(facePoints, mBitmapW, mBitmapH, mLineListener);
            }
        }
    }

    /**
     * @param facePoints 人脸点
     * @param w          图片宽
     * @param h          图片高
     * @param listener   动画进度监听
     */
    public void setFacePoints(List<String> facePoints, int w, int h, FacePointsLineListener listener) {
        // Listener, list and bitmap size are stored even when the list is too short. In that case
        // the paths from an earlier call stay, and no animation starts. Before the view has a
        // size nothing is built here; onLayout builds the paths once it has one.
        this.facePoints = facePoints;
        this.mLineListener = listener;
        mBitmapW = w;
        mBitmapH = h;
        // 需要 12 个特征点
        if (facePoints != null && facePoints.size() >= 12 && realWidth > 0 && realHeight > 0) {
            // Each entry is split on ':' into x at [0] and y at [1]. Only entries 0 to 11 are
            // read. An entry without ':' throws ArrayIndexOutOfBoundsException when [1] is read,
            // and a non-number throws NumberFormatException, possibly after some paths have
            // already been replaced.
            String[] chinPoints = facePoints.get(0).split(":");
            String[] chin2Points = facePoints.get(1).split(":");
            String[] leftJawPoint = facePoints.get(2).split(":");
            String[] leftCheekPoint = facePoints.get(3).split(":");
            String[] leftApex = facePoints.get(4).split(":");
            String[] rightApex = facePoints.get(5).split(":");
            String[] rightCheekPoint = facePoints.get(6).split(":");
            String[] rightJawPoint = facePoints.get(7).split(":");
            String[] nosePoint = facePoints.get(8).split(":");
            String[] leftCheekPoint2 = facePoints.get(9).split(":");
            String[] rightCheekPoint2 = facePoints.get(10).split(":");
            String[] foreheadPoints = facePoints.get(11).split(":");

            mPath = new Path();
            // Coordinates are scaled from image pixels to view pixels in float arithmetic, and the
            // trailing *1f changes nothing. With image 1440x1080 and view 1080x810, point 720:540
            // lands at 540, 405.
            mPath.moveTo(Float.parseFloat(leftCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath.lineTo(Float.parseFloat(leftApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftApex[1]) * realHeight / mBitmapH * 1f);
            mPath2 = new Path();
            mPath2.moveTo(Float.parseFloat(leftCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath2.lineTo(Float.parseFloat(rightCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath2.lineTo(Float.parseFloat(chinPoints[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chinPoints[1]) * realHeight / mBitmapH * 1f);
            mPath2.lineTo(Float.parseFloat(chin2Points[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chin2Points[1]) * realHeight / mBitmapH * 1f);
            mPath6 = new Path();
            mPath6.moveTo(Float.parseFloat(rightCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath6.lineTo(Float.parseFloat(rightJawPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightJawPoint[1]) * realHeight / mBitmapH * 1f);
            mPath6.lineTo(Float.parseFloat(nosePoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(nosePoint[1]) * realHeight / mBitmapH * 1f);
            mPath6.lineTo(Float.parseFloat(leftCheekPoint2[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint2[1]) * realHeight / mBitmapH * 1f);
            mPath7 = new Path();
            mPath7.moveTo(Float.parseFloat(rightCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath7.lineTo(Float.parseFloat(rightApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightApex[1]) * realHeight / mBitmapH * 1f);
            mPath8 = new Path();
            mPath8.moveTo(Float.parseFloat(leftCheekPoint2[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint2[1]) * realHeight / mBitmapH * 1f);
            mPath8.lineTo(Float.parseFloat(rightApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightApex[1]) * realHeight / mBitmapH * 1f);
            mPath3 = new Path();
            mPath3.moveTo(Float.parseFloat(leftCheekPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint[1]) * realHeight / mBitmapH * 1f);
            mPath3.lineTo(Float.parseFloat(rightJawPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightJawPoint[1]) * realHeight / mBitmapH * 1f);
            mPath3.lineTo(Float.parseFloat(rightApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightApex[1]) * realHeight / mBitmapH * 1f);
            mPath3.lineTo(Float.parseFloat(foreheadPoints[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(foreheadPoints[1]) * realHeight / mBitmapH * 1f);
            mPath3.lineTo(Float.parseFloat(chin2Points[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chin2Points[1]) * realHeight / mBitmapH * 1f);
            mPath4 = new Path();
            mPath4.moveTo(Float.parseFloat(leftApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftApex[1]) * realHeight / mBitmapH * 1f);
            mPath4.lineTo(Float.parseFloat(nosePoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(nosePoint[1]) * realHeight / mBitmapH * 1f);
            mPath4.lineTo(Float.parseFloat(rightApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightApex[1]) * realHeight / mBitmapH * 1f);
            mPath4.lineTo(Float.parseFloat(rightCheekPoint2[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightCheekPoint2[1]) * realHeight / mBitmapH * 1f);
            mPath4.lineTo(Float.parseFloat(chin2Points[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chin2Points[1]) * realHeight / mBitmapH * 1f);
            mPath5 = new Path();
            mPath5.moveTo(Float.parseFloat(leftApex[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftApex[1]) * realHeight / mBitmapH * 1f);
            mPath5.lineTo(Float.parseFloat(leftCheekPoint2[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftCheekPoint2[1]) * realHeight / mBitmapH * 1f);
            mPath5.lineTo(Float.parseFloat(leftJawPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftJawPoint[1]) * realHeight / mBitmapH * 1f);
            mPath5.lineTo(Float.parseFloat(chin2Points[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chin2Points[1]) * realHeight / mBitmapH * 1f);
            mPath9 = new Path();
            mPath9.moveTo(Float.parseFloat(chinPoints[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(chinPoints[1]) * realHeight / mBitmapH * 1f);
            mPath9.lineTo(Float.parseFloat(rightCheekPoint2[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(rightCheekPoint2[1]) * realHeight / mBitmapH * 1f);
            mPath10 = new Path();
            mPath10.moveTo(Float.parseFloat(leftJawPoint[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(leftJawPoint[1]) * realHeight / mBitmapH * 1f);
            mPath10.lineTo(Float.parseFloat(foreheadPoints[0]) * realWidth / mBitmapW * 1f, Float.parseFloat(foreheadPoints[1]) * realHeight / mBitmapH * 1f);
            // Restarts the reveal from progress 0 over the newly built paths.
            Animation();
        }


    }


}
