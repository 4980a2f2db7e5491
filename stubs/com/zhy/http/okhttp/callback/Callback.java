// Stand-in for okhttputils' com.zhy.http.okhttp.callback.Callback (not served): turns an OkHttp Response into the
// result type T and hears download progress (progress 0..1 of total bytes) for the request id.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

public abstract class Callback<T> {
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public void inProgress(float progress, long total, int id) {
    }
}
