/*
 * Shows a captured palm image, asks the view model for its analysis, and animates three line
 * drawings with matching progress bars before moving on to PlayReadyActivity. initData reads the
 * launch extras and the image size, adds the three line views and starts the request. A result
 * draws the life line; its completion callback starts the wisdom line, whose completion starts the
 * heart line, whose completion opens the next screen. If the request yields null twice,
 * loadAnimation fills the three bars in turn with no drawing. isFinish, set by the back button or
 * back key, stops any later step from opening the next screen.
 */
package com.dorbevik.palm;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.selvenor.entitys.AnalysePalmEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
import com.selvenor.listener.PalmPaintLineListener;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.PalmHeartLineView;
import com.selvenor.widget.PalmLifeLineView;
import com.selvenor.widget.PalmWisdomLineView;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityPalmDetailSearchBinding;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PalmDetailSearchActivity extends BaseActivity<PalmDetailSearchViewModel, ActivityPalmDetailSearchBinding>
        implements PalmPaintLineListener {
    public String TAG = "PalmDetailSearchActivity";
    /**
     * Tracks which bar the fallback loadAnimation is filling: 0 is life, 1 is wisdom and 2 is
     * heart. It only ever grows.
     */
    public int index = 0;
    /**
     * Holds the last value each fallback bar reached. Once a bar hits 100, its branch in
     * loadAnimation stops updating it.
     */
    public int lifeProBar = 0;
    public int wisdomBar = 0;
    public int heartBar = 0;

    /**
     * Counts retries of the analysis request. A null result at 0 retries once; a null result after
     * that falls back to loadAnimation.
     */
    public int ApiIndex = 0;

    private String filePath;
    private PalmLifeLineView palmLifeLineView;
    private PalmWisdomLineView palmWisdomLineView;
    private PalmHeartLineView palmHeartLineView;
    private String skipId;
    private String hotType;
    private String mPalmStatus;
    private String feeMark;
    private boolean isFinish = false;
    private String subscribeSwitch;
    private String operationType;
    private String announcementId;

    /**
     * Image size passed to each setLineData call. These defaults apply when no file path is given
     * or the file can't be decoded.
     */
    public int mW = 1440;
    public int mH = 1080;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_palm_detail_search;
    }

    @Override
    public void initData(PalmDetailSearchViewModel palmDetailSearchViewModel) {
        bindingView.setViewModel(viewModel);
        filePath = getIntent().getStringExtra("filePath");
        skipId = getIntent().getStringExtra("skipId");
        hotType = getIntent().getStringExtra("hotType");
        mPalmStatus = getIntent().getStringExtra("mPalmStatus");
        feeMark = getIntent().getStringExtra("feeMark");
        subscribeSwitch = PrefShare.getInstance().getSubscribeSwitch();
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing announcementId is sent on as "0", so the value put into the PlayReadyActivity
        // extras is never empty.
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }

        // svgaImageThree is shown after a 300 ms delay and hidden again when the analysis arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindingView.svgaImageThree.setVisibility(View.VISIBLE);
            }
        }, 300);

        GlideEngine.createGlideEngine().loadImage(this, filePath, bindingView.imageViewThree);

        if (!TextUtils.isEmpty(filePath)) {
            // The bitmap is decoded only to read its width and height. For example, a 3000×4000
            // photo sets mW to 3000 and mH to 4000.
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap != null) {
                mW = bitmap.getWidth();
                mH = bitmap.getHeight();
            }
        }

        //手相生命线
        palmLifeLineView = new PalmLifeLineView(this);
        bindingView.frameLayoutTwo.addView(palmLifeLineView);
        //手相智慧线
        palmWisdomLineView = new PalmWisdomLineView(this);
        bindingView.frameLayoutThree.addView(palmWisdomLineView);
        //手相感情线
        palmHeartLineView = new PalmHeartLineView(this);
        bindingView.frameLayoutOne.addView(palmHeartLineView);


        // Called last so that the three line views exist before any result is drawn onto them.
        getAnalysePalm();
    }

    private AnalysePalmEntity mAnalysePalmEntity;
    /**
     * Each call gets a fresh LiveData from the view model and observes it with this activity's
     * lifecycle.
     */
    private void getAnalysePalm() {
        viewModel.getAnalysePalm().observe(this, new Observer<AnalysePalmEntity>() {
            @Override
            public void onChanged(AnalysePalmEntity analysePalmEntity) {
                if (analysePalmEntity != null) {
                    // Stored in a field before drawLine runs, so that retLifeOnDraw and
                    // retWisdomOnDraw can later read the wisdom and heart curves from it.
                    mAnalysePalmEntity = analysePalmEntity;
                    // Deletes every file listed in the palm directory except the image being
                    // shown, matching on the full path string. For example, with a.jpg and b.jpg
                    // present and filePath ending in b.jpg, only a.jpg is removed.
                    FileUtils.queryFileName(FileUtils.getPalmPath()).observe(PalmDetailSearchActivity.this, new Observer<List<String>>() {
                        @Override
                        public void onChanged(List<String> strings) {
                            for (String fileName: strings) {
                                String oldPath = FileUtils.getPalmPath() + "/" + fileName;
                                if(!TextUtils.equals(oldPath, filePath)) {
                                    LogPrint.logE(TAG,"----filePath-==" + filePath);
                                    LogPrint.logE(TAG,"----oldPath-==" + oldPath);
                                    new File(oldPath).delete();
                                }
                            }
                        }
                    });

                    drawLine(analysePalmEntity);
                    bindingView.svgaImageThree.setVisibility(View.GONE);
                    bindingView.svgaImageThree.stopAnimation(bindingView.svgaImageThree.getClearsAfterStop());
                    // The status later passed in the PlayReadyActivity extras becomes "1" and is
                    // also saved in preferences. Event 118 is then posted over EventBus.
                    mPalmStatus = "1";
                    PrefShare.getInstance().savePalmStatus(mPalmStatus);
                    EventBus.getDefault().post(new EventBroadcast(118,""));
                } else {
                    // The retry happens only once: ApiIndex goes from 0 to 1, so a second null
                    // result takes the fallback animation.
                    if (ApiIndex == 0) {
                        getAnalysePalm();
                        ApiIndex++;
                    } else {
                        loadAnimation();
                    }
                }
            }
        });
    }

    /**
     * Starts the chain with the life line. The activity registers itself as the view's listener so
     * that the retLifeOnDraw callback can pass control on. Without a life curve, Animation(0)
     * drives the same callback over two seconds instead. An exception from setLineData is caught
     * and printed.
     */
    private void drawLine(AnalysePalmEntity analysePalmEntity) {

        if (palmLifeLineView != null && analysePalmEntity.getLifeCurve()!=null) {
            try {
                palmLifeLineView.setPalmPaintLineListener(this);
                palmLifeLineView.setLineData(analysePalmEntity.getLifeCurve(), mW, mH);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Animation(0);
        }

    }

    /**
     * 进度条动画效果
     */
    private void loadAnimation() {
        // Used when the request has returned null twice. Each run counts 0 to 100 linearly over
        // two seconds and feeds the bar chosen by index. When the count reaches "100", index is
        // raised and a new run starts, so the life, wisdom and heart bars fill in turn over six
        // seconds in all.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated Integer is turned into text so it can be parsed for the bar and
                // also compared with "100" below.
                String value = animation.getAnimatedValue().toString();

                if (lifeProBar != 100 && index == 0) {
                    lifeProBar = Integer.parseInt(value);
                    bindingView.progressBarTwo.setProgress(lifeProBar);
                    if (lifeProBar == 100) {
                        bindingView.svgaImageTwo.stopAnimation(bindingView.svgaImageTwo.getClearsAfterStop());
                        bindingView.svgaImageTwo.setVisibility(View.INVISIBLE);
                        bindingView.imageViewTwo.setVisibility(View.VISIBLE);
                    }
                }

                if (wisdomBar != 100 && index == 1) {
                    wisdomBar = Integer.parseInt(value);
                    bindingView.progressBarThree.setProgress(wisdomBar);
                    if (wisdomBar == 100) {
                        bindingView.svgaImageFour.stopAnimation(bindingView.svgaImageFour.getClearsAfterStop());
                        bindingView.svgaImageFour.setVisibility(View.INVISIBLE);
                        bindingView.imageViewFour.setVisibility(View.VISIBLE);
                    }
                }

                if (heartBar != 100 && index == 2) {
                    heartBar = Integer.parseInt(value);
                    bindingView.progressBarOne.setProgress(heartBar);
                    if (heartBar == 100) {
                        bindingView.svgaImageOne.stopAnimation(bindingView.svgaImageOne.getClearsAfterStop());
                        bindingView.svgaImageOne.setVisibility(View.INVISIBLE);
                        bindingView.imageViewOne.setVisibility(View.VISIBLE);
                    }
                }

                // This check sits after the bar updates so the finishing bar receives 100 before
                // index moves on. With index already at 2, no further run starts.
                if (value.equals("100")) {
                    if (index < 2) {
                        index++;
                        loadAnimation();
                    }
                }

                // heartBar reaches 100 only on the last frame of the third run, so the next screen
                // is opened then, unless back has already set isFinish.
                if (heartBar == 100) {
                    if (!isFinish) {
                        Intent intent = new Intent(PalmDetailSearchActivity.this, PlayReadyActivity.class);
                        intent.putExtra("feeMark", feeMark);
                        intent.putExtra("skipId", skipId);
                        intent.putExtra("hotType", hotType);
                        intent.putExtra("mPalmStatus", mPalmStatus);
                        intent.putExtra("operationType", operationType);
                        intent.putExtra("announcementId", announcementId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                        finish();
                    }
                }


            }
        });

        valueAnimator.start();
    }

    /**
     * This screen handles no broadcast.
     */
    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    /**
     * Used when a curve is missing. It sends 0.0 to 1.0 over two seconds to the callback picked by
     * the parameter index, which shadows the field of the same name, so the bar fills and the
     * chain moves on without a drawing.
     */
    public void Animation(int index) {
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (index == 0) {
                    retLifeOnDraw(value);
                } else if (index == 1) {
                    retWisdomOnDraw(value);
                } else if (index == 2) {
                    retHeartOnDraw(value);
                }
            }
        });

        valueAnimator.start();
    }

    @Override
    public void retHeartOnDraw(float pro) {
        // Progress is the fraction times 100. When Animation drives this callback, its last frame
        // delivers exactly 1.0, so the exact comparison with 100 is met.
        float percent = pro * 100;
        bindingView.progressBarOne.setProgress((int) percent);
        if (percent == 100) {
            bindingView.svgaImageOne.stopAnimation(bindingView.svgaImageOne.getClearsAfterStop());
            bindingView.svgaImageOne.setVisibility(View.INVISIBLE);
            bindingView.imageViewOne.setVisibility(View.VISIBLE);
            // This is the last step of the chain: the launch extras plus the updated mPalmStatus
            // go to PlayReadyActivity, and this screen finishes.
            if (!isFinish) {
                Intent intent = new Intent(PalmDetailSearchActivity.this, PlayReadyActivity.class);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("skipId", skipId);
                intent.putExtra("hotType", hotType);
                intent.putExtra("mPalmStatus", mPalmStatus);
                intent.putExtra("operationType", operationType);
                intent.putExtra("announcementId", announcementId);
                startActivity(intent);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                finish();
            }
        }
    }

    @Override
    public void retLifeOnDraw(float pro) {

        float percent = pro * 100;
        bindingView.progressBarTwo.setProgress((int) percent);
        if (percent == 100) {
            bindingView.svgaImageTwo.stopAnimation(bindingView.svgaImageTwo.getClearsAfterStop());
            bindingView.svgaImageTwo.setVisibility(View.INVISIBLE);
            bindingView.imageViewTwo.setVisibility(View.VISIBLE);


            // Only at 100 does the chain move on to the wisdom line, or to Animation(1) when that
            // curve is missing.
            if (palmWisdomLineView != null && mAnalysePalmEntity.getWisdomCurve()!=null) {
                palmWisdomLineView.setPalmPaintLineListener(this);
                palmWisdomLineView.setLineData(mAnalysePalmEntity.getWisdomCurve(), mW, mH);
            } else {
                Animation(1);
            }


        }
    }

    @Override
    public void retWisdomOnDraw(float pro) {
        float percent = pro * 100;
        bindingView.progressBarThree.setProgress((int) percent);
        if (percent == 100) {
            bindingView.svgaImageFour.stopAnimation(bindingView.svgaImageFour.getClearsAfterStop());
            bindingView.svgaImageFour.setVisibility(View.INVISIBLE);
            bindingView.imageViewFour.setVisibility(View.VISIBLE);


            // The same hand-off, here from the wisdom line to the heart line, or to Animation(2)
            // when the heart curve is missing.
            if (palmHeartLineView != null && mAnalysePalmEntity.getHeartCurve()!=null) {
                palmHeartLineView.setPalmPaintLineListener(this);
                palmHeartLineView.setLineData(mAnalysePalmEntity.getHeartCurve(), mW, mH);
            } else {
                Animation(2);
            }

        }

    }

    public void onClick(View view) {

        if (view.getId() == R.id.back_img) {
            // Set before finishing so that any drawing or animation step still running can't open
            // PlayReadyActivity afterwards.
            isFinish = true;
            // When the subscribe switch from preferences is non-empty, going back opens
            // MainActivity instead of only closing this screen.
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }
            finish();

        }
    }

    private void initMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as back_img, then leaves the default back
        // handling to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFinish = true;
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

}
