/*
 * Hosts the app's four-tab main screen and a promotional announcement overlay that can start a
 * Google Play purchase. Tabs are built when the view model's home data arrives, and tab changes
 * and incoming EventBroadcast tags are passed on over EventBus. Announcements are requested at
 * startup with interfaceType "2", again with "1" after a one-second timer, and whenever the first
 * tab is selected, but never once the stored VIP mark is "1". The fetched entity's ids and product
 * fields are kept in fields that the overlay click handler, the logging calls and the purchase
 * flow read later. A purchase goes through initPlay, backListener and subSucceed, which sets the
 * VIP mark. Startup also reads cached init data to show a rating prompt or a version-update
 * dialog.
 */
package com.dorbevik.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.entitys.AnnouncementEntity;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.entitys.TabEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.StatusBarUtil;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;
import com.dorbevik.googlebilling.BillingHelper;
import com.dorbevik.googlebilling.SubscribeBackListener;
import com.dorbevik.googlesub.PlayReadyFragment;
import com.dorbevik.home.HomeFragment;
import com.dorbevik.home.ProfileFragment;
import com.dorbevik.home.TestFragment;
import com.dorbevik.palm.PalmFragment;
import com.dorbevik.view.popup.AdvertisingPopupView;
import com.dorbevik.viewmodel.MainViewModel;
import com.synetro.R;
import com.synetro.databinding.ActivityMainBinding;
import com.lxj.xpopup.impl.ConfirmPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.core.PopupInfo;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<MainViewModel, ActivityMainBinding> implements PlayReadyFragment.FragmentInteraction {

    public String TAG = "MainActivity";

    /**
     * Stays null until initData fills it. createTab indexes it together with both icon arrays, so
     * all three must keep the same length and the same tab order.
     */
    private String[] mTitles = null;

    /**
     * Indexed by tab position: entry i pairs with mTitles[i] and mIconSelectIds[i].
     */
    private int[] mIconUnselectIds = new int[]{
            R.drawable.home, R.drawable.test,
            R.drawable.palm, R.drawable.my};

    private int[] mIconSelectIds = new int[]{
            R.drawable.home_p, R.drawable.test_p,
            R.drawable.palm_p, R.drawable.my_p};

    /**
     * Filled by createTab and handed, together with mFragments, to the tab layout in one call.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AdvertisingPopupView advertisingPopupView;
    private boolean onFailed = false;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long mPressedTime = 0;

    private HomePageEntity mHomePageEntity;

    private String tokenData;

    /**
     * orderCode comes from initPlay and productId from the last shown announcement. Both are sent
     * to checkOrder after a successful purchase.
     */
    private String orderCode, productId;

    /**
     * Default used in logging and checkOrder until setHotType replaces it with the announcement
     * product's skip id.
     */
    private String skipId = "1028";

    /**
     * Replaced by the id of each announcement whose whetherShow is "1".
     */
    private String announcementId = "0";

    /**
     * Read by subSucceed to choose which AppsFlyer event to log.
     */
    private String productFeeMark;

    /**
     * Holds the instance whose initData ran most recently.
     */
    public static MainActivity activity;

    /**
     * Initial value "60" is kept when setHotType meets an unmapped hot type or no product info.
     */
    private String sourceType = "60";
    /**
     * Sent with every announcement request: "2" for the first request from initData, "1" for all
     * later ones.
     */
    private String interfaceType = "2";

    private AnnouncementEntity announcement;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarMode(this, true);
        return R.layout.activity_main;
    }

    @Override
    public void initData(MainViewModel viewModel) {
        activity = this;
        AppManager.reserveAssignActivity(MainActivity.this);
        PrefShare.getInstance().remove("subscribeSwitch");
        PrefShare.getInstance().saveFirst("First");
        bindingView.setViewModel(this.viewModel);
        // Titles must exist before initTab, because createTab reads them when the home data
        // arrives.
        mTitles = new String[]{getString(com.selvenor.R.string.home), getString(com.selvenor.R.string.test), getString(com.selvenor.R.string.palm), getString(com.selvenor.R.string.profile)};
        initTab();
        InitUpdate();
        // The first request goes out with "2". startAnn(1) then makes a second request with "1"
        // one second later.
        interfaceType = "2";
        getAnnouncement();
        startAnn(1);
    }

    @Override
    public void process(String message) {

    }

    /*延时后再次请求公告*/
    public void startAnn(int second){
        // For second = 1 this gives 1000 ms, so onFinish fires once after about a second. The
        // ticks do nothing.
        int millis = second * 1000;
        CountDownTimer countDownTimer = new CountDownTimer(millis,1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                interfaceType = "1";
                getAnnouncement();
            }
        }.start();
    }

    private void InitUpdate() {
        // Works only from init data already cached as JSON. An empty string skips both the rating
        // prompt and the update check.
        String data = PrefShare.getInstance().getInitData();
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            InItIfoEntity initIfoEntity = gson.fromJson(data, InItIfoEntity.class);
            if (initIfoEntity != null) {
                String comentPop = initIfoEntity.getComentPop();
                PrefShare.getInstance().saveComentPop(comentPop);
                // Counts launches only while comentPop is "1". The value is read before it is
                // incremented, so the prompt appears only on the call that reads exactly 3. Later
                // calls read 4, 5 and so on and skip it.
                if (!TextUtils.isEmpty(comentPop) && TextUtils.equals(comentPop, "1")) {
                    int initNumber = PrefShare.getInstance().getInitNumber();
                    PrefShare.getInstance().saveInitNumber(initNumber + 1);
                    if (initNumber == 3) {
                        showRatings();
                    }
                }
                InItIfoEntity.VersionUpdateDTO versionUpdate = initIfoEntity.getVersion_update();
                // Only runs when the server sends a version. Both strings are split on dots and
                // compared part by part.
                if (versionUpdate != null && versionUpdate.getVersion() != null) {
                    String pop_version = versionUpdate.getVersion();
                    String version_name = DeviceUtils.getVersionName(this);
                    String[] pop_version_replace = pop_version.split("\\.");
                    String[] version_name_replace = version_name.split("\\.");
                    // For example, a server version "1.3" against an installed "1.2.9" gives 3 > 2
                    // at the second part, so the dialog is shown. Equal or older versions show
                    // nothing.
                    if (compareVersion(pop_version_replace, version_name_replace) > 0) {
                        String type = versionUpdate.getType();
                        String url = versionUpdate.getUrl();
                        PopupInfo popupInfo = new PopupInfo();
                        // Neither an outside touch nor the back key closes the dialog, so the user
                        // must press a button.
                        popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = false;
                        popupInfo.enableDrag = true;
                        popupInfo.autoDismiss = true;
                        String title = versionUpdate.getTitle();
                        String content = versionUpdate.getContent();
                        OnConfirmListener mConfirmListener = new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm always calls rateNow, and also opens the update url in
                                // an external viewer when one is given.
                                DeviceUtils.rateNow(MainActivity.this);
                                if (url != null && !TextUtils.isEmpty(url)) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            }
                        };
                        boolean hideCancel = false;
                        // Type "1" hides the cancel button. Together with the disabled
                        // outside-touch and back dismissal, this leaves only the confirm button.
                        if (TextUtils.equals(type, "1")) {
                            hideCancel = true;
                        }
                        ConfirmPopupView dialog = new ConfirmPopupView(this,0);
                        dialog.setTitleContent(title, content, null);
                        dialog.setCancelText("No");
                        dialog.setConfirmText("Yes");
                        dialog.setListener(mConfirmListener, null);
                        dialog.isHideCancel = hideCancel;
                        dialog.popupInfo = popupInfo;
                        dialog.show();
                    }
                }
            }
        }
    }

    /** Compares dotted versions part by part, so "2.0" is newer than "1.9.9". */
    private static int compareVersion(String[] a, String[] b) {
        // Parts missing from the shorter array count as 0, so "1.2" equals "1.2.0". Empty parts
        // such as the middle of "1..2" also count as 0. Any part that is not a plain integer makes
        // parseInt throw NumberFormatException.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    //init tab
    private void initTab() {
        // Every emission of home data stores it and runs createTab.
        viewModel.getHomeData().observe(this, new Observer<HomePageEntity>() {
            @Override
            public void onChanged(HomePageEntity homePageEntity) {
                mHomePageEntity = homePageEntity;
                createTab();
            }
        });
    }

    //create tab
    private void createTab() {
        // Fragment order must match mTitles. Home and Palm get the home data, Test gets empty
        // arguments, and Profile gets a fixed label.
        mFragments.add(HomeFragment.newInstance(mHomePageEntity,mTitles[0]));
        mFragments.add(TestFragment.newInstance("",""));
        mFragments.add(PalmFragment.newInstance(mHomePageEntity,mTitles[2]));
        mFragments.add(ProfileFragment.newInstance("Switch Fragment ", mTitles[3]));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        // The layout swaps the four fragments inside fl_content as tabs change.
        bindingView.tabLayout.setTabData(mTabEntities, this, R.id.fl_content, mFragments);
        bindingView.tabLayout.setCurrentTab(0);
        bindingView.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                bindingView.tabLayout.setTextBold(1);
                LogPrint.logE(TAG,"----onTabSelect=="+position);
                // Only a newly selected tab relays its position. A reselect just logs and changes
                // the text weight.
                toEventBus(position);
            }

            @Override
            public void onTabReselect(int position) {
                LogPrint.logE(TAG,"----onTabReselect=="+position);
                bindingView.tabLayout.setTextBold(0);
            }
        });
    }

    private void getAnnouncement(){
        // A VIP mark of "1" blocks every announcement request, whichever caller makes it.
        if (TextUtils.equals(PrefShare.getInstance().getVipMark(),"1")) {
            return;
        }
        String versionNo = "1";
        // Each call observes a fresh LiveData with a fixed version number "1" and the current
        // interfaceType.
        viewModel.getAnnouncement(versionNo,interfaceType).observe(this, announcementEntity -> {
            if (announcementEntity!=null){
                String triggerType = announcementEntity.getWhetherShow();
                // An empty whetherShow is ignored, and only "1" leads to the overlay.
                if (TextUtils.isEmpty(triggerType)) {
                    return;
                }
                if (TextUtils.equals(triggerType, "1")) {
                    // The entity and its ids are kept so that onClick1, setHotType and the
                    // purchase flow can use them after this callback returns.
                    announcement = announcementEntity;
                    String url = announcementEntity.getImageUrl();
                    announcementId = announcementEntity.getAnnouncementId();
                    productId = announcementEntity.getProductId();
                    productFeeMark = announcementEntity.getProductFeeMark();
                    // A null or empty url fails the gif check and goes to loadImageProgress.
                    if (!TextUtils.isEmpty(url) && url.endsWith(".gif")) {
                        LogPrint.logE(TAG,"---------endsWith=");
                        ImageLoadUtil.loadGifProgress(MainActivity.this, url, bindingView.imageView, R.drawable.place, new ProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                // The overlay becomes visible only once loading reports 100, and
                                // setHotType then logs that it was shown.
                                if (progress==100) {
                                    LogPrint.logE(TAG,"---------loadGifProgress=");
                                    bindingView.relativeContainer.setVisibility(View.VISIBLE);
                                    setHotType(announcementEntity);
                                }
                            }
                        });
                    } else {
                        ImageLoadUtil.loadImageProgress(MainActivity.this, url, bindingView.imageView, R.drawable.place, new ProgressListener() {
                            @Override
                            public void onProgress(int progress) {
                                if (progress==100) {
                                    LogPrint.logE(TAG,"---------loadImageProgress=");
                                    bindingView.relativeContainer.setVisibility(View.VISIBLE);
                                    setHotType(announcementEntity);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void setHotType(AnnouncementEntity announcementEntity) {
        // Without product info, the fixed source "60" is logged along with the current skipId.
        if (announcementEntity.getProductInfo() != null){
            String hotType = announcementEntity.getProductInfo().getHotType();
            skipId = announcementEntity.getProductInfo().getSkipId();
            if (!TextUtils.isEmpty(hotType)) {
                // For example, hot type "12" becomes "10", "50" becomes "40", and "70" becomes
                // "80". An unlisted value keeps the previous sourceType.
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
            viewModel.setDataBury("0",sourceType,"12","1",skipId,announcementId);
        } else {
            viewModel.setDataBury("0","60","12","1",skipId,announcementId);
        }
    }



    public SubscribeBackListener backListener = new SubscribeBackListener() {
        @Override
        public void onFailureState(String errorMessage,int code) {
            // Code 7 is treated like a purchase: the current time is saved and subSucceed runs.
            // Any other code shows a failure toast. Billing is released in both cases.
            if (code == 7) {
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();
            } else {
                ToastMsg.show(MainActivity.this, getString(R.string.purchase_failed));
                dismissPlayLoading();
            }
            BillingHelper.getInstance().release();
        }

        @Override
        public void onStartBuying(ProductDetails billingResult) {
            dismissPlayLoading();
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchaseList, String errorMessage) {
            // Only the first purchase's token is used. It is checked with the order code and
            // product id that initPlay stored.
            if (purchaseList != null && purchaseList.size() > 0) {
                tokenData = purchaseList.get(0).getPurchaseToken();
                BillingHelper.getInstance().checkOrder(skipId,orderCode, productId, tokenData);
                subSucceed();
            } else {
                ToastMsg.show(MainActivity.this, getString(R.string.purchase_failed));
                dismissPlayLoading();
            }
        }
    };

    private void initPlay() {
        showLoadingPlay(getString(R.string.initializing));
        // An order code must be obtained before billing starts, because checkOrder needs it later.
        // Without one, the flow stops with a failure toast.
        BillingHelper.getInstance().getOrderCode(productId).observe(this, s -> {
            if (s != null && s.getOrderCode() != null) {
                orderCode = s.getOrderCode();
                BillingHelper.getInstance().initBilling(MainActivity.this,productId, backListener);
            } else {
                ToastMsg.show(MainActivity.this, getString(R.string.purchase_failed));
                dismissPlayLoading();
            }
        });
    }

    private void subSucceed() {
        dismissPlayLoading();
        // Setting the mark to "1" stops any further announcement requests and disables the
        // overlay's action button.
        PrefShare.getInstance().saveVipMark("1");
        EventBus.getDefault().post(new EventBroadcast(119, ""));
        // A fee mark of exactly "0" logs a subscription event. Any other value, including null,
        // logs a purchase event.
        if (!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark,"0")) {
            AppsFlyerLib.getInstance().logEvent(this, "af_subscribe", null);
        } else {
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", null);
        }
        if (viewModel != null){
            viewModel.setDataBury("0","60","12","8",skipId,announcementId);
        }
        // runOnUiThread posts the hide when called off the main thread and runs it at once when
        // called on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindingView.relativeContainer.setVisibility(View.GONE);
            }
        });

    }

    private void toEventBus(int position) {
        // Tab positions 0 to 3 post tags 1110 to 1113. Position 0 also requests the announcement
        // again for non-VIP users.
        switch (position) {
            case 0:
                if (!TextUtils.equals(PrefShare.getInstance().getVipMark(),"1")) {
                    interfaceType = "1";
                    getAnnouncement();
                }
                EventBus.getDefault().post(new EventBroadcast(1110, ""));
                break;
            case 1:
                EventBus.getDefault().post(new EventBroadcast(1111, ""));
                break;
            case 2:
                EventBus.getDefault().post(new EventBroadcast(1112, ""));
                break;
            case 3:
                EventBus.getDefault().post(new EventBroadcast(1113, ""));
                break;
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast broadcast) {
        int eventTag = broadcast.getEventTag();
        switch (eventTag) {
            // Tag 114 returns to the first tab, and tag 121 requests the announcement again for
            // non-VIP users. All other tags are ignored.
            case 114:
                bindingView.tabLayout.setCurrentTab(0);
                break;
            case 121:
                if (!TextUtils.equals(PrefShare.getInstance().getVipMark(),"1")) {
                    interfaceType = "1";
                    getAnnouncement();
                }
                break;
        }
    }

    public void onClick1(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            bindingView.relativeContainer.setVisibility(View.GONE);
        } else if (id == R.id.btn_sure){
            // The action button does nothing once the VIP mark is "1".
            if (!TextUtils.equals(PrefShare.getInstance().getVipMark(),"1")) {
                showWhether();
            }
        }
    }

    private void showWhether() {
        // Uses triggerType to choose the action. This is a different field from the whetherShow
        // value that decided whether the overlay was shown.
        if (announcement !=null && announcement.getTriggerType() != null) {
            String triggerType = announcement.getTriggerType();
            switch (triggerType) {
                case "1":
                    String iosJump = announcement.getIosJump();
                    // iosJump "1" posts tag 120 with the product details, "2" logs and starts the
                    // in-app purchase, and "3" logs, switches tabs and hides the overlay. Other
                    // values do nothing.
                    if (TextUtils.equals(iosJump,"1")){
                        AnnouncementEntity.ProductInfoDTO productInfo = announcement.getProductInfo();
                        if (productInfo != null){
                            String hotType = productInfo.getHotType();
                            String feeMark = productInfo.getFeeMark();
                            EventBus.getDefault().post(new EventBroadcast(120,feeMark,hotType,skipId,
                                    announcement.getAnnouncementId(),sourceType));
                        }
                    } else if (TextUtils.equals(iosJump,"2")){
                        if (viewModel != null){
                            viewModel.setDataBury("0",sourceType,"12","2",skipId,announcementId);
                        }
                        initPlay();
                    } else if (TextUtils.equals(iosJump,"3")){
                        if (viewModel != null){
                            viewModel.setDataBury("0",sourceType,"12","2",skipId,announcementId);
                        }
                        // Position 2 is the Palm tab in createTab's order.
                        bindingView.tabLayout.setCurrentTab(2);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindingView.relativeContainer.setVisibility(View.GONE);
                            }
                        });
                    }
                    break;
                case "2": // 2-H5页面
                    // The page opens in an external viewer only when a url is present, but the
                    // overlay is hidden either way.
                    String h5Url = announcement.getH5Url();
                    if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
                        Uri uri = Uri.parse(h5Url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindingView.relativeContainer.setVisibility(View.GONE);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, with a hint shown at t = 10000, a press at 11500 is 1500 ms later, so the
        // app finishes and the process exits. A press at 13000 is 3000 ms later, so it shows the
        // hint again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long t = System.currentTimeMillis();
            if (t - mPressedTime > 2000) {
                ToastMsg.show(this, "Tap again to exit");
                mPressedTime = t;
                return true;
            }
            finish();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The purchase loading view is dismissed whenever the screen pauses or resumes, for
        // example around the Play purchase sheet.
        dismissPlayLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissPlayLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
