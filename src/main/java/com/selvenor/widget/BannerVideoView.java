package com.selvenor.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Video player for banners and transition pages. It opens initUIState to the adapters that reset
 * a recycled player, and gives pause and resume names that the screens call from their own
 * onPause and onResume.
 */
public class BannerVideoView extends StandardGSYVideoPlayer {

    public BannerVideoView(Context context) {
        super(context);
    }

    public BannerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initUIState() {
        super.initUIState();
    }

    public void setonVideoPause() {
        onVideoPause();
    }

    public void setonVideoResume() {
        onVideoResume();
    }
}
