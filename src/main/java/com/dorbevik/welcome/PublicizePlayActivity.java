/*
 * Shows a full-screen promotional screen with a looping video over a blurred screenshot, or over
 * black when no screenshot is passed, and offers a Google Play purchase of one of two products.
 * initData reads the intent extras, maps hotType to a tracking sourceType, starts the video and
 * observes the view model for the announcement product and home-page data. When no product id
 * arrives in the intent, initPlayInfo fetches it from the server. A click on no_tail or play_icon
 * picks productId and productFeeMark, and initPlay then gets an order code and starts billing with
 * backListener. On success subSucceed stores the VIP mark, logs analytics, routes by hotType
 * through initStart and finishes; on failure suFail shows a toast and the fallback views.
 */
package com.dorbevik.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.R;
import com.selvenor.entitys.AnnouncementEntity;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.OrderCodeEntity;
import com.selvenor.entitys.OrderStatusEntity;
import com.selvenor.entitys.PalmEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ImageUtil;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import jp.wasabeef.blurry.Blurry;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.MApplication;
import com.dorbevik.baby.BabyTestSelectActivity;
import com.dorbevik.googlebilling.BillingHelper;
import com.dorbevik.googlebilling.SubscribeBackListener;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.googlesub.PlayReadyViewModel;
import com.dorbevik.lucky.SubmitInfoActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.databinding.ActivityPublicizePlayBinding;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class PublicizePlayActivity extends BaseActivity<PlayReadyViewModel, ActivityPublicizePlayBinding> {
    public String TAG = PublicizePlayActivity.class.getSimpleName();
    private String hotType, skipId, feeMark, sourceType;
    private String filePath, screenImgBase64;
    /**
     * Passed to getPalmProductList in initPlayInfo as the product-list type.
     */
    private String type = "8", operationType;
    private String TransitionPageUrl, TransitionPageVideoUrl, AppleProductId, ButtonDesc, TitleDesc, imgUrl, WhetherShow;
    private ImageView mThumb;
    private boolean onFailed = false;
    public String videoName = "palmsmall4";
    /**
     * productFeeMark is the fee mark of the product being bought right now; it is copied from
     * loaProductFeeMark or annProductFeeMark on each purchase click, and subSucceed reads it to
     * choose the analytics event.
     */
    private String orderCode, productId, subscribeSwitch, tokenData,productFeeMark = "0";
    /**
     * loaProductFeeMark belongs to AppleProductId (the no_tail button), annProductFeeMark and
     * mProductId to the announcement product (the play_icon button); both stay stored so either
     * button can restore its own fee mark.
     */
    private String loaProductFeeMark, annProductFeeMark, mProductId;
    private boolean initPlay = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_publicize_play;
    }

    /**
     * Empty body, so a back press does not close the screen; it is left through initMain or
     * subSucceed, which call finish.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Returns true for every key code, marking each key event as handled so the default key
     * handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void initData(PlayReadyViewModel model) {
        bindingView.setViewModel(viewModel);
        filePath = getIntent().getStringExtra("filePath");
        screenImgBase64 = getIntent().getStringExtra("screenImgBase64");
        TransitionPageUrl = getIntent().getStringExtra("TransitionPageUrl");
        TransitionPageVideoUrl = getIntent().getStringExtra("TransitionPageVideoUrl");
        AppleProductId = getIntent().getStringExtra("AppleProductId");
        ButtonDesc = getIntent().getStringExtra("ButtonDesc");
        TitleDesc = getIntent().getStringExtra("TitleDesc");
        hotType = getIntent().getStringExtra("hotType");
        skipId = getIntent().getStringExtra("skipId");
        feeMark = getIntent().getStringExtra("feeMark");
        operationType = getIntent().getStringExtra("operationType");
        // A missing fee mark defaults to "0"; loaProductFeeMark keeps this value so no_tail can
        // restore it after play_icon has overwritten productFeeMark.
        productFeeMark = getIntent().getStringExtra("productFeeMark");
        if (TextUtils.isEmpty(productFeeMark))
            productFeeMark = "0";
        loaProductFeeMark = productFeeMark;
        // Without a product id from the intent, initPlayInfo loads it and the transition URLs from
        // the server and runs initVideo again with them.
        if (TextUtils.isEmpty(AppleProductId))
            initPlayInfo();
        // Maps hotType to the sourceType sent with every setDataBury call: "11" to "14" all become
        // "10", "50" becomes "40", "60" becomes "70", "70" becomes "80". Any other or empty
        // hotType leaves sourceType null.
        if (!TextUtils.isEmpty(hotType)) {
            switch (hotType) {
                case "11":
                case "12":
                case "13":
                case "14":
                    sourceType = "10";
                    break;
                case "20":
                    sourceType = "20";
                    break;
                case "30":
                    sourceType = "30";
                    break;
                case "50":
                    sourceType = "40";
                    break;
                case "60":
                    sourceType = "70";
                    break;
                case "70":
                    sourceType = "80";
                    break;
            }
        }
        // An exception in image loading or blurring is only printed; the observers below are still
        // registered.
        try {
            ImageLoadUtil.loadGifImg(this, R.drawable.small_icon, bindingView.playIcon, getResources().getColor(R.color.black_alph));
            if (!TextUtils.isEmpty(ButtonDesc))
                bindingView.subtitleText.setText(ButtonDesc);
            if (!TextUtils.isEmpty(TitleDesc))
                bindingView.skipText.setText(TitleDesc);
            initVideo();
            // The passed screenshot is decoded, cropped to the screen size and blurred with
            // sampling 4 and a black_alph tint into the background view.
            if (screenImgBase64 != null && !TextUtils.isEmpty(screenImgBase64)) {
                Bitmap screenImgBak = Base64Util.base64ToBitmap(screenImgBase64);
                Point point = DeviceUtils.getScreenSize(this);
                Blurry.with(this)
                        .color(getResources().getColor(R.color.black_alph))
                        .sampling(4)
                        .from(ImageUtil.cropBitmap(screenImgBak, point.x, point.y))
                        .into(bindingView.backgroundImage);
            } else
                bindingView.backgroundImage.setBackgroundColor(getResources().getColor(R.color.black));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The announcement supplies the play_icon product. Until it arrives mProductId is null, so
        // a play_icon click shows titleText instead of buying; WhetherShow and imgUrl later decide
        // what suFail reveals.
        model.getAnnouncement("4", "2").observe(this, new Observer<AnnouncementEntity>() {
            @Override
            public void onChanged(AnnouncementEntity announcementEntity) {
                if (announcementEntity != null) {
                    mProductId = announcementEntity.getProductId();
                    imgUrl = announcementEntity.getImageUrl();
                    annProductFeeMark = announcementEntity.getProductFeeMark();
                    LogPrint.logE(TAG, "-----imgurl==" + imgUrl);
                    ImageLoadUtil.loadImage(bindingView.iconImage.getContext(), imgUrl, bindingView.iconImage, R.mipmap.default_icon, 1);
                    WhetherShow = announcementEntity.getWhetherShow();
                }
            }
        });
        initHomePage();
        // Sends tracking action "6" when the screen opens; the click and billing paths below send
        // "7", "10", "9", "11" or "8".
        model.setDataBury("0", sourceType, operationType, "6", skipId, "0");
    }

    public void onClick(View view) {
        // Fast repeated clicks are dropped. Users whose VIP mark is "1" get no purchase flow from
        // either buy button.
        if (ClickEnableTime.isFastClick())
            return;
        String vipMark = PrefShare.getInstance().getVipMark();
        switch (view.getId()) {
            case R.id.close_icon:
                initMain();
                break;
            case R.id.no_tail:
                if (TextUtils.equals(vipMark, "1"))
                    return;
                if (viewModel != null)
                    viewModel.setDataBury("0", sourceType, operationType, "7", skipId, "0");
                // no_tail buys AppleProductId with its own fee mark; with no product id it only
                // shows titleText.
                productFeeMark = loaProductFeeMark;
                if (!TextUtils.isEmpty(AppleProductId)) {
                    productId = AppleProductId;
                    initPlay();
                } else {
                    bindingView.titleText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.play_icon:
                if (TextUtils.equals(vipMark, "1"))
                    return;
                if (viewModel != null)
                    viewModel.setDataBury("0", sourceType, operationType, "10", skipId, "0");
                // play_icon buys the announcement product with the announcement's fee mark; with
                // no product id it shows titleText and hides the controls.
                productFeeMark = annProductFeeMark;
                if (!TextUtils.isEmpty(mProductId)) {
                    productId = mProductId;
                    initPlay();
                } else {
                    bindingView.titleText.setVisibility(View.VISIBLE);
                    bindingView.controlsLayout.setVisibility(View.INVISIBLE);
                }
                break;
            // Hides the offer views and shows titleText without sending a tracking event.
            case R.id.skip_text:
                bindingView.contentLayout.setVisibility(View.INVISIBLE);
                bindingView.controlsLayout.setVisibility(View.INVISIBLE);
                bindingView.titleText.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initVideo() {
        // TransitionPageUrl is loaded into closeIcon, which acts as the cover image until the
        // video is prepared.
        ImageLoadUtil.loadImage(this, TransitionPageUrl, bindingView.closeIcon, 0, 2);
        if (!TextUtils.isEmpty(TransitionPageVideoUrl))
            startVideo(MApplication.getProxyCacheServer().getProxyUrl(TransitionPageVideoUrl));
    }

    private void startVideo(String url) {
        // Sets the global GSYVideoType show type, so it applies to every player in the process,
        // not only this view.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        bindingView.videoView.setUp(url, true, "");
        bindingView.videoView.setLooping(true);
        bindingView.videoView.startPlayLogic();
        bindingView.videoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // One second after the video is prepared the cover is made INVISIBLE; an invisible
                // view receives no clicks, so close_icon stops responding from then on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.closeIcon.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogPrint.logE(TAG, "----onPlayError==" + objects.toString());
                // On a playback error the cover image, and with it the close_icon click target, is
                // shown again.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.closeIcon.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }
        });
    }

    /**
     * Receives billing results for the purchase started in initPlay; each callback expects
     * orderCode and productId to have been set there.
     */
    public SubscribeBackListener backListener = new SubscribeBackListener() {
        @Override
        public void onStartBuying(ProductDetails params) {
            // Hides the loading overlay once the purchase flow begins.
            dismissPlayLoading();
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchases, String state) {
            // Only the first purchase's token is sent to checkOrder along with skipId, orderCode
            // and productId; a null or empty list counts as failure.
            if (purchases != null && purchases.size() > 0) {
                tokenData = purchases.get(0).getPurchaseToken();
                BillingHelper.getInstance().checkOrder(skipId, orderCode, productId, tokenData);
                subSucceed();
            } else {
                ToastMsg.show(PublicizePlayActivity.this, getString(R.string.SubscriptionFailuer));
                dismissPlayLoading();
            }
        }

        @Override
        public void onFailureState(String state, int state_code) {
            // Code 7 is handled as a success: the current time is saved and subSucceed runs. Every
            // other code sends tracking action "9" and calls suFail. The helper is released in
            // both cases.
            if (state_code == 7) {
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();
            } else {
                if (viewModel != null)
                    viewModel.setDataBury("0", sourceType, operationType, "9", skipId, "0");
                suFail();
            }
            BillingHelper.getInstance().release();
        }
    };

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the video player so playback stops with the activity.
        if (bindingView.videoView != null)
            bindingView.videoView.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading overlay whenever the activity is paused, for example while another
        // screen covers it.
        dismissPlayLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initHomePage() {
        viewModel.WelHomePage().observe(this, new Observer<HomePageEntity>() {
            @Override
            public void onChanged(HomePageEntity homePageEntity) {
                // A null page or null home item shows the network tip; a valid page changes
                // nothing here.
                if (homePageEntity == null || homePageEntity.getHomeItem() == null)
                    showNetWorkTip();
            }
        });
    }

    /**
     * Runs after a successful purchase and opens the screen matching hotType. "30", "70" and
     * "50"/"60" first call initMain, so the main screen sits under the new one. "20" opens
     * PlayReadyActivity without it, and any other hotType opens nothing. Each target gets
     * announcementId "0".
     */
    private void initStart() {
        if (TextUtils.isEmpty(hotType))
            return;
        switch (hotType) {
            case "30":
                initMain();
                Intent submitInfoIntent = new Intent(this, SubmitInfoActivity.class);
                submitInfoIntent.putExtra("hotType", hotType);
                submitInfoIntent.putExtra("skipId", skipId);
                submitInfoIntent.putExtra("feeMark", feeMark);
                submitInfoIntent.putExtra("operationType", operationType);
                submitInfoIntent.putExtra("announcementId", "0");
                startActivity(submitInfoIntent);
                overridePendingTransition(R.anim.right_in, R.anim.just_in);
                break;
            case "20":
                Intent it = new Intent(this, PlayReadyActivity.class);
                it.putExtra("filePath", filePath);
                it.putExtra("skipId", skipId);
                it.putExtra("hotType", hotType);
                it.putExtra("feeMark", feeMark);
                it.putExtra("mPalmStatus", "0");
                it.putExtra("subscribeSwitch", subscribeSwitch);
                it.putExtra("operationType", operationType);
                it.putExtra("announcementId", "0");
                startActivity(it);
                overridePendingTransition(R.anim.right_in, R.anim.just_in);
                break;
            case "70":
                initMain();
                Intent baby = new Intent(this, BabyTestSelectActivity.class);
                baby.putExtra("hotType", hotType);
                baby.putExtra("skipId", skipId);
                baby.putExtra("feeMark", feeMark);
                baby.putExtra("operationType", operationType);
                baby.putExtra("announcementId", "0");
                startActivity(baby);
                overridePendingTransition(R.anim.right_in, R.anim.just_in);
                break;
            case "50":
            case "60":
                cameraTask();
                break;
        }
    }

    /**
     * Opens the main screen and finishes this one.
     */
    private void initMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.just_in);
        finish();
    }

    public void cameraTask() {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The camera screen opens only when every requested permission is granted;
                        // a denial goes to the default handler and opens nothing.
                        if (all) {
                            initMain();
                            Intent it = new Intent(PublicizePlayActivity.this, CameraXActivity.class);
                            it.putExtra("hotType", hotType);
                            it.putExtra("skipId", skipId);
                            it.putExtra("feeMark", feeMark);
                            it.putExtra("operationType", operationType);
                            it.putExtra("announcementId", "0");
                            startActivity(it);
                            overridePendingTransition(R.anim.right_in, R.anim.just_in);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }
                });
    }

    private void subSucceed() {
        // The VIP mark is saved first, so both buy buttons ignore later clicks.
        PrefShare.getInstance().saveVipMark("1");
        // A fee mark other than "0", or an empty one, logs PURCHASE; "0" logs SUBSCRIBE. For
        // example play_icon with a null announcement fee mark logs PURCHASE.
        if (TextUtils.isEmpty(productFeeMark) || !TextUtils.equals(productFeeMark, "0"))
            AppsFlyerLib.getInstance().logEvent(this, AFInAppEventType.PURCHASE, null);
        else
            AppsFlyerLib.getInstance().logEvent(this, AFInAppEventType.SUBSCRIBE, null);
        // Buying the announcement product sends tracking action "11"; any other product sends "8".
        if (productId.equals(mProductId)) {
            if (viewModel != null)
                viewModel.setDataBury("0", sourceType, operationType, "11", skipId, "0");
        } else {
            if (viewModel != null)
                viewModel.setDataBury("0", sourceType, operationType, "8", skipId, "0");
        }
        // finish runs after initStart, so this screen closes whichever route was taken.
        initStart();
        finish();
    }

    private void initPlay() {
        // The loading overlay stays up until billing starts, fails or the activity pauses.
        showLoadingPlay(getString(R.string.LoadingText));
        BillingHelper.getInstance().getOrderCode(productId).observe(this, new Observer<OrderCodeEntity>() {
            @Override
            public void onChanged(OrderCodeEntity orderCodeEntity) {
                if (orderCodeEntity != null && orderCodeEntity.getOrderCode() != null) {
                    // orderCode must be stored before billing starts, because onSuccessfulPurchase
                    // passes it to checkOrder.
                    orderCode = orderCodeEntity.getOrderCode();
                    BillingHelper.getInstance().initBilling(PublicizePlayActivity.this, productId, backListener);
                } else {
                    suFail();
                    dismissPlayLoading();
                }
            }
        });
    }

    public void suFail() {
        // Runs on the UI thread because it is also called from billing callbacks. When the
        // announcement has WhetherShow "1" and an image URL, the offer views are shown again;
        // otherwise only titleText is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastMsg.show(PublicizePlayActivity.this, getString(R.string.SubscriptionFailuer));
                dismissPlayLoading();
                if (TextUtils.equals(WhetherShow, "1") && !TextUtils.isEmpty(imgUrl)) {
                    bindingView.controlsLayout.setVisibility(View.VISIBLE);
                    bindingView.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    bindingView.titleText.setVisibility(View.VISIBLE);
                }
                dismissLoading();
            }
        });
    }

    private void initPlayInfo() {
        viewModel.getPalmProductList(type, true).observe(this, new Observer<PalmEntity>() {
            @Override
            public void onChanged(PalmEntity palmEntity) {
                // A null response or null item list leaves the intent values and the current UI
                // unchanged.
                if (palmEntity == null || palmEntity.getItems() == null)
                    return;
                TransitionPageUrl = palmEntity.getTransitionPageUrl();
                TransitionPageVideoUrl = palmEntity.getTransitionPageVideoUrl();
                AppleProductId = palmEntity.getAppleProductId();
                ButtonDesc = palmEntity.getButtonDesc();
                TitleDesc = palmEntity.getTitleDesc();
                if (!TextUtils.isEmpty(ButtonDesc))
                    bindingView.subtitleText.setText(ButtonDesc);
                if (!TextUtils.isEmpty(TitleDesc))
                    bindingView.skipText.setText(TitleDesc);
                // The fee mark of the item whose product id equals AppleProductId replaces both
                // productFeeMark and loaProductFeeMark; with no match the previous "0" or intent
                // value stays.
                for (PalmEntity.ItemsDTO items : palmEntity.getItems()) {
                    if (items.getProductId().equals(AppleProductId)) {
                        productFeeMark = items.getProductFeeMark();
                        loaProductFeeMark = productFeeMark;
                    }
                }
                // Reloads the cover and video with the fetched URLs; the earlier call from
                // initData had none.
                initVideo();
            }
        });
    }

    private void SearchOrderStatus() {
        viewModel.getSearchOrderStatus(orderCode, productId).observe(this, new Observer<OrderStatusEntity>() {
            @Override
            public void onChanged(OrderStatusEntity orderStatusEntity) {

            }
        });
    }
}
