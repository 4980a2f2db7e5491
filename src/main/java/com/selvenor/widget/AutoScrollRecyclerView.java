package com.selvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * RecyclerView that scrolls by itself: start() moves the content a few pixels every frame until
 * stop(); the screens that own it may also scroll it themselves. A finger cannot drag it.
 */
public class AutoScrollRecyclerView extends RecyclerView {

    /** Delay between two steps, in milliseconds. */
    private static final long TIME_AUTO_POLL = 16;
    /** Pixels moved per step, along the axis the layout manager scrolls. */
    private static final int STEP_PX = 2;

    private final AutoPollTask autoPollTask;
    private boolean running;

    public AutoScrollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * Holds the view weakly so that a pending step does not keep a closed screen alive.
     */
    static class AutoPollTask implements Runnable {
        private final WeakReference<AutoScrollRecyclerView> mReference;

        AutoPollTask(AutoScrollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }

        @Override
        public void run() {
            AutoScrollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running) {
                recyclerView.scrollBy(STEP_PX, STEP_PX);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    /**
     * Starts scrolling; a second call restarts it without doubling the speed.
     */
    public void start() {
        if (running) {
            stop();
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    @SuppressWarnings("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
