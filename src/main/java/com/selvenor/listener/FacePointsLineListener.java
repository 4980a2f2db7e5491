/*
 * Callback that receives a single float percent value through retFacePoints.
 */
package com.selvenor.listener;

public interface FacePointsLineListener {

    void retFacePoints (float percent);

}
