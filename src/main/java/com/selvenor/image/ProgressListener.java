/*
 * Receives ImageLoadUtil's load outcome: 100 for success, 101 for failure or clear.
 */
package com.selvenor.image;

public interface ProgressListener {
    public void onProgress(int progress);
}
