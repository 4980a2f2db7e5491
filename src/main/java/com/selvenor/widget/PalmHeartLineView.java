/*
 * Draws one palm line as a polyline through "a:b" point strings and reveals it from its start to
 * its end over 1.5 seconds. setLineData scales the points into the view, appends them to mPath and
 * starts the reveal. Each frame reports progress to the listener through retOnDraw, sets a new
 * dash phase on the paint and invalidates. clear empties the path; calling setLineData again
 * without clear adds a second line to the old one.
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
import com.selvenor.listener.PalmPaintLineListener;
import com.selvenor.utils.LogPrint;

import java.util.List;

public class PalmHeartLineView extends View {

    public String TAG = "PalmHeartLineView";

    private Paint mPaint;
    private Path mPath;
    private PalmPaintLineListener mLineListener;
    public int realWidth;
    public int realHeight;
    private int mBitmapW = 1440;
    private int mBitmapH = 1080;

    public PalmHeartLineView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 初始化
     */
    private void initPaint() {

        // The path is created once here and is only reset by clear, never replaced.
        mPath = new Path();

        mPaint = new Paint();
        //        圆圈划线
        mPaint.setStyle(Paint.Style.STROKE);
        //        小圆画笔锯齿
        mPaint.setAntiAlias(true);
        //        画笔宽度
        mPaint.setStrokeWidth(8f);
        //        画笔颜色
        mPaint.setColor(getResources().getColor(R.color.color_C3));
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
     * @param length   路径长度
     * @param fraction 动画进度
     * @param angle    未使用
     */
    private static PathEffect createPathEffect(float length, float fraction, float angle) {
        // The on and off intervals both equal length, and the phase moves from length down to 0,
        // so the drawn part is length*fraction. With length 400 and fraction 0.25 the phase is
        // 300, which leaves 100 px of the on interval at the path's start. At fraction 0 the path
        // begins in the gap and nothing shows.
        PathEffect pe = new DashPathEffect(new float[]{
                length,
                length
        }, length - fraction * length);
        return pe;
    }

    /**
     * 开始动画
     */
    private void AnimationHeart() {
        final PathMeasure pathMeasure = new PathMeasure(mPath, false);
        final float length = pathMeasure.getLength();

        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
        /** 动画时间 */
        valueAnimator.setDuration(1500);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();

                if (mLineListener != null) {
                    retOnDraw(mLineListener, value);
                }
                mPaint.setPathEffect(createPathEffect(length, value, 0.0f));
                invalidate();
            }
        });
        valueAnimator.start();
    }

    public void clear() {
        mPath.reset();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);


    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // The size must be known before setLineData runs. Points added earlier are scaled by 0
            // and collapse to 0,0, and nothing here rebuilds them.
            realWidth = getWidth();
            realHeight = getHeight();
            LogPrint.logE(TAG, "--------realWidth===" + realWidth + "=====" + realHeight);

        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * @param list 手掌心线数据
     * @param mBitmapW 宽
     * @param mBitmapH 高
     */
    public void setLineData(List<String> list, int mBitmapW, int mBitmapH) {
        this.mBitmapW = mBitmapW;
        this.mBitmapH = mBitmapH;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // The second number is scaled by width and used as the horizontal coordinate, and
                // the first is scaled by height and used as the vertical one, whatever the local
                // names say. Entry 300:200 with image 1440x1080 in a 720x540 view goes to 100,
                // 150.
                String[] palmHearts = list.get(i).split(":");
                // The first point starts a new contour, and like every other point it then also
                // gets a lineTo to that same spot.
                if (i == 0) {
                    float y = Float.parseFloat(palmHearts[1]) * 1f;
                    float x = Float.parseFloat(palmHearts[0]) * 1f;
                    mPath.moveTo(y * realWidth / this.mBitmapW * 1f, x * realHeight / this.mBitmapH * 1f);
                }
                float y = Float.parseFloat(palmHearts[1]) * 1f;
                float x = Float.parseFloat(palmHearts[0]) * 1f;

                mPath.lineTo(y * realWidth / this.mBitmapW * 1f, x * realHeight / this.mBitmapH * 1f);
            }
        }
        // Runs even for a null list, which re-animates whatever mPath already holds.
        AnimationHeart();
    }


    public void setPalmPaintLineListener(PalmPaintLineListener listener) {
        this.mLineListener = listener;
    }

    /** Tells the listener how far this line is drawn; the life and wisdom lines tell it under their own names. */
    protected void retOnDraw(PalmPaintLineListener listener, float value) {
        listener.retHeartOnDraw(value);
    }
}
