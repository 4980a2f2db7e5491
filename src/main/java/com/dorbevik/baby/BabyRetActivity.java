/*
 * Shows the result of a baby-image generation: it reads an entity and several tracking strings
 * from the launching intent, draws the Base64-decoded baby image and the two parent photos, and
 * for users whose vipMark is not "1" shows a coin animation and an adaptive Google banner in
 * contentLayout. The click handler saves or shares footerLayout, showing the watermark during
 * capture for non-VIP users only, and opens follow-up screens that receive the same intent
 * strings. Usage events go to viewModel.setDataBury with fixed codes. The Google banner follows
 * the activity's resume, pause and destroy calls, and the Facebook AdListener callbacks only write
 * log lines.
 */
package com.dorbevik.baby;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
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
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityBabyRetBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 内部有广告
 */
public class BabyRetActivity extends BaseActivity<BabyTestSelectViewModel, ActivityBabyRetBinding> implements AdListener {

    public String TAG = "BabyRetActivity";
    private BabyTogetherEntity mBabyTogetherEntity;
    /**
     * Copied from the intent in initData so that the click handler can forward them to the next
     * screen.
     */
    private String vipMark, skipId, hotType, feeMark,pathMother,pathFather, operationType, announcementId;
    private String mPalmStatus;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_ret;
    }

    @Override
    public void initData(BabyTestSelectViewModel viewModel) {
        // The inherited viewModel field is bound here, while later statements in this method use
        // the parameter of the same name.
        bindingView.setViewModel(this.viewModel);

        mBabyTogetherEntity = (BabyTogetherEntity) getIntent().getSerializableExtra("mTogetherEntity");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        feeMark = getIntent().getStringExtra("feeMark");
        pathMother = getIntent().getStringExtra("pathMother");
        pathFather = getIntent().getStringExtra("pathFather");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing or empty announcementId becomes "0", so tracking calls and forwarded extras
        // never carry null for it.
        if (TextUtils.isEmpty(announcementId)) announcementId = "0";
        if (mBabyTogetherEntity != null) {
            String bitmapStr = mBabyTogetherEntity.getBabyImgBase64();
            // The image is decoded only when a non-empty Base64 string is present; otherwise
            // avatarImage keeps whatever the layout gives it.
            if (bitmapStr != null && !TextUtils.isEmpty(bitmapStr)) {
                Bitmap bitmap = Base64Util.base64ToBitmap(bitmapStr);
                bindingView.avatarImage.setImageBitmap(bitmap);
            }

            // The parent photos load from paths passed in the intent, and only when the entity is
            // present.
            GlideEngine.createGlideEngine().loadImage(this, pathMother, bindingView.secondImage);
            GlideEngine.createGlideEngine().loadImage(this, pathFather, bindingView.thirdImage);
            bindingView.subtitleText.setText(mBabyTogetherEntity.getImgDesc());
        }

        // Read once here and reused by every click branch, so a change to the stored VIP mark
        // while this screen is open is not picked up.
        vipMark = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(vipMark, "1")) {
            bindingView.coinGifImage.setVisibility(View.GONE);
        } else {
            bindingView.coinGifImage.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(this, R.drawable.icon_ad_coins, bindingView.coinGifImage);

            // The completion callback is empty, so banner loading does not wait for initialization
            // to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            // post runs loadBanner on a later pass of the message queue, after contentLayout is
            // attached, because getAdSize takes that view as input.
            bindingView.contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadBanner();
                }
            });
        }

        // Records the screen-open event with action code "5".
        if (viewModel != null) viewModel.setDataBury("0","80",operationType,"5",skipId,announcementId);
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }



    private void loadBanner() {
        bindingView.contentLayout.setVisibility(View.VISIBLE);
        adView = new AdView(BabyRetActivity.this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        // Clearing the container first leaves exactly one Google banner in it, even if this method
        // runs again.
        bindingView.contentLayout.removeAllViews();
        bindingView.contentLayout.addView(adView);

        // Size and unit ID are both set before loadAd, as the Google AdView requires.
        com.google.android.gms.ads.AdSize adSize = getAdSize(bindingView.contentLayout);
        adView.setAdSize(adSize);
        // 创建一个标准广告请求
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adView stays null for VIP users because loadBanner never runs for them.
        if (adView != null) {
            adView.resume();
        }
        // Title and action text are made visible again on every resume.
        bindingView.titleText.setVisibility(View.VISIBLE);
        bindingView.actionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Both banner types are destroyed; bannerAdView is set only by loadAdView.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Nullable
    private AdView adView;
    @Nullable
    private com.facebook.ads.AdView bannerAdView;
    /**
     * Destroys any earlier Facebook banner before creating a new one; unlike loadBanner it appends
     * to contentLayout without clearing it, and this activity receives the banner's events as its
     * AdListener.
     */
    private void loadAdView() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        bindingView.contentLayout.setVisibility(View.VISIBLE);
        String placementId = "YOUR_PLACEMENT_ID";

        // Create a banner's ad view with a unique placement ID (generate your own on the
        // Facebook app settings). Use different ID for each ad placement in your app.
        bannerAdView = new com.facebook.ads.AdView(this, placementId, AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bindingView.contentLayout.addView(bannerAdView);

        // Request an ad
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(BabyRetActivity.this).build());
    }

    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.expert_layout:
                // Posts event code 114 on the default EventBus, then closes this screen.
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                finish();
                break;
            case R.id.save_text:
                // Both branches hide the coin before footerLayout is captured; they differ only in
                // whether the watermark appears in the captured image.
                if (TextUtils.equals(vipMark, "1")) {
                    // The ad icon is hidden while footerLayout is captured. Watermark visibility
                    // here depends on VIP status.
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.VISIBLE);
                }
                // Once the save result arrives, the watermark is hidden again for everyone and the
                // coin returns for non-VIP users; the Boolean result itself is ignored.
                savePic(bindingView.footerLayout).observe(this, new Observer<Boolean>() {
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
                // The save event "12" is recorded as soon as saving starts, whatever its outcome.
                if (viewModel != null) viewModel.setDataBury("0","80",operationType,"12",skipId,announcementId);
                break;
            case R.id.share_text:
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.coinGifImage.setVisibility(View.GONE);
                    bindingView.watermarkImage.setVisibility(View.VISIBLE);
                }
                // Same capture pattern as saving, but here the tracking call waits for the result
                // callback.
                share(bindingView.footerLayout).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.coinGifImage.setVisibility(View.GONE);
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.watermarkImage.setVisibility(View.INVISIBLE);
                            bindingView.coinGifImage.setVisibility(View.VISIBLE);
                        }
                        // The share event "13" is recorded only after the result arrives.
                        if (viewModel != null) viewModel.setDataBury("0","80",operationType,"13",skipId,announcementId);
                    }
                });
                break;
            case R.id.play_image:
                // For VIP users this tap does nothing; other users go to PlayReadyActivity with
                // operationType replaced by "28".
                if (!TextUtils.equals(vipMark, "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mTogetherEntity", mBabyTogetherEntity);
                    bundle.putString("skipId", skipId);
                    bundle.putString("hotType", hotType);
                    bundle.putString("feeMark", feeMark);
                    bundle.putString("pathMother", pathMother);
                    bundle.putString("pathFather", pathFather);
                    bundle.putString("operationType", "28");
                    bundle.putString("announcementId", announcementId);

                    Intent intent = new Intent(BabyRetActivity.this, PlayReadyActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.expert_right_in, R.anim.expert_left_out);
                    // This screen finishes so it does not stay on the back stack behind the next
                    // one.
                    finish();
                }
                break;
            case R.id.again_text:
                // Tracks with operationType "17" instead of the current value, and the new
                // selection screen gets neither the entity nor the parent paths.
                if (viewModel != null) viewModel.setDataBury("0","80","17","3",skipId,announcementId);
                Intent intent = new Intent(this, BabyTestSelectActivity.class);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("operationType", "17");
                intent.putExtra("announcementId",announcementId);
                startActivity(intent);
                overridePendingTransition(R.anim.expert_right_in, R.anim.expert_left_out);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogPrint.logE(TAG, "facebook-----Error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdLoaded: " + ad.getPlacementId());
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
    }
}
