/*
 * Starts AppsFlyer attribution and the app-open ad flow when the process starts, and hands out one
 * shared video cache proxy. onCreate first lets the base class store the context. It then
 * initialises AppsFlyer with the dev key and conversionListener, starts it, and registers
 * adLifecycleCallbacks so that every later activity start passes through the ad logic. The
 * listener only writes preferences, which other screens read. The cache proxy lives in a static
 * field and is built lazily from the application context.
 */
package com.dorbevik;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.view.MainActivity;
import com.google.gson.Gson;
import com.selvenor.base.BaseApplication;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.synetro.R;

import java.util.Map;

/**
 * 应用入口：视频缓存代理、AppsFlyer 归因、开屏广告
 */
public class MApplication extends BaseApplication {
    public static String TAG = "MApplication";

    /**
     * Built by the first getProxyCacheServer call and kept for the life of the process; later
     * calls return the same instance.
     */
    private static HttpProxyCacheServer proxyCacheServer;

    /**
     * 视频缓存代理，首次使用时创建
     */
    public static HttpProxyCacheServer getProxyCacheServer() {
        if (proxyCacheServer == null) {
            proxyCacheServer = new HttpProxyCacheServer(getContext());
        }
        return proxyCacheServer;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init is given the listener here, so it is in place before start begins the session on
        // the next line.
        AppsFlyerLib.getInstance().init(getString(R.string.af_dev_key), conversionListener, this);
        AppsFlyerLib.getInstance().start(this);
        // Registered after super.onCreate and the AppsFlyer start; no activity has started while
        // the application's onCreate runs, so every screen's start is seen.
        registerActivityLifecycleCallbacks(adLifecycleCallbacks);
    }

    /**
     * Writes the attribution preferences that WelcomeActivity polls on the first launch
     * (is_first_launch, af_status and af_message must all be non-empty), and the raw data that
     * Init sends as allAfData.
     */
    public final AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
        @Override
        public void onConversionDataSuccess(Map<String, Object> conversionData) {
            LogPrint.logE(TAG, "-----onConversionDataSuccess==" + conversionData);
            // Keys absent from the map are saved as empty strings through afValue, not as null.
            PrefShare.getInstance().saveAf_media_source(afValue(conversionData, "media_source"));
            PrefShare.getInstance().saveAf_match_type(afValue(conversionData, "match_type"));
            // The whole map is stored as JSON text, before the fields that the first-launch check
            // reads are written.
            PrefShare.getInstance().saveAfData(new Gson().toJson(conversionData));
            PrefShare.getInstance().saveIs_first_launch(afValue(conversionData, "is_first_launch"));
            PrefShare.getInstance().saveAf_status(afValue(conversionData, "af_status"));
            // af_message is only sent with some installs; it is the "data arrived" mark, so it is
            // always written.
            PrefShare.getInstance().saveAf_message(String.valueOf(conversionData.get("af_message")));
        }

        @Override
        public void onConversionDataFail(String errorMessage) {
            LogPrint.logE(TAG, "-----onConversionDataFail==" + errorMessage);
        }

        @Override
        public void onAppOpenAttribution(Map<String, String> attributionData) {
        }

        @Override
        public void onAttributionFailure(String errorMessage) {
            LogPrint.logE(TAG, "-----onAttributionFailure==" + errorMessage);
        }
    };

    /**
     * Reads one key as text: a missing key or a null value gives "", and anything else gives its
     * String.valueOf form, so a Boolean true is saved as "true".
     */
    private static String afValue(Map<String, Object> data, String key) {
        Object value = data.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * WelcomeActivity waits for GoogleAdHelper.getAppAdLoad() before opening MainActivity: the
     * app-open ad is loaded when a screen starts and shown when MainActivity comes up.
     */
    private final ActivityLifecycleCallbacks adLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            // MainActivity shows the ad that is already loaded. Any other screen that starts while
            // no ad is loaded requests one, so loading happens on WelcomeActivity before
            // MainActivity appears.
            if (activity instanceof MainActivity) {
                GoogleAdHelper.getInstance().showAppOpenAd(activity);
            } else if (!GoogleAdHelper.getInstance().getAppAdLoad()) {
                GoogleAdHelper.getInstance().loadAppOpenAd(activity);
            }
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };
}
