/*
 * Callback contract that hands a Bitmap to its implementer through setBgBitmap.
 */
package com.selvenor.listener;

import android.graphics.Bitmap;

public interface PalmImgListener {

   void setBgBitmap(Bitmap bitmap);

}
