/*
 * Runs a camera screen that captures a palm or face image, either live or picked from the gallery,
 * and sends it to the next step chosen by the hotType and subscribeSwitch intent extras. initData
 * reads the extras and registers a light sensor, initView builds the layout for the chosen
 * hotType, and addView opens the camera; mCameraProxy stays null until the camera reports it is
 * open. A capture goes through mPictureCallback into one of three routes. With subscribeSwitch
 * set, the image becomes Base64 and initPlay opens PublicizePlayActivity. With hotType "20", the
 * palm image is uploaded by setUploadPalmImg. Otherwise initNext hands the face file onward. The
 * takPic flag blocks a second capture until a route finishes, and faceLen, set by face detection,
 * gates face captures.
 */
package com.dorbevik.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.selvenor.base.BaseApplication;
import com.selvenor.camera.CameraProxy;
import com.selvenor.camera.CameraXListener;
import com.selvenor.entitys.PalmEntity;
import com.selvenor.entitys.PalmUploadRet;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ImageUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.selvenor.utils.VibratorUtils;
import com.selvenor.widget.ViewFaceView;
import com.dorbevik.face.FaceProcessActivity;
import com.dorbevik.palm.PalmDetailSearchActivity;
import com.dorbevik.view.popup.PalmTipCustomPopup;
import com.dorbevik.viewmodel.CameraXViewModel;
import com.dorbevik.welcome.PublicizePlayActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityCameraXactivityBinding;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

import com.lxj.xpopup.core.PopupInfo;

/**
 * The viewModel and bindingView fields used throughout come from the BaseActivity superclass,
 * typed by these two generic arguments.
 */
public class CameraXActivity extends BaseActivity<CameraXViewModel, ActivityCameraXactivityBinding> {
    /**
     * initData reads skipId, feeMark, mPalmStatus, operationType and announcementId from the
     * launching intent; this screen only passes them on to viewModel calls and as extras to the
     * next activity.
     */
    private String skipId = "";
    /**
     * initPlayInfo fills AppleProductId, ButtonDesc, TitleDesc and the two TransitionPage URLs,
     * and initPlay forwards them. They stay null if that data has not arrived or subscribeSwitch
     * is not "2".
     */
    private String AppleProductId;
    /**
     * Holds the path of the last face file from the gallery or the last palm file; initPlay
     * forwards it as the "filePath" extra.
     */
    private String filePath;
    private PalmEntity mPalmEntity;
    private String ButtonDesc;
    private String TitleDesc;
    private boolean palmUpload = false;
    private boolean subscribeSwitchOpen = false;
    /**
     * True only while the auto flash option is selected; the light-sensor listener reads it before
     * turning the torch on.
     */
    public boolean autoFlashMode = true;
    private boolean switchCamera = false;
    /**
     * A non-empty value selects the subscribe route in the capture and gallery handlers, and the
     * value "2" also loads the product info. It may be null when the extra is absent, which
     * TextUtils.isEmpty treats as empty.
     */
    private String subscribeSwitch = "";
    /**
     * Base64 of the image captured or picked in the subscribe route. It stays "" when processing
     * yields no file, and initPlay still sends it.
     */
    private String screenImgBase64 = "";
    private PalmUploadRet mPalmUploadRet = null;
    private String TransitionPageUrl;
    private String TransitionPageVideoUrl;
    /**
     * Stays "0" unless an item in the product list has the same product id as AppleProductId.
     */
    private String productFeeMark = "0";
    private ViewFaceView mViewFaceView;
    private SensorManager sensorManager;
    /**
     * Picks the flow: "20" is the palm flow, "50" and "60" open the face-processing screen, and
     * "70" returns the image path as the activity result. initData sets it to "20" when the extra
     * is empty.
     */
    private String hotType = "";
    private String feeMark;
    private String mPalmStatus;
    private boolean mphotograph = false;
    /**
     * Null until onCameraOpened stores it, so each call made before the camera opens is guarded
     * and skipped.
     */
    private CameraProxy mCameraProxy;
    private String operationType;
    private String announcementId;
    /**
     * Front camera by default. initView switches it to the back camera for hotType "20" before
     * addView passes it to the camera surface.
     */
    private Integer rgbCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private String sourceType;
    /**
     * Set when a capture starts and cleared by whichever handler finishes that capture, so taps in
     * between are ignored.
     */
    private boolean takPic = false;

    // Turns the torch on in low light while scanning a palm.
    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            float[] values = sensorEvent.values;
            if (null != values) {
                // values[0] of a TYPE_LIGHT sensor is the ambient light level in lux. Below 30 the
                // torch is turned on, but only for hotType "20" with an empty subscribeSwitch and
                // the flash left on auto. This listener only ever turns the torch on.
                if (values[0] < 30.0f) {
                    if (autoFlashMode && hotType.equals("20") && TextUtils.isEmpty(subscribeSwitch) && mCameraProxy != null) {
                        mCameraProxy.turnOn();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * Overrides the base hook with an empty body, so broadcast events have no effect on this
     * screen.
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_camera_xactivity;
    }

    /**
     * Runs the setup in order: read the extras, register the light listener, apply defaults, build
     * the view, then derive sourceType from hotType.
     */
    @Override
    public void initData(CameraXViewModel viewModel) {
        hotType = getIntent().getStringExtra("hotType");
        skipId = getIntent().getStringExtra("skipId");
        feeMark = getIntent().getStringExtra("feeMark");
        mPalmStatus = getIntent().getStringExtra("mPalmStatus");
        subscribeSwitch = getIntent().getStringExtra("subscribeSwitch");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // An empty or missing announcementId becomes "0", so setDataBury and the forwarded extras
        // never get null here.
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // The listener registered here is removed in onDestroy.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        // This default must come before initView, because a Java switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(hotType)) {
            hotType = "20";
        }
        initView();
        if (!TextUtils.isEmpty(hotType)) {
            // Maps hotType to the sourceType sent by setDataBury: "20" gives "20", "50" gives
            // "40", "60" gives "70" and "70" gives "80". Any other hotType leaves sourceType null.
            switch (hotType) {
                case "20":
                    sourceType = "20";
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
                default:
                    break;
            }
        }
    }

    /**
     * Adds a face overlay sized to the full screen, then starts the camera surface with
     * rgbCameraId. The open callback is the only place mCameraProxy is assigned.
     */
    private void addView() {
        Point screenSize = DeviceUtils.getScreenSize(this);
        int width = screenSize.x;
        int height = screenSize.y;
        mViewFaceView = new ViewFaceView(this, width, height, true, hotType, subscribeSwitch);
        bindingView.faceContainer.addView(mViewFaceView);
        bindingView.cameraSurface.init(this, rgbCameraId, new CameraXListener() {
            @Override
            public void onCameraOpened() {
                LogPrint.logE(TAG, "----onCameraOpened");
                mCameraProxy = bindingView.cameraSurface.getCameraProxy();
                // Face detection, which updates faceLen and the overlay, is started only when
                // subscribeSwitch is empty. In the subscribe route faceLen stays 0, and that route
                // never checks it.
                if (TextUtils.isEmpty(subscribeSwitch) && !TextUtils.equals(subscribeSwitch, "2")) {
                    if (mCameraProxy != null) {
                        mCameraProxy.startFace(detectionListener);
                    }
                }
            }
        });
    }

    /**
     * Sets up the layout per hotType. Each branch calls addView, and the branches with
     * subscribeSwitch "2" also load the product info through initPlayInfo. The flash listener is
     * attached for every hotType.
     */
    private void initView() {
        switch (hotType) {
            case "20":
                // Must be set before addView, which hands rgbCameraId to the camera surface.
                rgbCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                if (!TextUtils.isEmpty(subscribeSwitch) && TextUtils.equals(subscribeSwitch, "2")) {
                    addView();
                    initPlayInfo();
                } else {
                    // The palm flow hides the gallery and camera-switch buttons and shows the palm
                    // outline instead.
                    bindingView.photo.setVisibility(View.INVISIBLE);
                    bindingView.imgSwitchCamera.setVisibility(View.INVISIBLE);
                    bindingView.palmOutline.setVisibility(View.VISIBLE);
                    addView();
                    // The palm tip popup appears when no palm status is stored in PrefShare, or
                    // when the caller passed mPalmStatus "0".
                    if (TextUtils.isEmpty(PrefShare.getInstance().getPalmStatus())
                            || TextUtils.equals(mPalmStatus, "0")) {
                        initTip();
                    }
                }
                break;
            case "50":
            case "60":
                if (!TextUtils.isEmpty(subscribeSwitch) && TextUtils.equals(subscribeSwitch, "2")) {
                    addView();
                    initPlayInfo();
                } else {
                    addView();
                    // Clear face images left from earlier sessions.
                    LiveData<List<String>> listLiveData = FileUtils.queryFileName(FileUtils.getFacePath());
                    listLiveData.observe(this, new Observer<List<String>>() {
                        @Override
                        public void onChanged(List<String> list) {
                            if (list != null) {
                                // Each listed name is joined to the face directory with "/" and
                                // deleted; the result of file.delete is ignored.
                                for (String item : list) {
                                    String facePath = FileUtils.getFacePath().toString();
                                    facePath = facePath + "/" + item;
                                    File file = new File(facePath);
                                    file.delete();
                                }
                            }
                        }
                    });
                }
                break;
            // "70" and any unrecognised hotType share this branch: the overlay always, plus
            // product info when subscribeSwitch is "2".
            case "70":
            default:
                if (!TextUtils.isEmpty(subscribeSwitch) && TextUtils.equals(subscribeSwitch, "2")) {
                    addView();
                    initPlayInfo();
                } else {
                    addView();
                }
                break;
        }
        // Maps the three radio options to turnAuto, turnOn and turnOff. Before the camera opens, a
        // selection changes only the icon and autoFlashMode.
        bindingView.flashGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                if (id == R.id.camerax_flash_auto) {
                    if (mCameraProxy != null) {
                        mCameraProxy.turnAuto();
                    }
                    bindingView.flashImage.setImageResource(R.mipmap.icon_power_on);
                    // autoFlashMode is true only for the auto option, the one the light sensor may
                    // change. Forced on and off both clear it.
                    autoFlashMode = true;

                } else if (id == R.id.camerax_flash_open) {
                    if (mCameraProxy != null) {
                        mCameraProxy.turnOn();
                    }
                    bindingView.flashImage.setImageResource(R.mipmap.icon_power_on);
                    autoFlashMode = false;
                } else if (id == R.id.camerax_flash_off) {
                    if (mCameraProxy != null) {
                        mCameraProxy.turnOff();
                    }
                    bindingView.flashImage.setImageResource(R.mipmap.icon_power_off);
                    autoFlashMode = false;
                }
            }
        });
    }

    /**
     * Shows the palm tip popup, which cannot be closed by tapping outside or by pressing back, and
     * is destroyed once dismissed.
     */
    private void initTip() {
        PalmTipCustomPopup palmTipCustomPopup = new PalmTipCustomPopup(this);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.autoOpenSoftInput = false;
        palmTipCustomPopup.popupInfo = popupInfo;
        palmTipCustomPopup.show();
    }

    /**
     * Observes the product list tied to this activity's lifecycle and copies its display fields
     * once an entity with items arrives. A null entity or null items leaves the fields unchanged.
     */
    private void initPlayInfo() {
        LiveData<PalmEntity> palmProductList = viewModel.getPalmProductList("8", true);
        palmProductList.observe(this, new Observer<PalmEntity>() {
            @Override
            public void onChanged(PalmEntity palmEntity) {
                if (palmEntity != null) {
                    if (palmEntity.getItems() != null) {
                        mPalmEntity = palmEntity;
                        TransitionPageUrl = mPalmEntity.getTransitionPageUrl();
                        TransitionPageVideoUrl = mPalmEntity.getTransitionPageVideoUrl();
                        AppleProductId = mPalmEntity.getAppleProductId();
                        ButtonDesc = mPalmEntity.getButtonDesc();
                        TitleDesc = mPalmEntity.getTitleDesc();
                        List<PalmEntity.ItemsDTO> items = palmEntity.getItems();
                        // Scans every item, so the last item with a matching id sets
                        // productFeeMark. For example, with items A and B and AppleProductId B,
                        // B's fee mark is used; with no match the value stays "0".
                        for (PalmEntity.ItemsDTO item : items) {
                            if (item.getProductId().equals(AppleProductId)) {
                                productFeeMark = item.getProductFeeMark();
                            }
                        }
                        // Loads TransitionPageUrl with an empty progress callback; initPlay later
                        // passes the same URL to the next screen.
                        ImageLoadUtil.loadImageProgress(CameraXActivity.this, TransitionPageUrl, null, R.mipmap.icon_no_pic, new ProgressListener() {
                            @Override
                            public void onProgress(int i) {
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Handles the taps on back, capture, camera switch and gallery; ClickEnableTime.isFastClick
     * drops taps that come too quickly after the last one.
     */
    public void onCaClick(View view) {
        if (ClickEnableTime.isFastClick()) {
            return;
        }
        int id = view.getId();
        switch (id) {
            case R.id.img_back:
                if (!TextUtils.isEmpty(subscribeSwitch) && TextUtils.equals(subscribeSwitch, "2")) {
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.img_take_picture:
                // A second tap while a capture is in progress returns here without vibrating or
                // logging an event.
                if (takPic) {
                    return;
                }
                takPic = true;
                VibratorUtils.getInstance(CameraXActivity.this).vibrate(100);
                if (viewModel != null) {
                    viewModel.setDataBury("0", sourceType, operationType, "4", skipId, announcementId);
                }

                // The subscribe route shows the loading view and captures without checking
                // faceLen. The palm route captures directly.
                if (!TextUtils.isEmpty(subscribeSwitch)) {
                    showLoading();
                    if (mCameraProxy != null) {
                        mCameraProxy.takePicture(mPictureCallback);
                    }
                } else {
                    subscribeSwitchOpen = false;
                    if (!TextUtils.isEmpty(hotType) && TextUtils.equals(hotType, "20")) {
                        if (mCameraProxy != null) {
                            mCameraProxy.takePicture(mPictureCallback);
                        }
                    } else {
                        // faceLen is the face count from the latest detection callback. If it is
                        // 0, the capture is refused, takPic is cleared, the preview restarts and a
                        // toast is shown.
                        if (mCameraProxy != null && faceLen > 0) {
                            mCameraProxy.takePicture(mPictureCallback);
                        } else {
                            takPic = false;
                            if (mCameraProxy != null) {
                                mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                            }
                            ToastMsg.show(this, getString(R.string.no_find_face));
                        }
                    }
                }
                break;
            // Switches camera, restarts the preview and clears takPic. After 1000 ms the overlay
            // is reset to zero faces.
            case R.id.img_switch_camera:
                switchCamera = true;
                VibratorUtils.getInstance(CameraXActivity.this).vibrate(100);
                if (mCameraProxy != null) {
                    mCameraProxy.switchCamera();
                    mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                    takPic = false;
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewFaceView != null) {
                            mViewFaceView.setFaces(0);
                        }

                    }
                }, 1000);
                break;
            case R.id.photo:
                // Opens the gallery for one image with preview and camera entry off. The picked
                // image is compressed at quality 80 into the face directory, and the result comes
                // back to onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .setPictureUIStyle(PictureSelectorUIStyle.ofSelectTotalStyle())
                        .setLanguage(LanguageConfig.ENGLISH)
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(true)
                        .isPreviewImage(false)
                        .isCompress(true)
                        .compressQuality(80)
                        .synOrAsy(false)
                        .compressSavePath(FileUtils.getFacePath())
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Only handles a successful CHOOSE_REQUEST result. The compressed path goes either to face
     * detection or, in the subscribe route, to a second compression and Base64 encoding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (TextUtils.isEmpty(subscribeSwitch)) {
                    showLoading();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        String path = selectList.get(0).getCompressPath();
                        // The view model returns the file with the detected face, or null when
                        // none was found. A file goes to initNext; null hides the loading view and
                        // shows the "no face" toast.
                        LiveData<File> liveData = viewModel.getFindFaceTask(path);
                        liveData.observe(this, new Observer<File>() {
                            @Override
                            public void onChanged(File file) {
                                if (file != null) {
                                    filePath = file.getPath();
                                    initNext(file);
                                } else {
                                    dismissLoading();
                                    ToastMsg.show(BaseApplication.getContext(),
                                            getString(R.string.no_find_face));
                                }
                            }
                        });
                        LogPrint.logE(TAG, "----------path--===" + path);
                    } else {
                        ToastMsg.show(BaseApplication.getContext(), getString(R.string.no_find_face));
                    }
                } else {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        String path = selectList.get(0).getCompressPath();
                        // Compresses into the palm directory. On success and on error alike the
                        // flow moves on to initPlay; after an error, screenImgBase64 keeps its
                        // earlier value, which may be "".
                        ImageUtil.LunbanCompression(path, FileUtils.getPalmPath(), new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                String compressedPath = file.getPath();
                                // The compressor can return the input path itself, and deleting it
                                // first would remove the file about to be encoded, so the original
                                // is deleted only when the paths differ.
                                if (!TextUtils.equals(compressedPath, path)) {
                                    new File(path).delete();
                                }
                                screenImgBase64 = Base64Util.imageToBase64(compressedPath);
                                // The compressed copy is deleted once encoded, so only the Base64
                                // string is passed on.
                                new File(compressedPath).delete();
                                LogPrint.logE(TAG, "----------onSuccess==" + ButtonDesc + "======" + AppleProductId);
                                initPlay();
                            }

                            @Override
                            public void onError(Throwable e) {
                                new File(path).delete();
                                LogPrint.logE(TAG, "----------onError==" + ButtonDesc + "======" + AppleProductId);
                                initPlay();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Back finishes the screen in both subscribeSwitch cases; the method returns true for every
     * key code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(subscribeSwitch) && TextUtils.equals(subscribeSwitch, "2")) {
                finish();
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Removes the light listener that initData registered, so sensor events stop once the screen
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(listener);
    }

    /**
     * Stores each detection's face count in faceLen and mirrors it on the overlay; addView
     * registers it only when subscribeSwitch is empty.
     */
    public Camera.FaceDetectionListener detectionListener = new Camera.FaceDetectionListener() {

        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            faceLen = faces.length;
            if (faceLen > 0) {
                if (mViewFaceView != null) {
                    mViewFaceView.setFaces(faces.length);
                }
            } else {
                if (mViewFaceView != null) {
                    mViewFaceView.setFaces(0);
                }
            }
        }
    };

    /**
     * Written by detectionListener and read by the capture tap; it keeps the last count, even
     * after the preview restarts.
     */
    private int faceLen = 0;

    /**
     * Routes captured bytes with the same tests as the capture tap: the subscribe route, then
     * hotType "20" for palms, and otherwise faces. For faces, the overlay is set to one face
     * first.
     */
    private final Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                setSubscribeSwitch(data);
            } else {
                subscribeSwitchOpen = false;
                if (!TextUtils.isEmpty(hotType) && TextUtils.equals(hotType, "20")) {
                    setPalmImgData(data);
                } else {
                    if (mViewFaceView != null) {
                        mViewFaceView.setFaces(1);
                    }
                    setProcessPhotos(data);
                }
            }
        }
    };

    /**
     * mCameraProxy is not null here, because this code is reached only through the callback handed
     * to mCameraProxy.takePicture. Whatever the result, takPic is cleared and the preview restarts
     * so the user can capture again.
     */
    private void setProcessPhotos(byte[] data) {
        boolean isFrontCamera = mCameraProxy.isFrontCamera();
        LiveData<File> fileLiveData = viewModel.initPhotograph(data, isFrontCamera);
        fileLiveData.observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file != null) {
                    initNext(file);
                } else {
                    ToastMsg.show(CameraXActivity.this, getString(R.string.no_find_face));
                }
                takPic = false;
                if (mCameraProxy != null) {
                    mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                }
            }
        });
    }

    /**
     * Passes the bytes and camera facing to the view model, which returns the saved palm file or
     * null. A file is uploaded; null restores the capture button, hides the loading view and
     * reopens the preview.
     */
    public void setPalmImgData(byte[] data) {
        boolean isFrontCamera = mCameraProxy.isFrontCamera();
        LiveData<File> fileLiveData = viewModel.setPalmImg(data, isFrontCamera);
        fileLiveData.observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file != null) {
                    filePath = file.getPath();
                    setUploadPalmImg(filePath);
                } else {
                    dismissLoading();
                    bindingView.imgTakePicture.setEnabled(true);
                    bindingView.loadingLayout.setVisibility(View.INVISIBLE);
                    if (mCameraProxy != null) {
                        mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                    }
                    takPic = false;
                }
            }
        });
        // These lines run right after the observer is attached, before any result arrives, so the
        // loading GIF shows and the capture button stays disabled until an observer re-enables it.
        ImageLoadUtil.loadGif(CameraXActivity.this, R.drawable.loading_upload, bindingView.loadingGif);
        bindingView.loadingLayout.setVisibility(View.VISIBLE);
        bindingView.imgTakePicture.setEnabled(false);
    }

    /**
     * "70" returns the image path as the "pathStr" result and finishes. "50" and "60" open
     * FaceProcessActivity with the same extras and finish. Any other hotType does nothing here.
     */
    private void initNext(File fileItem) {
        switch (hotType) {
            case "70":
                Intent intent = new Intent();
                intent.putExtra("pathStr", fileItem.getPath());
                CameraXActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
            case "50":
            case "60":
                Intent faceIntent = new Intent(CameraXActivity.this, FaceProcessActivity.class);
                faceIntent.putExtra("pathStr", fileItem.getPath());
                faceIntent.putExtra("skipId", skipId);
                faceIntent.putExtra("hotType", hotType);
                faceIntent.putExtra("mPalmStatus", mPalmStatus);
                faceIntent.putExtra("feeMark", feeMark);
                faceIntent.putExtra("operationType", operationType);
                faceIntent.putExtra("announcementId", announcementId);
                startActivity(faceIntent);
                overridePendingTransition(R.anim.cx_anim_bottom_in, R.anim.cx_anim_top_out);
                dismissLoading();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * A saved file is encoded to Base64 and deleted before initPlay. A null file still calls
     * initPlay with the earlier screenImgBase64. Both cases then reopen the preview and clear
     * takPic.
     */
    public void setSubscribeSwitch(byte[] data) {
        boolean isFrontCamera = mCameraProxy.isFrontCamera();
        LiveData<File> liveData = viewModel.getSubscribeCamera(data, isFrontCamera);
        liveData.observe(this, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                if (file != null) {
                    String path = file.getPath();
                    screenImgBase64 = Base64Util.imageToBase64(path);
                    new File(path).delete();
                    LogPrint.logE(TAG, "----------onSuccess==" + ButtonDesc + "======" + AppleProductId);
                    initPlay();
                } else {
                    initPlay();
                }
                if (mCameraProxy != null) {
                    mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                }
                takPic = false;
            }
        });
    }

    /**
     * The palm file is kept only on success with result 0 and palmFlag "1", when it is passed to
     * PalmDetailSearchActivity. In every other case the file is deleted and a message is shown:
     * the server's message, or upload_error when the response is null.
     */
    public void setUploadPalmImg(String path) {
        LiveData<PalmUploadRet> ret = viewModel.setUploadPalmImg(path, skipId);
        ret.observe(this, new Observer<PalmUploadRet>() {
            @Override
            public void onChanged(PalmUploadRet ret) {
                mPalmUploadRet = ret;
                if (ret != null) {
                    if (ret.getResult() == 0) {
                        if (ret.getPalmFlag().equals("1")) {
                            Intent intent = new Intent(CameraXActivity.this, PalmDetailSearchActivity.class);
                            intent.putExtra("filePath", path);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("mPalmStatus", mPalmStatus);
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("announcementId", announcementId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.cx_anim_bottom_in, R.anim.cx_anim_top_out);
                            finish();
                        } else {
                            new File(path).delete();
                            ToastMsg.show(CameraXActivity.this, ret.getMessage());
                            dismissLoading();
                        }
                    } else {
                        ToastMsg.show(CameraXActivity.this, ret.getMessage());
                        new File(path).delete();
                        dismissLoading();
                    }
                } else {
                    ToastMsg.show(CameraXActivity.this, getString(R.string.upload_error));
                    new File(path).delete();
                    dismissLoading();
                }
                // Runs after every outcome and restores the state that setPalmImgData changed, so
                // a failed upload leaves the screen ready for another capture.
                bindingView.imgTakePicture.setEnabled(true);
                bindingView.loadingLayout.setVisibility(View.INVISIBLE);
                if (mCameraProxy != null) {
                    mCameraProxy.startPreview(bindingView.cameraSurface.getHolder());
                }
                takPic = false;
            }
        });
    }

    /**
     * Posts to the UI thread, so it can be called from any thread. It forwards the product fields
     * as they stand, which are null if initPlayInfo's data never arrived.
     */
    private void initPlay() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                LogPrint.logE(TAG, "----------ButtonDesc==" + ButtonDesc + "======" + AppleProductId);
                Intent intent = new Intent(CameraXActivity.this, PublicizePlayActivity.class);
                intent.putExtra("filePath", filePath);
                intent.putExtra("screenImgBase64", screenImgBase64);
                intent.putExtra("TransitionPageUrl", TransitionPageUrl);
                intent.putExtra("TransitionPageVideoUrl", TransitionPageVideoUrl);
                intent.putExtra("AppleProductId", AppleProductId);
                intent.putExtra("ButtonDesc", ButtonDesc);
                intent.putExtra("TitleDesc", TitleDesc);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("subscribeSwitch", subscribeSwitch);
                intent.putExtra("operationType", operationType);
                intent.putExtra("announcementId", announcementId);
                intent.putExtra("productFeeMark", productFeeMark);
                startActivity(intent);
                overridePendingTransition(R.anim.cx_anim_bottom_in, R.anim.cx_anim_top_out);
                dismissLoading();
                finish();
                bindingView.imgTakePicture.setEnabled(true);
            }
        });
    }

}
