/*
 * Callback contract that reports three separate float percent values, one per method.
 */
package com.selvenor.listener;

public interface PalmPaintLineListener {

    void retLifeOnDraw(float percent);

    void retHeartOnDraw (float percent);

    void retWisdomOnDraw (float percent);

}
