/*
 * Draws every point in a list as a round white dot, converting each "x:y" string from image pixels
 * to view pixels at draw time. setFacePoints stores the list and image size and calls
 * postInvalidate, which may be called from any thread. onLayout records the view size that onDraw
 * scales by.
 */
package com.selvenor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.selvenor.R;
import com.selvenor.utils.LogPrint;

import java.util.List;

public class FacePointsView extends View {

    public String TAG = "FacePointsView";

    private Bitmap mBitmap;
    private List<String> facePoints;
    private Paint mPaint;

    private int mBitmapW = 1440;
    private int mBitmapH = 1080;
    private int realWidth;
    private int realHeight;

    public FacePointsView(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 初始化
     */
    private void initPaint() {

        // With a 20 px stroke and round caps, each drawPoint paints a dot 20 px across.
        mPaint = new Paint();
        //        圆圈划线
        mPaint.setStyle(Paint.Style.STROKE);
        //        小圆画笔锯齿
        mPaint.setAntiAlias(true);
        //        画笔宽度
        mPaint.setStrokeWidth(20f);
        //        画笔颜色
        mPaint.setColor(getResources().getColor(R.color.white));
        /**
         *
         *  Cap.BUTT 无线帽
         *  Cap.ROUND 圆形线帽
         *  Cap.SQUARE 方形线帽
         */
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (facePoints != null) {
            for (int i = 0; i < facePoints.size(); i++) {
                // Before the first layout, realWidth and realHeight are 0, so every dot lands at
                // 0,0. Point 720:540 with image 1440x1080 in a 720x540 view is drawn at 360, 270.
                String[] splitPoints = facePoints.get(i).split(":");
                float x = Float.parseFloat(splitPoints[0]) * realWidth / mBitmapW * 1f;
                float y = Float.parseFloat(splitPoints[1]) * realHeight / mBitmapH * 1f;
                LogPrint.logE(TAG, "--------realWidth===" + x + "=====" + y);
                canvas.drawPoint(x, y, mPaint);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            realWidth = getWidth();
            realHeight = getHeight();
            LogPrint.logE(TAG, "--------realWidth===" + realWidth + "=====" + realHeight);

        }
    }

    public void setFacePoints(List<String> facePoints, int w, int h) {
        this.facePoints = facePoints;
        mBitmapW = w;
        mBitmapH = h;
        postInvalidate();
        LogPrint.logE(TAG, "--------mBitmapW===" + mBitmapW + "=====" + mBitmapH);

    }

}
