/*
 * Singleton around the system Vibrator: the first context passed to getInstance supplies the
 * service, and later contexts are ignored. Callers start one-off or patterned vibration and stop
 * it with cancle.
 */
package com.selvenor.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 类描述：震动工类
 */
public class VibratorUtils {

    private static VibratorUtils mKqwVibrator;
    /**
     * Vibrator对象声明
     */
    private Vibrator mVibrator;
    /**
     * Vibrator上下文
     */
    private Context mContext;

    /**
     * 私有方法
     */
    private VibratorUtils(Context context) {
        mContext = context;
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 获取
     */
    public static synchronized VibratorUtils getInstance(Context context) {
        if (mKqwVibrator == null) {
            mKqwVibrator = new VibratorUtils(context);
        }
        return mKqwVibrator;
    }

    /**
     * 取消震动
     */
    public void cancle() {
        mVibrator.cancel();
    }

    /**
     * @param repeat       -1不重复,非-1为从pattern的指定下标开始重复
     */
    public void repeatVibrate(int repeat) {
        // Pattern times alternate between waiting and vibrating: 1 s wait, 2 s on, 1 s wait, 3 s
        // on. A repeat of 0 loops the whole pattern until cancle is called.
        long[] pattern = {1000, 2000, 1000, 3000};
        mVibrator.vibrate(pattern, repeat);
    }

    public void vibrate(long milliseconds) {
        mVibrator.vibrate(milliseconds);
    }

    public void repeatVibrate() {
        if (mVibrator != null) {
            long[] pattern = {500, 1000, 500, 1000};
            // Same wait/on form: 0.5 s wait, 1 s on, twice, then it stops.
            mVibrator.vibrate(pattern, -1);//-1 表示不重复
        }
    }


}
