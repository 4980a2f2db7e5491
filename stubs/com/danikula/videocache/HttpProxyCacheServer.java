package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer: no local proxy and no cache. Every url
 * is handed back unchanged, so the player is given the original address.
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
