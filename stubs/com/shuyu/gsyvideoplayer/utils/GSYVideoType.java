package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType: the global show type (how the video fills its view).
 * The plain player stand-in draws no video, so the value is only kept.
 */
public class GSYVideoType {

    /** Default: the video keeps its own ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** The video is scaled to fill the whole view. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
