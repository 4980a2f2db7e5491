/*
 * Declares the app's server calls as a Retrofit interface. Every method sends its map as
 * url-encoded form fields in a POST to a fixed path and returns an RxJava 2 Observable of the raw
 * ResponseBody, leaving parsing to the caller. The nested Builder turns the interface into a
 * working proxy using the shared Retrofit.Builder that HttpUtils fills with base URL, OkHttp
 * client, Gson converter and RxJava2 call adapter. Nothing is sent until the returned Observable
 * is subscribed.
 */
package com.selvenor.http;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Holds declarations only; retrofit.create generates the implementation at runtime from these
 * annotations.
 */
public interface HttpClient {

    /**
     * Each map entry becomes one form field. Because the return type is ResponseBody, the body
     * stream is handed over unread, and the caller must consume or close it.
     */
    @FormUrlEncoded
    @POST("/api/UserCenter/interface")
    Observable<ResponseBody> UserCenter(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/NewHomePage/interface")
    Observable<ResponseBody> NewHomePage(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/PalmDetail/interface")
    Observable<ResponseBody> PalmDetail(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/SpecialFaceResult/interface")
    Observable<ResponseBody> SpecialFaceResult(@FieldMap Map<String, String> params);
    /**
     * Unlike the other paths this one has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. With a base URL that has no path, the two forms
     * reach the same address.
     */
    @FormUrlEncoded
    @POST("api/AnalysePalm/interface")
    Observable<ResponseBody> AnalysePalm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/LuckyDetail/interface")
    Observable<ResponseBody> LuckyDetail(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/SaveGoogleToken/interface")
    Observable<ResponseBody> SaveGoogleToken(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/YouLike/interface")
    Observable<ResponseBody> YouLike(@FieldMap Map<String, String> params);
    //日程
    @FormUrlEncoded
    @POST("/api/GetScheduleText/interface")
    Observable<ResponseBody> GetScheduleText(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/ProductLaunch/interface")
    Observable<ResponseBody> ProductLaunch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/GetDetailQuestion/interface")
    Observable<ResponseBody> GetDetailQuestion(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/QuestionList/interface")
    Observable<ResponseBody> QuestionList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/PalmProductList/interface")
    Observable<ResponseBody> PalmProductList(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/Init/interface")
    Observable<ResponseBody> Init(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/QuestionSubmit/interface")
    Observable<ResponseBody> QuestionSubmit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/ChangeAge/interface")
    Observable<ResponseBody> ChangeAge(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/SubmitInfo/interface")
    Observable<ResponseBody> SubmitInfo(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/DataBury/interface")
    Observable<ResponseBody> DataBury(@FieldMap Map<String, String> params);
   //反馈
    @FormUrlEncoded
    @POST("/api/Feedback/interface")
    Observable<ResponseBody> Feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/functionComment/interface")
    Observable<ResponseBody> functionComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/Announcement/interface")
    Observable<ResponseBody> Announcement(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/CleanCache/interface")
    Observable<ResponseBody> CleanCache(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/UploadAfData/interface")
    Observable<ResponseBody> UploadAfData(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/GetAndroidOrderCode/interface")
    Observable<ResponseBody> GetAndroidOrderCode(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("/api/CheckAndroidOrder/interface")
    Observable<ResponseBody> CheckAndroidOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/api/SearchOrderStatus/interface")
    Observable<ResponseBody> SearchOrderStatus(@FieldMap Map<String, String> params);


    /**
     * Static factories that turn HttpClient into a callable proxy.
     */
    class Builder {

        /**
         * Builds a new Retrofit and proxy on each call from the shared builder. It returns null
         * once HttpUtils.reset() has cleared baseUrl, because getBuilder then returns null, so
         * callers must check the result.
         */
        public static HttpClient getHttpService() {
            Retrofit.Builder builder = HttpUtils.getInstance().getBuilder();
            if (builder!=null){
                Retrofit retrofit= builder.build();
                return retrofit.create(HttpClient.class);
            }else return null;


        }
        public static HttpClient getHttpRetrofit() {
            Retrofit.Builder builder = HttpUtils.getInstance().getRetrofit("");
            Retrofit retrofit= builder.build();
                return retrofit.create(HttpClient.class);
        }
    }

}
