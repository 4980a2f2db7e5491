/*
 * Full-screen waiting popup that, while shown, runs a percentage counter driven by a ValueAnimator
 * and a list of schedule texts that scrolls one row per second. It closes itself only when the
 * counter has reached 100 and the result entity matching the hot type has been set. Either the
 * animator's last frame or a late setter call can therefore trigger the dismissal. onCreate binds
 * the views and builds the list, onShow starts the counter, and onDismiss stops both the ticker
 * and the animator.
 */
package com.dorbevik.view.popup;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.entitys.FeedBackEntity;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.utils.LogPrint;
import com.selvenor.widget.AutoScrollRecyclerView;
import com.dorbevik.R;
import com.dorbevik.view.adapter.ScheduleTextAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuestionFullScreenPopup extends FullScreenPopupView {
    public ValueAnimator animator;
    public String TAG = "QuestionFullScreenPopup";
    private final Context mContext;
    private QuestionResponse mQuestionResponse;
    private BabyTogetherEntity mTogetherEntity;
    private String mHotType;
    private SVGAImageView progress_img_view;
    /**
     * Last value from the animator; initNext compares it with 100, so a setter that arrives early
     * does not close the popup.
     */
    private int value;
    private TextView progress_tv;
    /**
     * Read only when loadAnimation runs in onShow, so setAnimationTime must be called before
     * showing to change the duration.
     */
    private int mAnimationTime = 3000;
    private FeedBackEntity mBackEntity;
    private ScheduleTextEntity mScheduleTextEntity;
    private List<String> data;
    private ScheduleTextAdapter adapter;
    private AutoScrollRecyclerView rec_view;
    private LinearSmoothScroller mScroller;
    private ArrayList<com.selvenor.entitys.SubmitProgress> list;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public QuestionFullScreenPopup(@NonNull Context context, ScheduleTextEntity ScheduleTextEntity) {
        super(context);
        this.mContext = context;
        this.mScheduleTextEntity = ScheduleTextEntity;
    }


    private void initSchedule() {

        // With no schedule texts nothing is built and the ticker is not started, so list and
        // adapter stay null.
        if (mScheduleTextEntity == null || mScheduleTextEntity.getScheduleText() == null || mScheduleTextEntity.getScheduleText().size() <= 0) {
            return;
        }
        // Four blank rows with effect 0 come before the texts, which get effect 1; three texts
        // therefore give a list of seven rows.
        int length = 4;
        list = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            com.selvenor.entitys.SubmitProgress schedule = new com.selvenor.entitys.SubmitProgress();
            schedule.setText("");
            schedule.setEffect(0);
            list.add(schedule);
        }
        data = mScheduleTextEntity.getScheduleText();
        for (int i = 0; i < data.size(); i++) {
            com.selvenor.entitys.SubmitProgress schedule = new com.selvenor.entitys.SubmitProgress();
            schedule.setText(data.get(i));
            schedule.setEffect(1);
            list.add(schedule);
        }

        adapter = new ScheduleTextAdapter(list,0);
        rec_view.setLayoutManager(new LinearLayoutManager(mContext));
        rec_view.setAdapter(adapter);
        // SNAP_TO_START brings the target row to the top edge. Returning 3f / density milliseconds
        // per pixel means 3 ms per dp, so a 100 dp scroll takes about 300 ms.
        mScroller = new LinearSmoothScroller(mContext) {
            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density;
            }


        };
        startAuto();
    }
    /**
     * Rebuilds the list, adapter and ticker from the entity given to the constructor. It needs
     * onCreate to have run first, because initSchedule uses rec_view.
     */
    public void setScheduleTextEntity() {

        initSchedule();
    }

    /**
     * 加载进度动画
     */
    @SuppressLint("SetTextI18n")
    private void loadAnimation() {
        progress_img_view.startAnimation();
        // AccelerateInterpolator makes the count start slowly and speed up as it nears 100 at the
        // end of mAnimationTime.
        animator = ValueAnimator.ofInt(0, 100);//设置内部属性数值的范围
        animator.setDuration(mAnimationTime);//时长
        animator.setInterpolator(new AccelerateInterpolator());//效果器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { // 监听
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (Integer) animation.getAnimatedValue();
                // At 100 the text is left at the last lower value; initNext writes "100%" only
                // when it is about to dismiss.
                if (value < 100) {
                    progress_tv.setText(value + "%");
                } else if (value == 100) {
                    initNext();
                }
            }
        });
        animator.start();
    }
    public void startAuto() {

        // Emits list.size() - 3 ticks from 0, one per second with no initial delay; seven rows
        // give ticks 0, 1, 2 and 3, each scrolling that row to the top.
        Observable.intervalRange(0L, list.size() - 3, 0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                        LogPrint.logE(TAG, "-----------onNext");
                    }

                    @Override
                    public void onNext(Long i) {
                        if (null==mScroller||null== rec_view){
                            return;
                        }
                        int position = i.intValue();
                        adapter.addData(position);
                        mScroller.setTargetPosition(position);//定位 - 往哪个条目位置滚动
                        rec_view.getLayoutManager().startSmoothScroll(mScroller);//开始滚动

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----------onError");
                    }

                    @Override
                    public void onComplete() {
                        LogPrint.logE(TAG, "-----------onComplete");
                    }
                });
    }


    /**
     * Disposing the composite ends the one-second ticker, so no scroll starts on a closed popup.
     * RxJava's CompositeDisposable also disposes anything added after this, so a ticker started
     * later stops at once.
     */
    private void stopAuto() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * 数值处理
     */
    public void initNext() {
        // Hot types 11 to 14 wait for a QuestionResponse, 30 for a FeedBackEntity and 70 for a
        // BabyTogetherEntity; an empty or other type never dismisses. For example, if type "12" is
        // set 1 s into a 3000 ms run, nothing happens until value reaches 100 at 3 s. If it is set
        // at 5 s, the setter's own call finds value already at 100 and closes at once.
        if (TextUtils.isEmpty(mHotType)) {
            return;
        }
        switch (mHotType) {
            case "11":
            case "12":
            case "13":
            case "14":
                if (mQuestionResponse != null && value == 100) {
                    progress_tv.setText(value + "%");
                    dismiss();
                }

                break;
            case "30":
                if (mBackEntity != null && value == 100) {
                    progress_tv.setText(value + "%");
                    dismiss();
                }

                break;
            case "70":
                if (mTogetherEntity != null && value == 100) {
                    progress_tv.setText(value + "%");
                    dismiss();
                }

                break;
        }

    }

    public void setQuestionResponseEntity(QuestionResponse mQuestionResponse, String mHotType) {

        this.mQuestionResponse = mQuestionResponse;
        this.mHotType = mHotType;
        initNext();
    }

    public void setLuckyPopupEntity(FeedBackEntity feedBackEntity, String mHotType) {

        this.mBackEntity = feedBackEntity;
        this.mHotType = mHotType;
        initNext();
    }

    public void setFullScreenPopupEntity(BabyTogetherEntity mTogetherEntity, String mHotType) {
        this.mTogetherEntity = mTogetherEntity;
        this.mHotType = mHotType;
        initNext();
    }
    public void setAnimationTime(int ms) {
        this.mAnimationTime = ms;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_fullscreen;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        progress_img_view = findViewById(R.id.progress_img_view);
        progress_tv = findViewById(R.id.progress_tv);
        rec_view = findViewById(R.id.rec_view);
        initSchedule();
    }

    @Override
    public void onDismiss() {
        //清除计时器
        super.onDismiss();
        stopAuto();
        // Stopped, so it cannot reach 100 on a closed popup; a new show starts a new one.
        if (animator != null) {
            animator.cancel();
        }
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

    @Override
    public void onShow() {
        super.onShow();
        loadAnimation();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }
}
