/*
 * Shows an aged-face result, decoded from a Base64 image in the launching Intent, with its title,
 * and lets the user share, save, retry with the camera, open the subscription screen or close.
 * initData copies Intent extras and preference values into fields that the click handlers later
 * forward to the next activity and to setDataBury. vipMark decides whether the icon, the watermark
 * and banner ads appear, and the ad switch picks either a Google or an Audience Network banner in
 * resultContainer. The lifecycle overrides pause, resume and destroy whichever banner was created.
 */
package com.dorbevik.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.OldFaceResponse;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorbevik.adfacebookgoogle.FBAudienceNetworkInitializeHelper;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityFaceOldResponseBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 老照片展示
 */
public class FaceOldResponseActivity extends BaseActivity<FaceOldResponseViewModel, ActivityFaceOldResponseBinding> implements AdListener {
    /**
     * Tag for every LogPrint line in the ad callbacks.
     */
    public String TAG = "FaceOldResponseActivity";

    /**
     * Null when the launching Intent carried no "mOldFaceResponse" extra; it is then left
     * unrendered but still forwarded to PlayReadyActivity.
     */
    private OldFaceResponse mOldFaceResponse;

    private String path;
    private String skipId;
    private String hotType;
    /**
     * Only read here to be forwarded to PlayReadyActivity.
     */
    private String mPalmStatus;
    private String feeMark;
    private String operationType;
    /**
     * Taken from preferences, not the Intent; the value "1" hides the icon and watermark, skips
     * ads and disables the subscribe button.
     */
    private String vipMark;
    /**
     * Any non-empty value makes closing or pressing back open MainActivity first.
     */
    private String subscribeSwitch;
    private String announcementId;


    /**
     * Audience Network banner; null until loadAdView runs and again after destroy.
     */
    @Nullable
    private com.facebook.ads.AdView bannerAdView;
    /**
     * Google banner, created only by loadBanner.
     */
    @Nullable
    private AdView adView;


    @Override
    public void initData(FaceOldResponseViewModel faceResponseViewModel) {
        bindingView.setViewModel(viewModel);
        mOldFaceResponse = (OldFaceResponse) getIntent().getSerializableExtra("mOldFaceResponse");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        mPalmStatus = getIntent().getStringExtra("mPalmStatus");
        feeMark = getIntent().getStringExtra("feeMark");
        vipMark = PrefShare.getInstance().getVipMark();
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // Defaults to "0" so tracking calls and forwarded extras never carry an empty id.
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }
        subscribeSwitch = PrefShare.getInstance().getSubscribeSwitch();

        if (mOldFaceResponse != null) {
            String changeBase64Image = mOldFaceResponse.getChangeBase64Image();
            if (changeBase64Image != null && !TextUtils.isEmpty(changeBase64Image)) {
                // The decoded bitmap is shown only when the string is non-empty; otherwise the
                // layout's own image stays.
                Bitmap imageBitmap = Base64Util.base64ToBitmap(changeBase64Image);
                bindingView.faceImage.setImageBitmap(imageBitmap);
            }
            bindingView.resultText.setText(mOldFaceResponse.getChangeAgeTitle());
        }

        // When vipMark is "1", the ad icon is hidden and no ad network is initialised or
        // loaded at all.
        if (TextUtils.equals(vipMark, "1")) {
            bindingView.coinGifImage.setVisibility(View.INVISIBLE);
        } else {
            bindingView.coinGifImage.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(this, R.drawable.vip_yellow_bg, bindingView.coinGifImage);

            // "1" selects Google, "2" Audience Network; any other value loads no banner.
            switch (PrefShare.getInstance().getAdSwitch()) {
                case "1":
                    // The completion callback is empty, so loading the banner does not wait for
                    // initialisation to finish.
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {

                        }
                    });
                    // Posting runs loadBanner after the current UI pass, so resultContainer has
                    // been laid out when getAdSize reads it.
                    bindingView.resultContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    });
                    break;
                case "2":
                    FBAudienceNetworkInitializeHelper.initialize(this);
                    loadAdView();
                    break;
            }
        }
        // Records the display of this screen with the code "5"; the click handlers use "13", "12"
        // and "3" for the same call.
        if (faceResponseViewModel != null) {
            faceResponseViewModel.setDataBury("0", "40",
                    operationType, "5", skipId, announcementId);
        }
    }

    /**
     * Starts MainActivity with a fade but does not finish this activity; both callers do that
     * afterwards.
     */
    private void initMain() {
        startActivity(new Intent(FaceOldResponseActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_face_old_response;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Posts event 114 to EventBus subscribers before this screen finishes.
            case R.id.close_button:
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                finish();

                break;
            case R.id.share_button:
                // Before capture the icon is removed for everyone, and the watermark is shown only
                // for non-VIP users, so their shared image carries it.
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.VISIBLE);
                }
                // The ad icon is hidden before headerLayout is handed to share(). The
                // observer restores the icons each time the returned LiveData emits, and only
                // while this activity is at least started.
                share(bindingView.headerLayout).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.coinGifImage.setVisibility(View.GONE);
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                            bindingView.coinGifImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Tracking runs right after share is started, without waiting for its result.
                if (viewModel != null) {
                    viewModel.setDataBury("0", "40",
                            operationType, "13", skipId, announcementId);
                }
                break;
            case R.id.save_button:
                // Same hide-capture-restore sequence as sharing, but through savePic, with
                // tracking code "12".
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.VISIBLE);
                }
                savePic(bindingView.headerLayout).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.coinGifImage.setVisibility(View.GONE);
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                            bindingView.coinGifImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel != null) {
                    viewModel.setDataBury("0", "40",
                            operationType, "12", skipId, announcementId);
                }
                break;
            case R.id.again_button:
                // Here the operation type is fixed at "17", both for tracking and for the camera
                // screen, instead of the received operationType.
                if (viewModel != null) {
                    viewModel.setDataBury("0", "40",
                            "17", "3", skipId, announcementId);
                }
                Intent intent = new Intent(FaceOldResponseActivity.this, CameraXActivity.class);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("operationType", "17");
                intent.putExtra("announcementId", announcementId);
                FaceOldResponseActivity.this.startActivity(intent);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                // Finishing keeps this result screen off the back stack behind the new capture.
                finish();

                break;
            case R.id.subscribe_button:
                // VIP users get no reaction; others go to PlayReadyActivity, which receives the
                // response object in a Bundle and operationType "28".
                if (!TextUtils.equals(vipMark, "1")) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("mOldFaceResponse", mOldFaceResponse);
                    Intent mIntent = new Intent(FaceOldResponseActivity.this, PlayReadyActivity.class);
                    mIntent.putExtras(mBundle);
                    //传递值
                    mIntent.putExtra("pathStr", path);
                    mIntent.putExtra("skipId", skipId);
                    mIntent.putExtra("hotType", hotType);
                    mIntent.putExtra("mPalmStatus", mPalmStatus);
                    mIntent.putExtra("feeMark", feeMark);
                    mIntent.putExtra("operationType", "28");
                    mIntent.putExtra("announcementId", announcementId);
                    FaceOldResponseActivity.this.startActivity(mIntent);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    finish();
                }
                break;
            case R.id.close_sub_button:
                // This screen finishes whether or not MainActivity was started.
                if (!TextUtils.isEmpty(subscribeSwitch)) {
                    initMain();
                }

                finish();

                break;
        }

    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }


    /**
     * ----------------------------------------facebook广告开始-------------------------------------------------------
     */
    private void loadAdView() {
        //如果已有广告，先销毁之前的广告，重新加载全新的广告
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Registers a test device with AdSettings before the request is built.
        AdSettings.addTestDevice("637bbe3d-d789-460b-900c-c8007d98de89");

        bindingView.resultContainer.setVisibility(View.VISIBLE);

        bannerAdView = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        bindingView.resultContainer.addView(bannerAdView);

        // This activity is the listener, so the four callbacks below receive the load outcome.
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }


    @Override
    public void onAdLoaded(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdLoaded: " + ad.getPlacementId());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogPrint.logE(TAG, "facebook-----Error: " + adError.getErrorMessage());
        //广告加载失败
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
    }
    /**
     * ----------------------------------------facebook广告结束-------------------------------------------------------
     */


    /**
     * ----------------------------------------谷歌广告开始-------------------------------------------------------
     */

    private void loadBanner() {

        bindingView.resultContainer.setVisibility(View.VISIBLE);

        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");

        bindingView.resultContainer.removeAllViews();
        bindingView.resultContainer.addView(adView);

        // The size is derived from resultContainer by getAdSize.
        com.google.android.gms.ads.AdSize adSize = getAdSize(bindingView.resultContainer);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }


    /**
     * ----------------------------------------谷歌广告结束-------------------------------------------------------
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !TextUtils.isEmpty(subscribeSwitch)) {
            initMain();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only the Google banner is paused, before super; onResume resumes it after super,
        // mirroring that order.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
