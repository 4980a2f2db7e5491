// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (XPopup not served): a popup laid over the activity's
// decor view. show() builds the content once (subclasses inflate getImplLayoutId()), calls onCreate() once,
// then onShow() and the callback's onShow on the main looper; dismiss() takes it off again and calls
// onDismiss() and the callback's onDismiss. Back and touches outside the content follow PopupInfo.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;

    private static final int DISMISS = 0, SHOW = 1;
    private int popupStatus = DISMISS;
    private boolean created;
    private Runnable dismissWithRunnable;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout that the popup shows; 0 when the popup builds its content itself. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The view that holds the content; touches outside it count as outside the popup. */
    protected View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    /** Builds the content views, once, before onCreate. */
    protected void addInnerContent() {
    }

    /** Called once, after the content exists: look views up here. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (popupStatus == SHOW) return this;
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            addInnerContent();
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.parseColor("#7F000000") : Color.TRANSPARENT);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        popupStatus = SHOW;
        if (!created) {
            created = true;
            onCreate();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (popupStatus != SHOW) return;
                onShow();
                if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(BasePopupView.this);
            }
        });
        return this;
    }

    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (popupStatus != SHOW) return;
        popupStatus = DISMISS;
        clearFocus();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        if (dismissWithRunnable != null) {
            Runnable r = dismissWithRunnable;
            dismissWithRunnable = null;
            r.run();
        }
    }

    /** Dismisses after delay ms, then runs runnable. */
    public void delayDismissWith(long delay, Runnable runnable) {
        this.dismissWithRunnable = runnable;
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, Math.max(delay, 0));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupStatus == SHOW) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo != null
                    && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch that reaches here is taken, so the screen below gets none while the popup shows.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            content.getHitRect(rect);
            if (content == this || !rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
