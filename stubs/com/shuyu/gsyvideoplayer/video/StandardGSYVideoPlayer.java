package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: an empty FrameLayout that decodes and
 * shows nothing. startPlayLogic reports what a playback of a picture-less video would: preparing
 * and prepared at once, then, unless looping, complete after PLAY_TIME_MS of (paused time not
 * counted) playing. With no url it reports a play error instead. Events are posted to the main
 * thread, as the real player delivers them, so a callback set right after startPlayLogic still
 * gets them. Each event gets the url and the objects (title, player).
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    /** How long the stand-in's video plays before it is complete. */
    public static final long PLAY_TIME_MS = 5000L;

    private static final int STATE_NORMAL = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 5;
    private static final int STATE_AUTO_COMPLETE = 6;
    private static final int STATE_ERROR = 7;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VideoAllCallBack mVideoAllCallBack;
    private String mUrl;
    private String mTitle = "";
    private boolean mLooping;
    private int mCurrentState = STATE_NORMAL;
    /** Playing time left, and when the current stretch of playing began. */
    private long mTimeLeft;
    private long mPlayingSince;

    private final Runnable mCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            mCurrentState = STATE_AUTO_COMPLETE;
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl, mTitle, StandardGSYVideoPlayer.this);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param url           what to play
     * @param cacheWithPlay whether to cache while playing (nothing is cached here)
     * @param title         handed on with every event
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mHandler.removeCallbacksAndMessages(null);
        mUrl = url;
        mTitle = title;
        mCurrentState = STATE_NORMAL;
        return true;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void startPlayLogic() {
        mHandler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(mUrl)) {
            mCurrentState = STATE_ERROR;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mVideoAllCallBack != null) {
                        mVideoAllCallBack.onPlayError(mUrl, mTitle, StandardGSYVideoPlayer.this);
                    }
                }
            });
            return;
        }
        mCurrentState = STATE_PREPARING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onStartPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
                mCurrentState = STATE_PLAYING;
                mTimeLeft = PLAY_TIME_MS;
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPrepared(mUrl, mTitle, StandardGSYVideoPlayer.this);
                }
                scheduleComplete();
            }
        });
    }

    /** A looping video starts over at its end instead of completing. */
    private void scheduleComplete() {
        mPlayingSince = SystemClock.uptimeMillis();
        if (!mLooping && mCurrentState == STATE_PLAYING) {
            mHandler.postDelayed(mCompleteRunnable, mTimeLeft);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == STATE_PLAYING) {
            mHandler.removeCallbacks(mCompleteRunnable);
            mTimeLeft = Math.max(0L, mTimeLeft - (SystemClock.uptimeMillis() - mPlayingSince));
            mCurrentState = STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == STATE_PAUSE) {
            mCurrentState = STATE_PLAYING;
            scheduleComplete();
        }
    }

    /** Stops playback; no event of it is delivered any more. */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mCurrentState = STATE_NORMAL;
    }

    /** Puts the controls back in their first state; the stand-in shows no controls. */
    protected void initUIState() {
    }
}
