/*
 * Lets the user pick a baby sex, take a mother photo and a father photo through a camera screen,
 * then submit both photo paths for a combined result. initData reads the launch extras and then
 * calls initView, which wires the sex radio group and starts loading the text that the wait popup
 * shows. Each photo tap runs cameraTask with its own request code, and onActivityResult stores the
 * returned path, shows the image and enables submit once both paths are set. Submitting shows the
 * wait popup and calls babyTogether; when the popup is dismissed after a result was stored, the
 * activity opens PlayReadyActivity or BabyRetActivity and finishes.
 */
package com.dorbevik.baby;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.popup.QuestionFullScreenPopup;
import com.synetro.R;
import com.synetro.databinding.ActivityBabySelectTestBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

/**
 * 宝宝合婚配適
 */
public class BabyTestSelectActivity extends com.dorbevik.view.BaseActivity<BabyTestSelectViewModel, ActivityBabySelectTestBinding> {
    /**
     * Log tag used in onActivityResult.
     */
    public String TAG = "BabyTestSelectActivity";
    private final static int RC_CAMERA_PERM = 123;
    /**
     * A new popup is created by each showWait call; the submit observer hands it the result, and
     * its dismiss callback drives navigation.
     */
    private QuestionFullScreenPopup fullScreenPopup;


    /**
     * The empty defaults are replaced in initData by the launch extras, which may be null if
     * absent; the values go to the camera screen and to the next screen.
     */
    private String hotType = "";
    private String skipId = "";
    private String feeMark = "";//费用
    private String pathMother = "";//母亲照片地址
    private String pathFather = "";//父亲照片地址
    private String operationType;
    /**
     * Starts at "3", which matches rb_girl; the listener maps rb_girl to "3", rbBoy to "2" and
     * rb_unknow to "1", and the value is sent with babyTogether on submit.
     */
    public String babySex = "3";//宝宝性别
    /**
     * Set in onClick just before cameraTask, so it holds the code of the most recent photo tap.
     */
    private int photoRequestCode;
    /**
     * Becomes "0" in initData when the extra is missing or empty.
     */
    private String announcementId;
    /**
     * Stays null until a submit returns a non-null entity; the popup's dismiss callback navigates
     * only when this is set.
     */
    private BabyTogetherEntity mTogetherEntity;
    /**
     * Passed to QuestionFullScreenPopup in showWait; it is still null if submit is tapped before
     * the schedule text arrives.
     */
    private ScheduleTextEntity mScheduleTextEntity;

    private void initView() {
        bindingView.optionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                if (radioButtonId == R.id.rb_girl) {
                    babySex = "3";
                } else if (radioButtonId == R.id.rbBoy) {
                    babySex = "2";
                } else if (radioButtonId == R.id.rb_unknow) {
                    babySex = "1";
                }

            }
        });

        // Requests the text for key "4"; only a non-null reply is stored and ends the loading
        // state.
        viewModel.getScheduleTextData("4").observe(this, new Observer<ScheduleTextEntity>() {
            @Override
            public void onChanged(ScheduleTextEntity scheduleTextEntity) {
                if (scheduleTextEntity != null) {
                    mScheduleTextEntity = scheduleTextEntity;
                    dismissLoading();
                }
            }
        });
    }


    /**
     * photoRequestCode is passed through as the request code: 1001 for the mother's photo and 1002 for
     * the father's. onActivityResult uses it to decide which path and image to fill.
     */
    public void cameraTask(final int photoRequestCode) {
        // The camera screen starts only when the callback reports that every requested permission
        // was granted, and it receives the same extras this activity was launched with.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(BabyTestSelectActivity.this, CameraXActivity.class);
                    intent.putExtra("hotType", hotType);
                    intent.putExtra("skipId", skipId);
                    intent.putExtra("feeMark", feeMark);
                    intent.putExtra("operationType", operationType);
                    overridePendingTransition(R.anim.fade_in_semitransparent, R.anim.hold);
                    startActivityForResult(intent, photoRequestCode);
                }
            }

            @Override
            public void onDenied(List permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogPrint.logE(TAG, "-----======" + requestCode);
        // Cancelled results change nothing; the photo path comes back in the pathStr extra, and
        // the request code picks which slot and image view it fills.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    pathMother = data.getStringExtra("pathStr");
                    GlideEngine.createGlideEngine().loadImage(this, pathMother, bindingView.imageLeft);
                    break;
                case 1002:
                    pathFather = data.getStringExtra("pathStr");
                    GlideEngine.createGlideEngine().loadImage(this, pathFather, bindingView.imageRight);
                    break;
            }

            // Submit turns on once both paths are non-empty, e.g. after the mother photo alone it
            // keeps its earlier state; nothing here turns it back off.
            if (!TextUtils.isEmpty(pathMother) && !TextUtils.isEmpty(pathFather)) {
                bindingView.submitButton.setEnabled(true);
            }
        }
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBack://返回
                finish();
                break;
            case R.id.layoutMother://母亲照片
                // The code is kept in the field as well as passed to cameraTask.
                photoRequestCode = 1001;
                cameraTask(photoRequestCode);
                break;
            case R.id.layoutFather://父亲照片
                photoRequestCode = 1002;
                cameraTask(photoRequestCode);
                break;
            case R.id.submitButton://提交数据配适
                if (viewModel != null) {
                    // Records a data-bury event with fixed values plus operationType and skipId
                    // before the upload starts.
                    viewModel.setDataBury("0", "80", operationType, "4", skipId, "0");
                }
                // The popup is shown before the request so it is on screen during the upload; each
                // tap creates a new popup and a new LiveData observer.
                showWait();
                viewModel.babyTogether(pathMother, pathFather, skipId, babySex).observe(this, new Observer<BabyTogetherEntity>() {
                    @Override
                    public void onChanged(BabyTogetherEntity togetherEntity) {
                        // A non-null entity is stored and handed to the popup with hotType, and
                        // navigation waits for the popup's dismiss callback. On null, which
                        // babyTogether sets on any error, the popup is dismissed and a wait
                        // message shown; with no stored result the dismiss callback does not
                        // navigate.
                        if (togetherEntity != null) {
                            mTogetherEntity = togetherEntity;
                            if (fullScreenPopup != null) {
                                fullScreenPopup.setFullScreenPopupEntity(mTogetherEntity, hotType);
                            } else {
                                fullScreenPopup.dismiss();
                                ToastMsg.show(BabyTestSelectActivity.this, getString(R.string.loadding_wait));
                            }
                        } else {
                            if (fullScreenPopup != null) {
                                fullScreenPopup.dismiss();
                            }
                            ToastMsg.show(BabyTestSelectActivity.this, getString(R.string.loadding_wait));
                        }
                    }
                });
                break;
        }
    }

    public void showWait() {
        // Settings below: the popup is destroyed on dismiss, spans the full width (-1), has no
        // shadow, and neither an outside touch nor the back key closes it.
        fullScreenPopup = new QuestionFullScreenPopup(this, mScheduleTextEntity);
        //等待弹窗的显示配置
        PopupInfo popupSettings = new PopupInfo();
        popupSettings.isDestroyOnDismiss = true;
        popupSettings.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupSettings.popupWidth = -1;
        popupSettings.hasShadowBg = Boolean.FALSE;
        popupSettings.isDismissOnTouchOutside = Boolean.FALSE;
        popupSettings.isDismissOnBackPressed = Boolean.FALSE;
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // Bundles the result with the launch values and photo paths, then opens
                // PlayReadyActivity when feeMark is "1" and the saved VIP mark is not "1",
                // otherwise BabyRetActivity. E.g. feeMark "1" with VIP mark "0" opens
                // PlayReadyActivity; feeMark "0" opens BabyRetActivity whatever the VIP mark.
                if (mTogetherEntity != null) {
                    Intent intent;
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("mTogetherEntity", mTogetherEntity);
                    mBundle.putString("skipId", skipId);
                    mBundle.putString("hotType", hotType);
                    mBundle.putString("feeMark", feeMark);
                    mBundle.putString("pathMother", pathMother);
                    mBundle.putString("pathFather", pathFather);
                    mBundle.putString("operationType", operationType);
                    mBundle.putString("announcementId", announcementId);
                    String vipResult = PrefShare.getInstance().getVipMark();
                    if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipResult, "1")) {
                        intent = new Intent(BabyTestSelectActivity.this, PlayReadyActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in_semitransparent, R.anim.hold);
                    } else {
                        intent = new Intent(BabyTestSelectActivity.this, BabyRetActivity.class);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in_semitransparent, R.anim.hold);
                    }

                    // Finishes after either route, so going back does not return to this screen.
                    finish();
                }

            }

        };
        // The callback and settings are attached before show so they apply to this showing.
        popupSettings.xPopupCallback = callback;
        fullScreenPopup.popupInfo = popupSettings;
        fullScreenPopup.show();
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_baby_select_test;
    }

    @Override
    public void initData(BabyTestSelectViewModel babyTestSelectViewModel) {
        Intent intent = getIntent();
        hotType = intent.getStringExtra("hotType");
        skipId = intent.getStringExtra("skipId");
        feeMark = intent.getStringExtra("feeMark");
        operationType = intent.getStringExtra("operationType");
        announcementId = intent.getStringExtra("announcementId");
        if(TextUtils.isEmpty(announcementId)){
            announcementId = "0";
        }
        initView();
    }

    @Override
    public void EventBroadcast(EventBroadcast bus) {

    }
}
