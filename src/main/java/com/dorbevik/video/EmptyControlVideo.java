/*
 * A video player view that keeps the standard player's behaviour but inflates its own layout and
 * switches off touch seeking, volume and brightness gestures and double-tap pause.
 */
package com.dorbevik.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selvenor.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

//通过这种扩展的方式，去掉播放页面控制面板上多余的按键
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyControlVideo(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_control_video;
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent runs first and decides which gesture the move starts; the three flags are
        // cleared after it, so whatever it chose is overridden.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进
        mChangePosition = false;

        //不给触摸音量
        mChangeVolume = false;

        //不给触摸亮度
        mBrightness = false;
    }
    @Override
    public void touchDoubleUp(MotionEvent e) {
        //不需要双击暂停
    }

}
