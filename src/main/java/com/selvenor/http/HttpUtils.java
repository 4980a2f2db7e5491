/*
 * Keeps one shared HttpUtils that owns the networking setup. getBuilder fills a static
 * Retrofit.Builder with the static baseUrl, an OkHttp client from getOkClient, a Gson converter
 * and an RxJava 2 call adapter, and HttpClient.Builder builds services from it. The client runs a
 * header interceptor on each call and a logging network interceptor that prints every request and
 * response. reset() clears URL, client and builder, after which getBuilder yields null until
 * baseUrl is set again.
 */
package com.selvenor.http;

import com.selvenor.utils.LogPrint;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    //访问地址

    public static String baseUrl = "https://interface.example";

    public OkHttpClient mClient;
    public static Retrofit.Builder builder;
    private static HttpUtils instance = null;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 配置 builder
     *
     * @return builder
     */
    public Retrofit.Builder getBuilder() {
        if (builder == null)
            builder = new Retrofit.Builder();
        String mBaseUrl = baseUrl;

        if (mBaseUrl != null) {
            builder.baseUrl(mBaseUrl).client(getOkClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        } else {
            // A null baseUrl, as after reset(), drops the shared builder, so this method returns
            // null.
            builder = null;
        }
        return builder;
    }

    /**
     * 获取 builder
     *
     * @return Retrofit builder
     */
    public Retrofit.Builder getRetrofit(String baseUrl) {
        // The parameter shadows the static baseUrl. This builder gets no client or converter
        // factory, so Retrofit's defaults apply.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder;
    }


    /**
     * 获取 OkClient
     *
     * @return okHttpClient
     */
    public OkHttpClient getOkClient() {
        // The first call builds a client with 60-second connect, read and write timeouts and keeps
        // it in mClient.
        if (mClient == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
            mClient = client;
        } else {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor()).connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS).build();
            return client;
        }
        return mClient;
    }

    /**
     * 重置 client 和baseUrl
     */
    public void reset() {
        baseUrl = null;
        mClient = null;
        builder = null;
    }

    /**
     * 日志拦截器
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Added with addNetworkInterceptor, so it runs once per network exchange and
            // chain.connection() refers to the live connection.
            Request request = chain.request();
            long t1 = System.nanoTime();//请求发起的时间
            LogPrint.logE("--------Request------",String.format("发送请求 %s on %s%n%s",request.url(), chain.connection(), request.headers()));
            Response response = chain.proceed(request);
            long t2 = System.nanoTime();//收到响应的时间
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭，所以用peekBody读取副本
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            // (t2 - t1) / 1e6 turns nanoseconds into milliseconds: 12,345,678 ns prints as 12.3ms.
            LogPrint.logE("---Response----",String.format("%.1fms%n%s 接收响应: [%s] %n返回json:【%s】 ", (t2 - t1) / 1e6d, response.request().url(), response.headers(), responseBody.string()));
            return response;
        }
    }

    /**
     * 头配置拦截器
     * add header to request
     */
    public Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            //设置 Content-Type 请求头
            builder.addHeader("Content-Type", "charset=utf-8");
            // addHeader appends rather than replaces, so any Content-Type already on the request
            // stays alongside this one.
            request = builder.build();
            return chain.proceed(request);
        }
    };


}
