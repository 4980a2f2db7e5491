/*
 * Loads and shows two kinds of Google Mobile Ads full-screen ads, an app-open ad and a rewarded
 * interstitial, through one shared instance that is created on first use. Constructing the helper
 * starts the Mobile Ads SDK. Each load method keeps the loaded ad in a field, and each show method
 * attaches a full-screen callback that clears that field when the ad is dismissed or fails to
 * show; dismissal also starts loading the next ad. Both load methods and the app-open show run
 * only when the stored ad switch equals "1" and the VIP mark does not. Listeners registered
 * through the setters are called when a show ends.
 */
package com.dorbevik.googlead;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.PrefShare;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class GoogleAdHelper {

    private AppOpenAd appOpenAd;
    private RewardedInterstitialAd rewardedInterstitialAd;
    public String LOG_TAG="GoogleAdHelper";
    private boolean isShowingAppOpenAd=false;
    private boolean showRewardedAd =false;
    private boolean rewardEarned =false;
    private OnShowAdCompleteListener showAppOpenAdComplete;
    private OnShowRewardAdCompleteListener showRewardAdComplete;
    public static GoogleAdHelper googleAdHelper;

    /**
     * The second null check inside the class lock stops two threads that both saw null from each
     * building an instance and starting the SDK again.
     */
    public static GoogleAdHelper getInstance() {
        if (googleAdHelper == null) {
            synchronized (GoogleAdHelper.class) {
                if (googleAdHelper == null) {
                    googleAdHelper = new GoogleAdHelper();
                }
            }

        }

        return googleAdHelper;
    }

    /**
     * The completion listener is empty, so nothing waits for initialization before the load
     * methods run.
     */
    public GoogleAdHelper() {
        MobileAds.initialize(BaseApplication.getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

    }
    //获取加载app广告是否加载完成
    public boolean getAppAdLoad(){
        // True from the moment onAdLoaded stores an ad until a dismissal or a show failure clears
        // it.
        return appOpenAd !=null;
    }
    //获取加载奖励广告是否加载完成
    public boolean getLoadRewardedAd(){
        return rewardedInterstitialAd !=null;
    }
    /**
     * True only between onAdShowedFullScreenContent and the rewarded ad's dismissal or show
     * failure.
     */
    public boolean getShowRewardedAd(){
        return showRewardedAd;
    }
    public void loadAppOpenAd(Activity context){
        String ad_switch = PrefShare.getInstance().getAdSwitch();
        String vipMark = PrefShare.getInstance().getVipMark();
        // TextUtils.equals treats null as different from "1", so a missing ad switch blocks the
        // load while a missing VIP mark allows it.
        if (TextUtils.equals(ad_switch,"1") &&!TextUtils.equals(vipMark,"1")){
            AdRequest request = new AdRequest.Builder().build();
            long nowTime=System.currentTimeMillis();
            // No check for an ad that is already held, so a later successful load replaces
            // whatever app-open ad is stored.
            AppOpenAd.load(
                    context, "YOUR_APP_OPEN_AD_UNIT_ID", request,AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            appOpenAd = ad;
                        }

                        // A failed load leaves appOpenAd as it was, so a previously loaded ad
                        // stays available.
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        }
                    });
        }

    }

    public void loadRewardedAd(@NonNull Activity context){
        String ad_switch = PrefShare.getInstance().getAdSwitch();
        String vipMark = PrefShare.getInstance().getVipMark();
        // rewardedInterstitialAd is set only when a load finishes, so a call made while an earlier
        // load is still pending also passes this check.
        if (TextUtils.equals(ad_switch,"1")&&!TextUtils.equals(vipMark,"1")&&rewardedInterstitialAd ==null&&context!=null){
            AdRequest request = new AdRequest.Builder().build();
            RewardedInterstitialAd.load(
                    context, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID", request,
                    new RewardedInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
                            rewardedInterstitialAd =ad;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Leaving the field null lets the next call to this method try again.
                            rewardedInterstitialAd =null;
                        }
                    });
        }
    }

    public void setShowAppOpenAdComplete(OnShowAdCompleteListener showAppOpenAdComplete){
        this.showAppOpenAdComplete=showAppOpenAdComplete;
    }
    public void setShowRewardAdComplete(OnShowRewardAdCompleteListener showRewardAdComplete){
        this.showRewardAdComplete=showRewardAdComplete;
    }
    public void showAppOpenAd(@NonNull Activity context) {
        String ad_switch = PrefShare.getInstance().getAdSwitch();
        String vipMark = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(ad_switch,"1")&&!TextUtils.equals(vipMark,"1")){
            // While an app-open ad is on screen, a second call does not show anything and reports
            // completion at once so the caller can carry on.
            if (isShowingAppOpenAd) {
                if (showAppOpenAdComplete!=null){
                    showAppOpenAdComplete.onShowAdComplete();
                }
                return;
            }
            // If no ad has loaded yet, nothing is shown and the completion listener is not called,
            // so callers that wait for it need getAppAdLoad first.
            if(appOpenAd!=null&&context!=null) {
                appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Dismissal clears the ad and the showing flag, reports completion, saves
                        // the dismissal time in preferences, and then loads a replacement with the
                        // same activity.
                        appOpenAd=null;
                        isShowingAppOpenAd=false;
                        if (showAppOpenAdComplete!=null){
                            showAppOpenAdComplete.onShowAdComplete();
                        }
                        PrefShare.getInstance().saveAppOpenAdLoadTime(System.currentTimeMillis());
                        loadAppOpenAd(context);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // A show failure clears the ad and reports completion, but unlike
                        // dismissal it does not start a new load.
                        appOpenAd=null;
                        isShowingAppOpenAd=false;
                        if (showAppOpenAdComplete!=null){
                            showAppOpenAdComplete.onShowAdComplete();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAppOpenAd=true;
                    }
                });
                appOpenAd.show(context);
            }
        }


    }

    /**
     * Unlike showAppOpenAd, this does not check the ad switch or VIP mark, and it returns without
     * calling any listener when no ad is loaded.
     */
    public void showRewardedVideo(final Activity activityContext) {
        if (rewardedInterstitialAd == null || activityContext == null) {
            return;
        }
        rewardedInterstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        showRewardedAd=true;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // After a show failure no reload starts here; only the dismissal path
                        // calls loadRewardedAd.
                        rewardedInterstitialAd = null;
                        showRewardedAd=false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        rewardedInterstitialAd = null;
                        showRewardedAd=false;
                        // If the user closes the ad before the reward callback sets rewardEarned,
                        // the ad is dismissed without the listener being called.
                        if (showRewardAdComplete!=null&&rewardEarned){
                            showRewardAdComplete.onShowAdComplete();
                        }
                        loadRewardedAd(activityContext);
                    }
                });

        // The reward callback records the reward; completion is signalled on dismissal, and only
        // when the reward was earned.
        rewardEarned=false;
        rewardedInterstitialAd.show(
                activityContext,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        rewardEarned=true;
                    }
                });
    }
}
