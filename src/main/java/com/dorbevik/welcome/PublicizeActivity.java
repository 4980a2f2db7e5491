/*
 * Shows a transition screen that runs either a tap-to-camera flow or a direct hand-off to the home
 * screen. If the launching intent carries an InItIfoEntity, the screen plays its looping video
 * through the application's proxy cache server, shows a cover image and a button label, and waits
 * for a tap. A tap reads the first product item into fields, and initStartAcTi uses hotType to
 * choose a data-bury call before cameraTask asks for camera permission and opens CameraXActivity
 * with those fields. Without the entity, initHomePage loads the home page and moves on to
 * MainActivity. Lifecycle callbacks pause, resume and release the video player.
 */
package com.dorbevik.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.MApplication;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityPublicizeBinding;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

public class PublicizeActivity extends BaseActivity<WelcomeViewModel, ActivityPublicizeBinding> {
    public String TAG = "PublicizeActivity";
    private InItIfoEntity inItIfoEntity;
    private String pageDefaultUrl;
    private String mVideoUrl;
    private String feeMark;
    /**
     * Starts as "2", but initData replaces it with the intent extra, which can be null, so
     * cameraTask puts "2" back when the value is empty.
     */
    private String subscribeSwitch = "2";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截所有按键事件，不再继续向下传递
        return true;
    }

    /**
     * Broadcast events reach this screen but are ignored.
     */
    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public void onBackPressed() {
        //去除返回键
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_publicize;
    }

    @Override
    public void initData(WelcomeViewModel viewModel) {
        // onClick below is public and takes a single View, which is the signature that
        // android:onClick in a layout requires; this class never registers it as a listener.
        bindingView.setViewModel(this.viewModel);
        // Whether this extra is present decides the path: the transition page with video, or an
        // immediate home-page load.
        inItIfoEntity = (InItIfoEntity) getIntent().getSerializableExtra("inItIfoEntity");
        subscribeSwitch = getIntent().getStringExtra("subscribeSwitch");
        if (inItIfoEntity != null) {
            pageDefaultUrl = inItIfoEntity.getTransitionPageDefaultUrl();
            mVideoUrl = inItIfoEntity.getTransitionPageUrl();
            // With an empty video URL only the still image and label are shown, and the tap flow
            // works the same way.
            if (!TextUtils.isEmpty(mVideoUrl)) {
                startVideo(MApplication.getProxyCacheServer().getProxyUrl(mVideoUrl));// 此处传入HTTP视频链接，返回加速代理服务器链接
            }
            // The cover image stays over the video until onPrepared hides it, so the user never
            // sees a blank player while it buffers.
            ImageLoadUtil.loadImage(this, pageDefaultUrl, bindingView.imageRight, 0, 2);
            ImageLoadUtil.loadGifImg(this, R.mipmap.icon_headjian_logo, bindingView.imageLeft, getResources().getColor(R.color.white_90));
            bindingView.titleText.setText(inItIfoEntity.getTransitionPageButtonDesc());
        } else {
            // With no entity the transition content is never set up, and the screen only waits for
            // the home-page result.
            initHomePage();
        }

    }

    private String hotType;
    private String skipId;
    private InItIfoEntity.ProductItemDTO productItemDTO;

    /**
     * Acts only on taps of layout_title and only when an entity was received; otherwise the tap
     * does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.layout_title) {
            if (inItIfoEntity != null) {
                // Only the first product item is used; any others in the list are ignored.
                productItemDTO = inItIfoEntity.getProductItem().get(0);
                if (productItemDTO != null) {
                    hotType = productItemDTO.getHotType();
                    skipId = productItemDTO.getSkipId();
                    feeMark = productItemDTO.getFeeMark();
                    // These three fields must be set first, because initStartAcTi and the
                    // permission callback in cameraTask both read them.
                    initStartAcTi();
                }
            }
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. Loading is dismissed in both branches, so
     * a failed load leaves the screen open with the network tip showing.
     */
    private void initHomePage() {
        showLoading();
        MutableLiveData<HomePageEntity> liveData = new MutableLiveData<>();
        viewModel.HomePage(liveData).observe(this, new Observer<HomePageEntity>() {
            @Override
            public void onChanged(HomePageEntity homePageEntity) {
                // A result counts as success only if both the entity and its home item are
                // non-null. finish() then removes this screen, so the back key from MainActivity
                // does not return here.
                if (homePageEntity != null && homePageEntity.getHomeItem() != null) {
                    Intent intent = new Intent(PublicizeActivity.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                    finish();
                } else {
                    showNetWorkTip();
                }
                dismissLoading();
            }
        });
    }

    private void initStartAcTi() {
        PrefShare.getInstance().getVipMark();
        // Each known hotType sends a different second argument, for example 11 through 14 send
        // "10", 50 sends "40" and 70 sends "80", and every known hotType then calls cameraTask.
        switch (hotType) {
            case "11":
            case "12":
            case "13":
            case "14":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "10", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            case "20":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "20", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            case "30":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "30", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            case "50":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "40", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            case "60":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "70", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            case "70":
                //点击
                if (viewModel != null)
                    viewModel.setDataBury("0", "80", "34", "3", skipId,"0");
                //拍照
                cameraTask();
                break;
            // For any other hotType nothing is recorded and the camera is not opened, so the tap
            // has no visible effect.
            default:
                break;
        }
    }

    private void startVideo(String url) {
        // This sets a global display type through a static call, and it is set before setUp so the
        // player uses it.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        bindingView.bannerVideo.setUp(url, true, "");
        bindingView.bannerVideo.setLooping(true);
        bindingView.bannerVideo.startPlayLogic();
        bindingView.bannerVideo.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogPrint.logE(TAG, "----onPlayError==" + objects.toString());
                // After the error handler runs, playback restarts once from mVideoUrl, not from the
                // proxy URL; an error of mVideoUrl itself is not retried.
                GSYVideoManager.instance().clearCache(PublicizeActivity.this, null, null);
                if (!TextUtils.equals(url, mVideoUrl))
                    startVideo(mVideoUrl);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The Handler binds to the main looper here, so the delayed hide runs on the UI
                // thread. INVISIBLE keeps the image's layout space, so the video does not shift.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.imageRight.setVisibility(View.INVISIBLE);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Requests the camera permission through XXPermissions. A denial only runs the default
     * handling, and the camera opens only from onGranted.
     */
    public void cameraTask() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // If the grant is only partial, all is false and nothing is opened.
                        if (all) {
                            if (TextUtils.isEmpty(subscribeSwitch)) {
                                subscribeSwitch = "2";
                            }
                            Intent intent = new Intent(PublicizeActivity.this, CameraXActivity.class);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("subscribeSwitch", subscribeSwitch);
                            // "34" matches the third argument of every setDataBury call in
                            // initStartAcTi.
                            intent.putExtra("operationType", "34");//入口
                            startActivity(intent);
                            // Unlike the home path, this screen is not finished, so returning from
                            // the camera brings it back and onResume restarts the video.
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
                        }
                    }
                });
    }


    /**
     * Each lifecycle hook checks the player for null before using it, and onDestroy releases it so
     * it does not outlive the activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bindingView.bannerVideo != null) {
            bindingView.bannerVideo.setonVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bindingView.bannerVideo != null) {
            bindingView.bannerVideo.setonVideoResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindingView.bannerVideo != null) {
            bindingView.bannerVideo.release();
        }
    }
}
