package com.shuyu.gsyvideoplayer;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: only the cache clearing that the app calls after
 * a play error. The cache stand-in (com.danikula.videocache) hands back the original url and
 * writes no files, so there is never a cache to clear.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /**
     * Clears the cached copy of url (all cached videos when url is null) in cacheDir (the default
     * folder when null). Nothing is ever cached here, so nothing is left to delete.
     */
    public void clearCache(Context context, File cacheDir, String url) {
    }
}
