/*
 * Shows a test result (title, score and explanation) taken from the launching Intent's extras. For
 * users whose stored VIP mark is not "1", it also shows an animated icon and a banner picked by
 * the stored ad switch: "1" selects Google Mobile Ads and "2" selects Facebook Audience Network.
 * onClick routes every button: it can go back, save or share a capture of resultLayout with the
 * watermark toggled around it, or open PlayReadyActivity or DetailQuestionActivity, and most paths
 * report to the view model through setDataBury. The Google banner is paused, resumed and destroyed
 * with the activity, while the Facebook banner is only destroyed.
 */
package com.dorbevik.question;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.QuestionResponse;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorbevik.adfacebookgoogle.FBAudienceNetworkInitializeHelper;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.synetro.R;
import com.synetro.databinding.ActivityTestResultPageBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own Facebook AdListener, so the callbacks below receive the events of the
 * banner built in loadAdView.
 */
public class TestResultPageActivity extends BaseActivity<TestResultPageViewModel, ActivityTestResultPageBinding> implements AdListener {
    public String TAG = TestResultPageActivity.class.getSimpleName();
    private QuestionResponse questionResponse;

    private TestItemAdapter testItemAdapter;

    /**
     * Read once in initData and compared with "1" in onClick, so a preference change made while
     * this screen is open is not seen here.
     */
    private String vipMark;

    /**
     * Google banner created in loadBanner and driven by onPause, onResume and onDestroy.
     */
    private com.google.android.gms.ads.AdView adView;

    /**
     * Facebook banner created in loadAdView; it is null until then and again after onDestroy.
     */
    @Nullable
    private com.facebook.ads.AdView bannerAdView;

    /**
     * Falls back to "0" when the extra is missing or empty, so the value passed to setDataBury and
     * PlayReadyActivity is never null or empty.
     */
    private String announcementId;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_result_page;
    }


    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    /**
     * getStringExtra returns null for a missing extra, so these empty defaults are replaced by
     * null in that case.
     */
    private String skipId = "";
    private String hotType = "";

    private String feeMark;

    private String operationType;


    @Override
    public void initData(TestResultPageViewModel viewModel) {
        //绑定到布局文件
        bindingView.setViewModel(this.viewModel);

        // Except for operationType, these extras are passed on unchanged to the next screen in
        // onClick.
        questionResponse = (QuestionResponse) getIntent().getSerializableExtra("questionResponse");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        feeMark = getIntent().getStringExtra("feeMark");
        operationType = getIntent().getStringExtra("operationType");

        announcementId = this.getIntent().getStringExtra("announcementId");
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }

        // Without a questionResponse extra, the three text views keep whatever the layout gives
        // them.
        if (questionResponse != null) {
            bindingView.resultTitle.setText(questionResponse.getTitle());
            bindingView.scoreText.setText(questionResponse.getScore());
            bindingView.contentText.setText(questionResponse.getQuestionExplan());

            ImageLoadUtil.loadGif(TestResultPageActivity.this, R.drawable.ic_close_intor_icon, bindingView.iconImage);
        }

        vipMark = PrefShare.getInstance().getVipMark();
        // Any mark other than "1", including null, counts as not VIP here and in onClick.
        if (!TextUtils.equals(vipMark, "1")) {
            bindingView.iconImage.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(TestResultPageActivity.this, R.drawable.ic_close_intor_icon, bindingView.iconImage);

            String adSwitch = PrefShare.getInstance().getAdSwitch();
            // Any other switch value shows no banner and leaves bannerContainer at its layout
            // visibility.
            switch (adSwitch) {
                case "1":
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    // Posting to the container runs loadBanner later on the UI thread instead of
                    // during initData, so getAdSize gets a container that has already been laid
                    // out; the empty initialization listener means loading does not wait for
                    // MobileAds to finish.
                    bindingView.bannerContainer.post(new Runnable() {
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
                default:
                    break;
            }
        } else {
            bindingView.iconImage.setVisibility(View.GONE);
        }

        // The fourth argument tells the events apart: "5" on opening, "12" on save, "13" on share,
        // and "3" together with operationType "17" when all tests are opened.
        if (viewModel != null) {
            viewModel.setDataBury("0", "10", operationType, "5", skipId, announcementId);
        }
    }

    /**
     * Any earlier Facebook banner is destroyed first, so a repeated call does not leave two ads
     * loading with this activity as listener.
     */
    private void loadAdView() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        bindingView.bannerContainer.setVisibility(View.VISIBLE);
        // Instantiate an AdView object.
        bannerAdView = new com.facebook.ads.AdView(TestResultPageActivity.this,
                "YOUR_FACEBOOK_PLACEMENT_ID",
                AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        bindingView.bannerContainer.addView(bannerAdView);

        // Request an ad
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(this).build());
    }


    /**
     * removeAllViews keeps the container at one child across repeated calls, and the size and unit
     * id are both set before loadAd because the Google AdView needs them before a request.
     */
    private void loadBanner() {
        bindingView.bannerContainer.setVisibility(View.VISIBLE);
        // Create an ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bindingView.bannerContainer.removeAllViews();
        bindingView.bannerContainer.addView(adView);

        com.google.android.gms.ads.AdSize adSize = getAdSize(bindingView.bannerContainer);

        // Set an ad size
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }





    /**
     * The listener callbacks only log, so a failed load leaves the container visible but empty.
     */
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


    /**
     * Both banners are released before super.onDestroy while the binding they were added to still
     * exists.
     */
    @Override
    public void onDestroy() {
        if (null != adView) {
            adView.destroy();
        }
        if (null != bannerAdView) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        super.onDestroy();
    }

    /**
     * The Google banner is paused before the activity pauses and resumed after it resumes; the
     * Facebook banner has no such hooks here.
     */
    @Override
    public void onPause() {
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

    /**
     * Dispatches on the clicked view id; ids not listed fall through to default and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.closeImage:
                // EventBroadcast 114 goes out on the default EventBus before finishing so that
                // subscribers elsewhere receive it; this activity's own EventBroadcast override
                // ignores events.
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                finish();
                break;
            case R.id.midSelText: {
                // Visibility is set before the capture so the saved image of resultLayout shows
                // the watermark for users who are not VIP, in place of the animated icon. The
                // observer puts the normal state back once saving reports.
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.iconImage.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.iconImage.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.VISIBLE);
                }
                // The observer ignores the Boolean, so the icon and watermark are restored whether
                // or not saving succeeded; for non-VIP users the icon comes back and the watermark
                // hides.
                savePic(bindingView.resultLayout).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.iconImage.setVisibility(View.GONE);
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                            bindingView.iconImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel != null) {
                    viewModel.setDataBury("0", "10", operationType, "12", skipId, announcementId);
                }
                break;
            }
            // Same capture pattern as saving, but through share and reported with event "13".
            case R.id.shareText: {
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.iconImage.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.iconImage.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.VISIBLE);
                }
                share(bindingView.resultLayout).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.iconImage.setVisibility(View.GONE);
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                            bindingView.iconImage.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel != null) {
                    viewModel.setDataBury("0", "10", operationType, "13", skipId, announcementId);
                }
                break;
            }
            // VIP users get no action here. Everyone else is sent to PlayReadyActivity with the
            // same extras and operationType "28", and this screen finishes so that it is not left
            // on the back stack.
            case R.id.askSelTest: {
                if (!TextUtils.equals(vipMark, "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("questionResponse", questionResponse);
                    bundle.putString("skipId", skipId);
                    bundle.putString("hotType", hotType);
                    bundle.putString("feeMark", feeMark);
                    bundle.putString("operationType", "28");
                    bundle.putString("announcementId", announcementId);
                    Intent intent = new Intent(TestResultPageActivity.this, PlayReadyActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                    finish();
                }
                break;
            }
            // Reports with fixed operationType "17" and announcementId "0", whatever the fields
            // hold, then opens DetailQuestionActivity without questionResponse or announcementId.
            case R.id.allTestText: {
                if (viewModel != null) {
                    viewModel.setDataBury("0", "10", "17", "3", skipId, "0");
                }

                Intent intent = new Intent(TestResultPageActivity.this, DetailQuestionActivity.class);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("operationType", "17");
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                finish();
                break;
            }
            default:
                break;
        }
    }
}
