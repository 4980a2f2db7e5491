/*
 * Decides from a touch event whether the focused EditText should lose the soft keyboard, and hides
 * it if so.
 */
package com.selvenor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtils {

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText. Returns whether it
     * was hidden.
     */
    public static boolean hideKeyboard(MotionEvent event, View view, Activity activity) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            // These bounds are in window coordinates, so the event's x and y must be too, as when
            // the event comes from the activity's dispatchTouchEvent.
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            // Edges count as inside. A field at 40,300 of size 200 by 50 spans x 40 to 240 and y
            // 300 to 350, so a touch at y 400 hides the keyboard.
            if (event.getX() < left || event.getX() > right || event.getY() < top || event.getY() > bottom) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return true;
                }
            }
        }
        return false;
    }
}
