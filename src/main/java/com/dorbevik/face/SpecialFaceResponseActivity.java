/*
 * Shows the result of a special-face analysis: the picture at pathStr plus a title, a score and
 * two highlighted match lines from the SpecialFaceEntity passed in the Intent. initData reads the
 * Intent and stored preferences and loads an AdMob or Audience Network banner for non-VIP users.
 * It also deletes other stored face pictures and records a data-bury event through the view model.
 * onClick moves to the subscription, camera or main screen, forwarding the same Intent extras, or
 * saves and shares a capture of layoutCapture, with the watermark shown only to non-VIP users.
 * Lifecycle callbacks pause, resume and destroy whichever banner was created.
 */
package com.dorbevik.face;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.SpecialFaceEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.FileUtils;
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
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivitySpecialFaceResponsBinding;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AdListener so the Audience Network banner reports its events to the four callbacks
 * below.
 */
public class SpecialFaceResponseActivity extends BaseActivity<FaceOldResponseViewModel, ActivitySpecialFaceResponsBinding> implements AdListener {
    public String TAG = SpecialFaceResponseActivity.class.getSimpleName();
    private SpecialFaceEntity mSpecialFaceEntity;
    private String skipId;
    private String hotType;
    private String feeMark;
    private String pathStr;
    /**
     * Read once from PrefShare in initData; any non-empty value makes the back key and the right
     * button also open MainActivity.
     */
    private String subscribeSwitch;
    /**
     * The value "1" marks a VIP user, who sees no ads, gets no watermark and has no use for the
     * unlock button.
     */
    private String vipMark;
    private String operationType;
    private String announcementId;
    @Nullable
    private com.facebook.ads.AdView bannerAdView;
    @Nullable
    private AdView adView = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_special_face_respons;
    }

    @Override
    public void initData(FaceOldResponseViewModel faceResponseViewModel) {
        bindingView.setViewModel(viewModel);
        // Each extra is read once here and kept in a field so onClick can forward it to the next
        // screen.
        mSpecialFaceEntity = (SpecialFaceEntity) getIntent().getSerializableExtra("mfaceEntity");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        feeMark = getIntent().getStringExtra("feeMark");
        pathStr = getIntent().getStringExtra("pathStr");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing or empty announcementId becomes "0", so every later setDataBury call and every
        // forwarded Intent carries a non-empty value.
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }
        subscribeSwitch = PrefShare.getInstance().getSubscribeSwitch();
        vipMark = PrefShare.getInstance().getVipMark();

        // VIP users get the top image hidden and no ad loaded; INVISIBLE keeps the image's space
        // in the layout.
        if (TextUtils.equals(vipMark, "1")) {
            bindingView.ivTopGif.setVisibility(View.INVISIBLE);
        } else {
            bindingView.ivTopGif.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(this, R.mipmap.face_chagnge_try_on_top_01, bindingView.ivTopGif);
            // "1" shows AdMob banners, "2" shows Facebook Audience Network banners
            switch (PrefShare.getInstance().getAdSwitch()) {
                case "1":
                    // The initialization callback is empty, and the banner load below does not
                    // wait for it.
                    MobileAds.initialize(this, new OnInitializationCompleteListener() {
                        @Override
                        public void onInitializationComplete(InitializationStatus initializationStatus) {
                        }
                    });
                    // Posting to bannerContainer runs loadBanner later on the UI thread instead of
                    // inside initData.
                    bindingView.bannerContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            loadBanner();
                        }
                    });
                    break;
                case "2":
                    // Audience Network is initialized before loadAdView builds its AdView.
                    FBAudienceNetworkInitializeHelper.initialize(SpecialFaceResponseActivity.this);
                    loadAdView();
                    break;
                default:
                    break;
            }
        }

        GlideEngine.createGlideEngine().loadImage(this, pathStr, bindingView.ivResult);
        // The text views are filled only when the Intent carried an entity; otherwise they keep
        // their layout values.
        if (mSpecialFaceEntity != null) {
            bindingView.tvTitle.setText(mSpecialFaceEntity.getTitle());
            bindingView.tvScore.setText(mSpecialFaceEntity.getScore());
            String matchContent1 = mSpecialFaceEntity.getMatchContent1();
            // The value is placed inside an HTML font tag and parsed by Html.fromHtml, so a value
            // of 12000 shows as an orange 12000 followed by " users participated"; an empty value
            // hides the line instead.
            if (matchContent1 != null && !TextUtils.isEmpty(matchContent1)) {
                StringBuffer stringBuffer = new StringBuffer();
                String designTxt = "<font color='#FF9800'>" + matchContent1 + "</font>";
                stringBuffer.append(designTxt);
                stringBuffer.append(" users participated");
                bindingView.tvParticipants.setText(Html.fromHtml(stringBuffer.toString()));
            } else {
                bindingView.tvParticipants.setVisibility(View.GONE);
            }
            String matchContent2 = mSpecialFaceEntity.getMatchContent2();
            // Builds the text "you are", then the value in orange, then " ahead"; a null or empty
            // value hides tvAhead.
            if (matchContent2 != null && !TextUtils.isEmpty(matchContent2)) {
                StringBuffer stringBuffer2 = new StringBuffer();
                stringBuffer2.append("you are");
                String designTxt = "<font color='#FF9800'>" + matchContent2 + "</font>";
                stringBuffer2.append(designTxt);
                stringBuffer2.append(" ahead");
                bindingView.tvAhead.setText(Html.fromHtml(stringBuffer2.toString()));
            } else {
                bindingView.tvAhead.setVisibility(View.GONE);
            }
        }

        // Remove every stored face picture except the current one
        FileUtils.queryFileName(FileUtils.getFacePath()).observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> list) {
                // Each listed name is joined to getFacePath() with "/" before it is compared.
                if (list != null) {
                    for (String s : list) {
                        String filePath = FileUtils.getFacePath() + "/" + s;
                        // The comparison is exact string equality with pathStr, so a file survives
                        // only when its joined path is spelled the same way; with a null pathStr
                        // every listed file is deleted.
                        if (!TextUtils.equals(filePath, pathStr)) {
                            LogPrint.logE(TAG, "----filePath-==" + pathStr);
                            LogPrint.logE(TAG, "----oldPath-==" + filePath);
                            File file = new File(filePath);
                            // The boolean from delete() is ignored, so a file that cannot be
                            // removed simply stays.
                            file.delete();
                        }
                    }
                }
            }
        });
        // Records this screen's event with the operationType received from the Intent.
        if (faceResponseViewModel != null) {
            faceResponseViewModel.setDataBury("0", "70", operationType, "5", skipId, announcementId);
        }
    }

    /**
     * Destroying and nulling the earlier banner means the field holds at most one live Audience
     * Network view.
     */
    private void loadAdView() {
        // Destroy any previous ad
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

        bindingView.bannerContainer.setVisibility(View.VISIBLE);
        // Make a new ad view
        bannerAdView = new com.facebook.ads.AdView(
                this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // The view is added to bannerContainer before loading, and withAdListener(this) routes its
        // load events to the callbacks below.
        bindingView.bannerContainer.addView(bannerAdView);
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig().withAdListener(this).build());
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogPrint.logE(TAG, "facebook-----" + "onAdClicked: " + ad.getPlacementId());
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogPrint.logE(TAG, "facebook-----" + "Error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogPrint.logE(TAG, "facebook-----" + "onAdLoaded: " + ad.getPlacementId());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogPrint.logE(TAG, "facebook-----" + "onAdClicked: " + ad.getPlacementId());
    }

    /**
     * Unlike loadAdView, this clears bannerContainer first, so only the new AdMob view remains in
     * it.
     */
    private void loadBanner() {
        bindingView.bannerContainer.setVisibility(View.VISIBLE);
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

        bindingView.bannerContainer.removeAllViews();
        bindingView.bannerContainer.addView(adView);
        // The size is taken from the container by getAdSize and has to be set before loadAd is
        // called.
        com.google.android.gms.ads.AdSize adSize = getAdSize(bindingView.bannerContainer);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Broadcast events are ignored on this screen.
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, MainActivity is started first when subscribeSwitch is non-empty, then
        // super.onKeyDown handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack: {
                // Event code 114 is posted on the default EventBus before this screen finishes, so
                // any subscriber receives it first.
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                finish();
            }
            break;
            case R.id.ivRight: {
                // The right button always closes the screen; MainActivity is started first only
                // when subscribeSwitch is non-empty.
                if(!TextUtils.isEmpty(subscribeSwitch)) {
                    initMain();
                }
                finish();
            }
            break;
            case R.id.llUnlockVip: {
                // For VIP users the tap does nothing. Other users go to PlayReadyActivity with the
                // entity and the picture, and operationType is replaced by "28" for that screen.
                if (!TextUtils.equals(vipMark, "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mfaceEntity", mSpecialFaceEntity);
                    Intent intent = new Intent(this, PlayReadyActivity.class);
                    intent.putExtras(bundle);
                    intent.putExtra("pathStr", pathStr);
                    intent.putExtra("skipId", skipId);
                    intent.putExtra("hotType", hotType);
                    intent.putExtra("feeMark", feeMark);
                    intent.putExtra("operationType", "28");
                    intent.putExtra("announcementId", announcementId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    // finish() removes this screen, so leaving PlayReadyActivity does not return
                    // here.
                    finish();
                }
            }
            break;
            case R.id.tvTryagain: {
                Intent intent = new Intent(this, CameraXActivity.class);
                // The event is recorded with operationType "17", while the Intent below still
                // forwards the operationType received from the Intent.
                if (viewModel != null) {
                    viewModel.setDataBury("0", "70", "17", "3", skipId, announcementId);
                }
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("operationType", operationType);
                intent.putExtra("announcementId", announcementId);
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
            }
            break;
            case R.id.tvSave: {
                // Before layoutCapture is captured, the top image is hidden and the watermark is
                // shown for non-VIP users, so only their saved picture carries it.
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.ivTopGif.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.ivTopGif.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.VISIBLE);
                }
                // Whatever Boolean savePic reports, the watermark is hidden again and, for non-VIP
                // users, the top image is restored; for VIP users it stays GONE rather than
                // returning to INVISIBLE.
                savePic(bindingView.layoutCapture).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.ivTopGif.setVisibility(View.GONE);
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                            bindingView.ivTopGif.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel != null) {
                    // Recorded right after the save starts, without waiting for its result.
                    viewModel.setDataBury("0", "70", operationType, "12", skipId, announcementId);
                }
            }
            break;
            case R.id.tvShare: {
                // Uses the same hide-and-watermark sequence as saving, wrapped around share
                // instead of savePic.
                if (TextUtils.equals(vipMark, "1")) {
                    bindingView.ivTopGif.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.ivTopGif.setVisibility(View.GONE);
                    bindingView.ivWatermark.setVisibility(View.VISIBLE);
                }
                share(bindingView.layoutCapture).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark, "1")) {
                            bindingView.ivTopGif.setVisibility(View.GONE);
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                        } else {
                            bindingView.ivWatermark.setVisibility(View.INVISIBLE);
                            bindingView.ivTopGif.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel != null) {
                    viewModel.setDataBury("0", "70", operationType, "13", skipId, announcementId);
                }
            }
            break;
        }
    }

    @Override
    public void onPause() {
        // Only the AdMob banner is paused and resumed; the Audience Network banner is handled only
        // in onDestroy.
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

    @Override
    public void onDestroy() {
        // Both banner types are destroyed before super.onDestroy runs.
        if (adView != null) {
            adView.destroy();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }

}
