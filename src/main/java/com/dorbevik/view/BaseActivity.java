/*
 * Base for data-binding screens: onCreate adds the activity to AppManager, pins the font scale,
 * makes the status bar transparent, inflates the layout id from initContentView, builds the
 * ViewModel and hands it to initData, then joins EventBus; onDestroy undoes the registrations.
 * Broadcasts arrive in Event and are forwarded to the subclass's EventBroadcast. It also offers
 * shared popups for loading, network errors and ratings, screenshot sharing and saving that report
 * through LiveData, and adaptive banner sizing.
 */
package com.dorbevik.view;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.selvenor.R;
import com.selvenor.base.BaseViewModel;
import com.selvenor.event.EventBroadcast;
import com.selvenor.listener.RatingsListener;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.ClassUtil;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ShareUtil;
import com.google.android.gms.ads.AdSize;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.view.popup.RatingsPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * VM is the ViewModel type looked up at runtime for the subclass; SV is the binding generated for
 * the layout returned by initContentView.
 */
public abstract class BaseActivity<VM extends BaseViewModel,SV extends  ViewDataBinding> extends AppCompatActivity {
    public String TAG="BaseActivity";
    /**
     * Stays null when no ViewModel class is found; initData then receives null, and the ratings
     * callback dereferences it.
     */
    public VM viewModel;
    public SV bindingView;
    public LoadingPopupView loadingPopup;
    /**
     * Set to true when the ratings popup is dismissed; nothing here sets it back.
     */
    public boolean ratingsOnDismiss=false;
    /**
     * Playback loading popup, created on the first showLoadingPlay call; unlike loadingPopup it
     * can't be closed by the back key.
     */
    private LoadingPopupView loadingPopupPlay;
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.fontScale = 1.0f;
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the fixed font scale before the change is handed on.
        getResources();
        super.onConfigurationChanged(newConfig);
    }
    /**
     * layout布局文件id
     */
    public abstract int initContentView(Bundle savedInstanceState);
    public abstract void initData(VM viewModel);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with AppManager.finishActivity in onDestroy.
        AppManager.addActivity(this);
        // Font scale and window flags are set before the layout is inflated, and the binding
        // exists before initViewModel so initData can use bindingView.
        initFontScale();
        initStatusBar();
        bindingView= DataBindingUtil.setContentView(this,initContentView(savedInstanceState));
        initViewModel();
        // 未注册时才注册事件总线
        EventBus eventBus = EventBus.getDefault();
        // Registration is checked under a lock on the same instance, so register is only
        // called once per activity.
        boolean registered;
        synchronized (eventBus) {
            registered = eventBus.isRegistered(this);
        }
        // EventBus throws when an already registered subscriber registers again, so registration
        // happens only when the check found none.
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unlike getResources, this changes the resources' current Configuration object in place
     * before applying it.
     */
    public void initFontScale(){
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.fontScale=1.0f;
        res.updateConfiguration(config,res.getDisplayMetrics());
    }
    /**
     * 设置透明状态栏
     */
    public void initStatusBar(){
        // The translucent flag set here is cleared again on the next line; setStatusBarColor only
        // takes effect when FLAG_TRANSLUCENT_STATUS is clear and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set.
        setTranslucentStatus(true);
        Window window =  getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Layout-fullscreen with layout-stable lets content draw under the status bar with stable
        // insets; the light-navigation flag draws dark navigation icons, matching the light
        // navigation bar color set below.
        window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.parseColor("#f6f5fa"));
    }

    /**
     * 初始化ViewModel并且绑定生命周期方法
     */
    private void initViewModel(){
        // ClassUtil resolves the ViewModel class for this activity; when it returns null no
        // ViewModel is built or observed.
        Class clazz= ClassUtil.getViewModel(this);
        if(clazz!=null){
            // A provider scoped to this activity returns the same ViewModel instance after a
            // configuration change recreates the activity.
            viewModel=(VM) new ViewModelProvider(this).get(clazz);
            // 绑定viewModel的生命周期
            getLifecycle().addObserver(viewModel);
        }
        // Called even when no ViewModel was created, so initData must accept null.
        initData(viewModel);
    }
    /**
     *  EventBus注册回调方法，用于监听事件广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBroadcast event) {
        int event_TAG = event.getEventTag();
        // Every broadcast is logged with its tag before the subclass sees it.
        LogPrint.logD(TAG, "event_TAG = " + event_TAG);
        EventBroadcast(event);
    }

    public abstract void EventBroadcast(EventBroadcast event);

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.finishActivity(this);
        // Undoes the registration made in onCreate, so a destroyed activity no longer receives
        // broadcasts.
        EventBus.getDefault().unregister(this);
    }
    public void showLoading(){
        // Created once with back-key dismissal allowed and outside touches ignored; later calls
        // only reset the title and show the same view.
        if(loadingPopup==null){
            loadingPopup = new LoadingPopupView(this, R.layout.loading_center_impl_);
            loadingPopup.setTitle("Loading");
            PopupInfo popupInfo=new PopupInfo();
            popupInfo.isViewMode = true;
            popupInfo.isDismissOnBackPressed= true;
            popupInfo.isDismissOnTouchOutside=false;
            loadingPopup.popupInfo=popupInfo;
            loadingPopup.show();
        }else {
            loadingPopup.setTitle("Loading");
            loadingPopup.show();
        }
    }

    public void showLoadingPlay(String value){
        if(loadingPopupPlay ==null){
            PopupInfo popupInfo=new PopupInfo();
            popupInfo.isViewMode = true;
            // Neither the back key nor an outside touch closes it; dismissPlayLoading does.
            popupInfo.isDismissOnBackPressed= false;
            popupInfo.isDismissOnTouchOutside=false;
            LoadingPopupView view=new LoadingPopupView(this, 0);
            view.setTitle(value);
            view.popupInfo=popupInfo;
            // show() returns the popup as its base type, hence the cast back before storing it.
            loadingPopupPlay= (LoadingPopupView) view.show();
        }else {
            loadingPopupPlay.setTitle(value);
            loadingPopupPlay.show();
        }
    }

    public void showNetWorkTip(){
        // A new popup is built on each call and destroyed on dismiss; back and outside touches
        // don't close it, and with the cancel button hidden the way out is confirm, which finishes
        // this activity.
        PopupInfo popupInfo=new PopupInfo();
        popupInfo.isDismissOnTouchOutside=false;
        popupInfo.isDismissOnBackPressed=false;
        popupInfo.isDestroyOnDismiss=true;
        ConfirmPopupView popupView=new ConfirmPopupView(this,0);
        popupView.setTitleContent("Tip",
        "Unable to connect to the service, please check the mobile network.",
        null);
        popupView.setCancelText("no");
        popupView.setConfirmText("ok");
        popupView.setListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

        }, null);
        popupView.isHideCancel=true;
        popupView.popupInfo=popupInfo;
        popupView.show();
    }
    public void dismissLoading(){
        // Does nothing if showLoading was never called.
        if(loadingPopup!=null){
            loadingPopup.dismiss();
        }
    }
    public void dismissPlayLoading(){
        if(loadingPopupPlay !=null){
            // Dismisses after a delay of 10 with an empty follow-up action; does nothing if
            // showLoadingPlay was never called.
            loadingPopupPlay.delayDismissWith(10, new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    }
    /**
     * 设置状态栏透明
     */
    @TargetApi(19)
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit changes: on ORs it in, off ANDs with its complement, so
        // other window flags keep their values.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key code and action, then leaves handling to the default.
        LogPrint.logE(TAG,"----------keyCode------=="+keyCode+"=========" +event.getAction() );
        return super.onKeyDown(keyCode, event);
    }

    public void showRatings(){
        RatingsPopupView ratingsPopupView=  new RatingsPopupView(this,new RatingsListener(){
            @Override
            public void onDismiss() {
                ratingsOnDismiss=true;
            }

            @Override
            public void onFunctionComment(String functionName,int rate, String upDateHigh) {
                // upDateHigh is a threshold: a rate strictly above it calls DeviceUtils.rateNow,
                // e.g. threshold "4" with rate 5 does, rate 4 doesn't; an empty or null threshold
                // skips it, and a non-numeric one makes parseInt throw.
                if(!TextUtils.isEmpty(upDateHigh)){
                    if(rate>Integer.parseInt(upDateHigh)){
                        DeviceUtils.rateNow(BaseActivity.this);
                    }
                }
                // The star count is stored and sent to the ViewModel as text whatever the
                // threshold outcome; viewModel must be non-null here.
                PrefShare.getInstance().saveStarNumber(rate);
                viewModel.setFunctionComment(rate+"",functionName);
            }
        });
        // Back and outside touches don't close it; it draws no shadow background and is destroyed
        // on dismiss.
        PopupInfo popupInfo=new PopupInfo();
        popupInfo.isDestroyOnDismiss=true;
        popupInfo.isDismissOnTouchOutside=false;
        popupInfo.isDismissOnBackPressed=false;
        popupInfo.hasShadowBg=false;
        ratingsPopupView.popupInfo=popupInfo;
        ratingsPopupView.show();
    }

    public MutableLiveData<Boolean> share(View view) {
        // Returned before the permission result arrives; observers get true once the image is
        // passed to ShareUtil.shareImage, false otherwise.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the storage group was granted, which also
                        // counts as failure.
                        if (all) {
                            try {
                                Bitmap bitmap = ShareUtil.captureView(view);
                                // insertImage stores the bitmap in MediaStore and returns its URI
                                // as a string; a null result makes Uri.parse throw, caught below
                                // as failure.
                                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,null,null));
                                ShareUtil.shareImage(BaseActivity.this, uri, "");
                                liveData.setValue(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                liveData.setValue(false);
                            }
                        } else {
                            liveData.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        liveData.setValue(false);
                    }
                });
        return liveData;
    }

    public MutableLiveData<Boolean> savePic(View view) {
        // Same permission flow as share, but the captured view is written to the gallery by
        // FileUtils instead of being shared.
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        XXPermissions.with(this)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            try {
                                Bitmap bitmap = ShareUtil.captureView(view);
                                FileUtils.saveImageToGallery(BaseActivity.this, bitmap, "");
                                liveData.setValue(true);
                            } catch (Throwable e) {
                                e.printStackTrace();
                                liveData.setValue(false);
                            }
                        } else {
                            liveData.setValue(false);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        liveData.setValue(false);
                    }
                });
        return liveData;
    }

    public AdSize getAdSize(View view) {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing pixels by the density gives dp, e.g. 1080 px / 2.75 = 392 dp.
        float density = outMetrics.density;
        float adWidthPixels = view.getWidth();
        // A view not yet laid out reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast drops the fraction, giving a whole dp width for the banner request.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner size for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
