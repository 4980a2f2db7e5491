// Stand-in for Firebase Performance's com.google.firebase.perf.network.FirebasePerfOkHttpClient (not served): the
// calls go straight to OkHttp, without the network timing that Firebase would record.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
