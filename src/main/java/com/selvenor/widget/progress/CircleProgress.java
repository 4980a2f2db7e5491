package com.selvenor.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress: a grey track with an arc over it that grows, in one second, to value / 100 of the
 * circle, starting at the top and going clockwise. The arc is painted with a sweep gradient through
 * the given colours; one colour paints it plain.
 */
public class CircleProgress extends View {

    private static final float MAX_VALUE = 100f;
    private static final long ANIM_TIME = 1000;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRectF = new RectF();
    private int[] mGradientColors = {Color.WHITE, Color.WHITE};
    /** Shown value, 0..100, moved towards the value last set by the animator. */
    private float mValue;
    private ValueAnimator mAnimator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(8 * density);
        mBgPaint.setColor(0x33FFFFFF);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(8 * density);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param gradientColors colours of the arc from its start; one colour is used at both ends
     */
    public void setGradientColors(int[] gradientColors) {
        if (gradientColors == null || gradientColors.length == 0) {
            return;
        }
        if (gradientColors.length == 1) {
            gradientColors = new int[]{gradientColors[0], gradientColors[0]};
        }
        mGradientColors = gradientColors;
        updateShader();
        invalidate();
    }

    /**
     * @param value 0..100; values outside are held at the ends
     */
    public void setValue(float value) {
        float target = Math.max(0f, Math.min(MAX_VALUE, value));
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mValue, target);
        mAnimator.setDuration(ANIM_TIME);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = mArcPaint.getStrokeWidth() / 2;
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2;
        mRectF.set(left + half, top + half, left + size - half, top + size - half);
        updateShader();
    }

    /** The gradient starts at the top (-90 degrees), where the arc starts. */
    private void updateShader() {
        SweepGradient shader = new SweepGradient(mRectF.centerX(), mRectF.centerY(), mGradientColors, null);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, mRectF.centerX(), mRectF.centerY());
        shader.setLocalMatrix(matrix);
        mArcPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(mRectF, 0, 360, false, mBgPaint);
        canvas.drawArc(mRectF, -90, 360 * mValue / MAX_VALUE, false, mArcPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }
}
