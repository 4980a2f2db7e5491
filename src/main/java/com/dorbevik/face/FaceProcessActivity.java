/*
 * Shows a processing screen for a face photo while a server request runs, then forwards to a
 * result or payment screen once both a five-second progress animation and the response have
 * arrived. initData reads the photo path and flags from the intent, starts the animation and, by
 * hotType, either the age-change request ("50") or the special-face detection ("60"), which on
 * success chains a second request for the special-face result. The animator and the LiveData
 * observers share value and the response fields, and whichever finishes last calls initNext, so
 * the order of arrival does not matter. For "60" the detected face points are also drawn over the
 * photo, and forwarding waits until mPhase becomes 1 through retFacePoints. A list of progress
 * texts from a separate request scrolls alongside on an RxJava interval.
 */
package com.dorbevik.face;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selvenor.entitys.OldFaceResponse;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.entitys.SpecialFaceEntity;
import com.selvenor.entitys.SpecialFaceRet;
import com.selvenor.entitys.SubmitProgress;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.image.ProgressListener;
import com.selvenor.listener.FacePointsLineListener;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.selvenor.widget.FaceLinearView;
import com.selvenor.widget.FacePointsView;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlead.OnShowRewardAdCompleteListener;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.adapter.ScheduleTextAdapter;
import com.synetro.R;
import com.synetro.databinding.ActivityImageProcesBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Acts as the FacePointsLineListener handed to FaceLinearView in onDrawPoints; retFacePoints is
 * that callback.
 */
public class FaceProcessActivity extends BaseActivity<ImageProcessViewModel, ActivityImageProcesBinding> implements FacePointsLineListener {
    public String TAG = "FaceProcessActivity";

    /**
     * Age-change response for hotType "50"; stays null until the request returns a non-null
     * response, and initNext reads it once the animation has reached 100.
     */
    public OldFaceResponse mOldFaceResponse;//年龄变换
    /**
     * Special-face result for hotType "60", set by getSpecialFaceResult; initNext forwards it only
     * when its result is "0" and mPhase is 1.
     */
    private SpecialFaceEntity mfaceEntity;//搞怪表情
    /**
     * Rows for the scrolling text, built in initSchedule: four blank rows followed by one row per
     * text.
     */
    private ArrayList<SubmitProgress> list;
    private ScheduleTextAdapter adapter;
    private ValueAnimator animator;
    private ScheduleTextEntity mScheduleTextEntity;
    private List<String> data;
    private LinearSmoothScroller mScroller;
    /**
     * Detection response holding the face points; stored only when the face flag is "1" and the
     * points are non-null, so initNext can draw them after the animation ends.
     */
    private SpecialFaceRet mSpecialFaceRet;

    /**
     * Local image path: shown in the image view, sent to the requests and decoded again in
     * onDrawPoints to get the photo size.
     */
    private String path;//本地保存图片及传图路径
    private String skipId;
    private String operationType,hotType, mPalmStatus,feeMark,vipMark,announcementId;
    private String subscribeSwitch;

    /**
     * Latest animator value, 0 to 100; 100 marks the end of the animation and is what the response
     * observers check before calling initNext.
     */
    private int value = 0;
    /**
     * Starts at 0 and is only changed by retFacePoints; 1 means the point drawing is done or was
     * abandoned, and initNext needs it for hotType "60".
     */
    private float mPhase = 0;
    private FacePointsView facePointsView;
    private FaceLinearView faceLinearView;

    private boolean AdLoaded = false;
    private boolean watchFinished = false;
    private boolean isAdShow = false;
    /**
     * Holds the interval subscription from startAuto so stopAuto can dispose it in onDestroy.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_image_proces;
    }

    /**
     * Opens the main screen with the app's transition; used on back only when a subscribe switch
     * value is stored.
     */
    private void initMain() {
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(2130772018, 2130772019);
    }

    public boolean isPhase = false;

    /**
     * Runs whenever one of the inputs arrives and forwards only when all inputs needed for the
     * current hotType are present; otherwise it returns without side effects, so calling it early
     * or repeatedly is harmless until the last input arrives. An unknown or empty hotType does
     * nothing.
     */
    private void initNext() {
        if (!TextUtils.isEmpty(hotType)) {
            switch (hotType) {
                case "50":
                    // For "50" the response must exist and carry a non-empty changed image; a
                    // response without one leaves the screen waiting.
                    if (mOldFaceResponse != null) {
                        if (mOldFaceResponse.getChangeBase64Image() != null && !TextUtils.isEmpty(mOldFaceResponse.getChangeBase64Image())) {
                            // The animator's listener does not write 100, so the label and bar are
                            // set here just before leaving.
                            bindingView.englishText.setText(value + "%");
                            bindingView.progressBar.setProgress(value);
                            // Paid items go to the payment screen unless the user is VIP; for
                            // example feeMark "1" with vipMark "0" opens PlayReadyActivity, while
                            // feeMark "0" opens the result directly.
                            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mOldFaceResponse", mOldFaceResponse);
                                Intent intent = new Intent(this, PlayReadyActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("pathStr", path);
                                intent.putExtra("skipId", skipId);
                                intent.putExtra("hotType", hotType);
                                intent.putExtra("pathStr", path);
                                intent.putExtra("mPalmStatus", mPalmStatus);
                                intent.putExtra("feeMark", feeMark);
                                intent.putExtra("operationType", operationType);
                                intent.putExtra("announcementId", announcementId);
                                startActivity(intent);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("mOldFaceResponse", mOldFaceResponse);
                                Intent intent = new Intent(this, FaceOldResponseActivity.class);
                                intent.putExtras(bundle);
                                intent.putExtra("pathStr", path);
                                intent.putExtra("skipId", skipId);
                                intent.putExtra("hotType", hotType);
                                intent.putExtra("pathStr", path);
                                intent.putExtra("mPalmStatus", mPalmStatus);
                                intent.putExtra("feeMark", feeMark);
                                intent.putExtra("operationType", operationType);
                                intent.putExtra("announcementId", announcementId);
                                startActivity(intent);
                            }

                            // Finishing removes this screen, so back from the next screen does not
                            // return to the processing animation.
                            overridePendingTransition(2130772018, 2130772019);
                            finish();
                        }
                    }
                    break;
                case "60":
                    // Phase 0 means the points are not drawn yet; onDrawPoints does nothing unless
                    // value is 100, which holds when the animation triggered this call.
                    if (mPhase == 0) {
                        onDrawPoints(mSpecialFaceRet);
                    }
                    if (mfaceEntity != null) {
                        // Forwards only when the result is "0" and the line drawing has reported
                        // phase 1; otherwise the later retFacePoints or result callback calls
                        // initNext again.
                        if (mfaceEntity.getResult().equals("0") && mPhase == 1) {
                            bindingView.englishText.setText(value + "%");
                            bindingView.progressBar.setProgress(value);

                            String AdSwitch = PrefShare.getInstance().getAdSwitch();
                            // VIP users skip both payment and the rewarded ad.
                            if (TextUtils.equals(vipMark, "1")) {
                                initResponse();
                            } else {
                                // vipMark is not "1" in this branch, so in effect either a paid
                                // item or an ad switch of "0" sends the user to the payment
                                // screen.
                                if (TextUtils.equals(feeMark, "1") || TextUtils.equals(vipMark, "1") || TextUtils.equals(AdSwitch, "0")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("mfaceEntity", mfaceEntity);
                                    Intent intent = new Intent(this, PlayReadyActivity.class);
                                    intent.putExtras(bundle);
                                    intent.putExtra("pathStr", path);
                                    intent.putExtra("skipId", skipId);
                                    intent.putExtra("hotType", hotType);
                                    intent.putExtra("mPalmStatus", mPalmStatus);
                                    intent.putExtra("feeMark", feeMark);
                                    intent.putExtra("operationType", operationType);
                                    intent.putExtra("announcementId", announcementId);
                                    startActivity(intent);
                                    overridePendingTransition(2130772018, 2130772019);
                                    finish();
                                } else {
                                    //调用激励视频
                                    if (GoogleAdHelper.getInstance().getLoadRewardedAd()) {
                                        // The rewarded ad is shown only when one is loaded, and
                                        // the result opens from the completion listener; without a
                                        // loaded ad the result opens at once.
                                        GoogleAdHelper.getInstance().showRewardedVideo(this);
                                        GoogleAdHelper.getInstance().setShowRewardAdComplete(new OnShowRewardAdCompleteListener() {
                                            @Override
                                            public void onShowAdComplete() {
                                                initResponse();
                                            }
                                        });
                                    }else{
                                        initResponse();
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the special-face result screen with the entity and the same extras as the other
     * forwards, then finishes this screen.
     */
    private void initResponse(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("mfaceEntity", mfaceEntity);
        Intent intent = new Intent(this, SpecialFaceResponseActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("pathStr", path);
        intent.putExtra("skipId", skipId);
        intent.putExtra("hotType", hotType);
        intent.putExtra("mPalmStatus", mPalmStatus);
        intent.putExtra("feeMark", feeMark);
        intent.putExtra("operationType", operationType);
        intent.putExtra("announcementId", announcementId);
        startActivity(intent);

        overridePendingTransition(2130772018, 2130772019);
        finish();
    }

    /**
     * 进度滚动条效果
     */
    private void initSchedule() {

        // A null entity, a null list or an empty list leaves the text area empty and starts no
        // scrolling.
        if (mScheduleTextEntity != null) {
            if (mScheduleTextEntity.getScheduleText() != null) {
                if (mScheduleTextEntity.getScheduleText().size() > 0) {
                    list = new ArrayList<>();
                    //四个空白项
                    for (int k = 0; k < 4; k++) {
                        SubmitProgress msubmitProgress = new SubmitProgress();
                        msubmitProgress.setText("");
                        msubmitProgress.setEffect(0);
                        list.add(msubmitProgress);
                    }
                    //文字数据
                    data = mScheduleTextEntity.getScheduleText();
                    for (int index = 0; index < data.size(); index++) {
                        SubmitProgress msubmitProgress = new SubmitProgress();
                        msubmitProgress.setText(data.get(index));
                        msubmitProgress.setEffect(1);//文字
                        list.add(msubmitProgress);
                    }
                    // Built once per schedule response; calling initSchedule again replaces the
                    // list, adapter and scroller.
                    adapter = new ScheduleTextAdapter(list,1);
                    bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    bindingView.recyclerView.setAdapter(adapter);

                    mScroller = new LinearSmoothScroller(this) {
                        @Override
                        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // Returns milliseconds per pixel, so on a screen with density 3 this
                            // gives 1 ms per pixel and a 300 px row scrolls in about 300 ms;
                            // denser screens scroll faster per pixel.
                            return 3f / displayMetrics.density;//调整滑动速度
                        }

                        @Override
                        public int getVerticalSnapPreference() {
                            // Aligns the target row with the top of the list instead of scrolling
                            // only until it is visible.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    // Scrolling starts only after the adapter and scroller exist, because onNext
                    // uses both.
                    startAuto();
                }
            }
        }
    }

    private void loadAnimation() {
        // Counts 0 to 100 over 5000 ms, slow at both ends, to drive the label and bar while the
        // request runs.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(5000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (int) animation.getAnimatedValue();
                // Below 98 and at 99 the label and bar follow the animator; at 100 nothing is
                // drawn here and initNext, or the response observer, writes 100% before
                // forwarding.
                if (value < 98) {
                    bindingView.englishText.setText(value + "%");
                    bindingView.progressBar.setProgress(value);
                }else if(value==99){
                    bindingView.englishText.setText(value + "%");
                    bindingView.progressBar.setProgress(value);
                } else if (value == 100) {
                    // The final frame reports the end value 100, so this call happens once when
                    // the run completes; if the response is still missing, initNext returns and
                    // the observer retries it.
                    initNext();
                }
            }
        });
        animator.start();
    }

    /**
     * mSpecialFaceRet 返回的坐标点
     */
    private void onDrawPoints(SpecialFaceRet mSpecialFaceRet) {
        // Drawing waits for the end of the animation; an earlier call from the detection observer
        // is skipped and repeated from initNext.
        if (value == 100) {
            try {
                // The photo is decoded only to learn its width and height, which are passed with
                // the points to both views.
                Bitmap bmpFace = BitmapFactory.decodeFile(path);
                if (null != bmpFace) {
                    //图片宽高
                    int bmpWidth = bmpFace.getWidth();
                    int bmpHeight = bmpFace.getHeight();

                    if (facePointsView != null) {
                        if (mSpecialFaceRet != null) {
                            // Each view receives the points together with the photo size; a
                            // missing response leaves the views empty.
                            facePointsView.setFacePoints(mSpecialFaceRet.getFacePoints(), bmpWidth, bmpHeight);
                        }
                    }
                    if (faceLinearView != null) {
                        if (mSpecialFaceRet != null) {
                            // Passes this activity as the listener, which is how retFacePoints
                            // gets its phase.
                            faceLinearView.setFacePoints(mSpecialFaceRet.getFacePoints(), bmpWidth, bmpHeight, this);
                        }
                    }
                    // The bitmap is not kept by either view call, which receives only the sizes,
                    // so it is recycled right away.
                    bmpFace.recycle();
                } else {
                    // An undecodable photo still moves the flow forward by setting phase 1, so the
                    // screen does not wait forever for the drawing.
                    ToastMsg.show(FaceProcessActivity.this, getString(R.string.face_result_missing));
                    retFacePoints(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while drawing is logged and handled like an undecodable photo.
                retFacePoints(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the animator stops further update callbacks, so initNext is not reached from
        // a destroyed screen; stopAuto disposes the scrolling interval.
        super.onDestroy();
        //销毁
        if (animator != null) {
            animator.cancel();
        }
        stopAuto();
    }

    public void onClick(View view) {
        // The back image opens the main screen first when a subscribe switch is stored, then
        // always closes this screen.
        if (view.getId() == R.id.image_back) {
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }
            finish();
        }
    }

    //搞怪表情结果返回
    public void getSpecialFaceResult() {
        // Requests the special-face result for skipId; it is only called after a successful
        // detection in initData.
        viewModel.getSpecialFaceResult(skipId).observe(this, new Observer<SpecialFaceEntity>() {
            @Override
            public void onChanged(SpecialFaceEntity mSpecialFaceEntity) {
                if (mSpecialFaceEntity != null) {
                    mfaceEntity = mSpecialFaceEntity;
                    // If the animation is still running, this stores the entity and waits for the
                    // animator to call initNext at 100.
                    if (value == 100) {
                        //以上动画执行完毕后执行
                        bindingView.englishText.setText(value + "%");
                        bindingView.progressBar.setProgress(value);
                        initNext();
                    }

                } else {
                    // A null result shows a message and leaves the screen as it is.
                    ToastMsg.show(FaceProcessActivity.this, getString(R.string.face_result_missing));
                }
            }
        });
    }

    //返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the main screen when a subscribe switch is stored, then defers to the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void retFacePoints(float mPhase) {
        // Phase 1 calls initNext at once, which forwards only if the special-face result has also
        // arrived; any other phase is only stored.
        this.mPhase = mPhase;
        if (mPhase == 1) {
            initNext();
        }
    }

    //开始滚动
    public void startAuto() {
        // Emits 0 to list.size() - 4 once a second, the first immediately; for example 5 texts
        // give 9 rows and indices 0 to 5. The four padding rows keep the count at least 2.
        Observable.intervalRange(0, list.size() - 3, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onComplete() {
                        LogPrint.logE(TAG, "-----------onComplete");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----------onError");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering here lets stopAuto cancel the interval before all indices
                        // are emitted.
                        compositeDisposable.add(d);
                        LogPrint.logE(TAG, "-----------onNext");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int index = aLong.intValue();
                        // Emissions arriving without a scroller or list view are dropped.
                        if (mScroller == null) {
                            return;
                        }
                        if (bindingView.recyclerView == null) {
                            return;
                        }
                        // Tells the adapter about the index, then smooth-scrolls so that row
                        // reaches the top.
                        adapter.addData(index);
                        mScroller.setTargetPosition(index);
                        bindingView.recyclerView.getLayoutManager().startSmoothScroll(mScroller);
                    }
                });
    }

    //停止滚动
    private void stopAuto() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void initData(ImageProcessViewModel model) {
        // Every extra is read before any request starts, since the observers and initNext forward
        // these values to the next screen.
        bindingView.setViewModel(viewModel);
        path = getIntent().getStringExtra("pathStr");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        mPalmStatus = getIntent().getStringExtra("mPalmStatus");
        feeMark = getIntent().getStringExtra("feeMark");
        // VIP state comes from stored preferences, not the intent.
        vipMark = PrefShare.getInstance().getVipMark();
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing or empty announcement id is forwarded as "0".
        if(TextUtils.isEmpty(announcementId)){
            announcementId="0";
        }

        subscribeSwitch = PrefShare.getInstance().getSubscribeSwitch();

        // Shows the animated image 300 ms after setup; the detection observer hides it once a
        // response arrives.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                bindingView.svgaImageView.setVisibility(View.VISIBLE);
            }
        }, 300);

        //显示图片
        ImageLoadUtil.loadImageProgress(this,path, bindingView.imageView, R.mipmap.image_placeholder, new ProgressListener() {
            @Override
            public void onProgress(int progress) {

            }
        });

        // The point and line views are created here and added over the photo so onDrawPoints can
        // fill them later.
        facePointsView = new FacePointsView(bindingView.frameOverlay.getContext());
        bindingView.frameOverlay.addView(facePointsView);
        faceLinearView = new FaceLinearView(bindingView.frameContainer.getContext());
        bindingView.frameContainer.addView(faceLinearView);
        // Only "50" and "60" start the animation and a request; any other value leaves the
        // progress at 0.
        switch (hotType) {
            case "50":
                loadAnimation();
                // The photo is sent Base64-encoded for the age change.
                model.getChangeAge(Base64Util.imageToBase64(path)).observe(this, new Observer<OldFaceResponse>() {
                    @Override
                    public void onChanged(OldFaceResponse mOldFaceResponse) {
                        if (mOldFaceResponse != null) {
                            FaceProcessActivity.this.mOldFaceResponse = mOldFaceResponse;
                            // If the animation is still running, the stored response waits for the
                            // animator's call to initNext at 100.
                            if (value == 100) {
                                //以上动画执行完毕后执行
                                bindingView.englishText.setText(value + "%");
                                bindingView.progressBar.setProgress(value);
                                initNext();
                            }
                        } else {
                            // A null response is treated as no face found, and the user goes back
                            // to the camera with the same extras.
                            ToastMsg.show(FaceProcessActivity.this, getString(R.string.no_find_face));
                            Intent intent = new Intent(FaceProcessActivity.this, CameraXActivity.class);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("announcementId", announcementId);
                            startActivity(intent);
                            overridePendingTransition(2130772018, 2130772019);
                            finish();
                        }
                    }
                });
                break;
            case "60":
                loadAnimation();
                // Detection needs a result of 0 and a face flag of "1"; any other response returns
                // to the camera.
                model.setSpecialFace(path, skipId).observe(this, new Observer<SpecialFaceRet>() {
                    @Override
                    public void onChanged(SpecialFaceRet mSpecialFaceRet) {
                        if (mSpecialFaceRet != null) {
                            if (mSpecialFaceRet.getResult() == 0) {
                                if (mSpecialFaceRet.getFaceFlag().equals("1")) {
                                    if (mSpecialFaceRet.getFacePoints() != null) {
                                        // Points are kept only when present, but the special-face
                                        // result is requested after any successful detection.
                                        FaceProcessActivity.this.mSpecialFaceRet = mSpecialFaceRet;
                                        onDrawPoints(mSpecialFaceRet);
                                    }
                                    getSpecialFaceResult();//检测成功 则需要调用搞怪表情结果返回
                                } else {
                                    // Cancelling here keeps the animator from calling initNext
                                    // after this screen starts closing.
                                    if (animator != null) {
                                        animator.cancel();
                                    }
                                    ToastMsg.show(FaceProcessActivity.this, getString(R.string.no_find_face));
                                    Intent intent = new Intent(FaceProcessActivity.this, CameraXActivity.class);
                                    intent.putExtra("hotType", hotType);
                                    intent.putExtra("skipId", skipId);
                                    intent.putExtra("feeMark", feeMark);
                                    intent.putExtra("operationType", operationType);
                                    intent.putExtra("announcementId", announcementId);
                                    startActivity(intent);
                                    overridePendingTransition(2130772018, 2130772019);
                                    finish();
                                }
                            } else {
                                ToastMsg.show(FaceProcessActivity.this, getString(R.string.no_find_face));
                                Intent intent = new Intent(FaceProcessActivity.this, CameraXActivity.class);
                                intent.putExtra("hotType", hotType);
                                intent.putExtra("skipId", skipId);
                                intent.putExtra("feeMark", feeMark);
                                intent.putExtra("operationType", operationType);
                                intent.putExtra("announcementId", announcementId);
                                startActivity(intent);
                                overridePendingTransition(2130772018, 2130772019);
                                finish();
                            }

                            // Any non-null detection response hides and stops the animated image,
                            // whichever branch ran.
                            bindingView.svgaImageView.setVisibility(View.GONE);
                            bindingView.svgaImageView.stopAnimation();
                        } else {
                            ToastMsg.show(FaceProcessActivity.this, getString(R.string.no_find_face));
                            Intent intent = new Intent(FaceProcessActivity.this, CameraXActivity.class);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("announcementId", announcementId);
                            startActivity(intent);
                            overridePendingTransition(2130772018, 2130772019);
                            finish();
                        }
                    }
                });
                break;
        }

        // Loads the texts for the scrolling list, independent of hotType; an empty or null
        // response shows no texts.
        model.getScheduleTextData("4").observe(this, new Observer<ScheduleTextEntity>() {
            @Override
            public void onChanged(ScheduleTextEntity mScheduleTextEntity) {
                if (mScheduleTextEntity != null) {
                    FaceProcessActivity.this.mScheduleTextEntity = mScheduleTextEntity;
                    initSchedule();
                }
            }
        });

    }
}
