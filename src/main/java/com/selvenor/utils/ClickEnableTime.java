/*
 * Debounces taps app-wide: a call within 1000 ms of the last accepted call returns true without
 * moving that timestamp.
 */
package com.selvenor.utils;

public class ClickEnableTime {

    private static long lastClickTime;
    private final static int CLICK_TIME = 1000;

    public static boolean isFastClick() {

        long tiem = System.currentTimeMillis();
        if (tiem - lastClickTime < CLICK_TIME) {
            return true;
        }
        lastClickTime = tiem;
        return false;
    }

}
