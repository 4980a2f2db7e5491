/*
 * Callback interface with one method, signalling that a camera has opened.
 */
package com.selvenor.camera;

public interface CameraXListener {

    void onCameraOpened();

}
