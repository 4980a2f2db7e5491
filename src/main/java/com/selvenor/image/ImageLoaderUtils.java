/*
 * Decides whether an image request for a Context should go ahead: false only for an Activity, or a
 * wrapper whose base is one, that is finishing or destroyed; any other Context, null included,
 * gives true.
 */
package com.selvenor.image;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        // Activity is itself a ContextWrapper, so this check must come first.
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Activity 是否 Destroy
     *
     * @param mActivity
     * @return true:已销毁   false：没有销毁
     */

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) return true;
        return mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
