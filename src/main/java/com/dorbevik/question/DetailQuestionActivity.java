/*
 * Runs a question flow: it loads the question set for skipId and hotType, puts one fragment per
 * item (or a single fragment for one or no items) into a ViewPager2 the user cannot swipe, and
 * reacts when a fragment reports its checked options. Every checked option is sent with
 * getQuestionSubmit. A numeric key also pages to another question and is recorded in keyHistory,
 * which the close button walks back. Any other key shows a full-screen popup, sometimes after a
 * rewarded ad, and dismissing that popup routes to a paid or result screen once a submit response
 * is stored. initData must run first, since it reads the intent extras that every later request
 * uses.
 */
package com.dorbevik.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selvenor.entitys.ChooseTopicEntity;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.entitys.TopicName;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlead.OnShowRewardAdCompleteListener;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.popup.QuestionFullScreenPopup;
import com.synetro.R;
import com.synetro.databinding.ActivityDetailQuestionBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

public class DetailQuestionActivity extends BaseActivity<DetailQuestionViewModel, ActivityDetailQuestionBinding> implements DetailSingleQuestionFragment.OnFragmentInteractionListener, DetailQuestionFragment.OnFragmentInteractionListener {
    public String TAG = "DetailQuestionActivity";

    /**
     * Both start as "" but initData overwrites them with the intent extras, which may be null.
     */
    private String hotType = "";
    private String skipId = "";
    private String feeMark;
    private String vipMark;
    private String operationType;
    private String announcementId;

    /**
     * Pages for the pager adapter, rebuilt on each emission of the question data; createFragment
     * hands out these same instances.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int size = 0;
    /**
     * Index of the selected page, kept current by changeCallback.
     */
    private int mPosition = 0;
    /**
     * Last option list reported by a fragment; Submit reads its isCheck flags.
     */
    private ArrayList<TopicName> mCheckItem;
    private DetailQuestionFragment mDetailQuestionFragment;
    /**
     * Trail of numeric keys that paged forward, seeded with "0" in initData; onClick removes one
     * character per close tap.
     */
    private StringBuffer keyHistory = new StringBuffer();
    /**
     * Stored submit response; jumpNext routes only when it is set and otherwise submits again.
     */
    private QuestionResponse mQuestionResponse;
    private QuestionFullScreenPopup mQuestionFullScreenPopup;
    private CountDownTimer countDownTimer;
    private boolean showPopup = true;
    private boolean isAdShow = false;
    private boolean watchFinished = false;
    private boolean AdLoadedErr = false;
    private boolean AdLoaded = false;

    private ScheduleTextEntity mScheduleTextEntity;

    public int CREATE_TIMER = 5;
    private ViewPager2.OnPageChangeCallback changeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            mPosition = position;
        }
    };

    /**
     * For each checked option, a numeric key pages to that question number (key 3 selects index 2)
     * and is recorded, while any other key opens the popup; in both cases the keys so far are
     * submitted. keys grows within one call, so with checked options "A" and "B" the first request
     * carries "A" and the second "AB", each with its own observer.
     */
    private void Submit() {

        StringBuffer keys = new StringBuffer();

        if (viewModel != null) {
            // Records the submit event through the view model before any option is processed.
            viewModel.setDataBury("0", "10", operationType, "4", skipId, "0");
        }

        if (mCheckItem != null) {
            for (TopicName item : mCheckItem) {
                if (item.isCheck()) {
                    String key = item.getKey();
                    if (DeviceUtils.isNumeric(key)) {
                        bindingView.questionPager.setCurrentItem(Integer.parseInt(key) - 1);
                        keyHistory.append(key);
                    } else {
                        String adSwitch = PrefShare.getInstance().getAdSwitch();
                        // The ad is skipped and the popup shown at once for a stored vipMark of
                        // "1", an earlier ad load error, or an adSwitch of "0".
                        if (TextUtils.equals(vipMark, "1") || AdLoadedErr || TextUtils.equals(adSwitch, "0")) {
                            showQuestionPopup();
                        } else {
                            // Without a loaded rewarded ad the popup opens straight away; with
                            // one, it opens only from the completion callback, after the ad.
                            if (GoogleAdHelper.getInstance().getLoadRewardedAd()) {
                                GoogleAdHelper.getInstance().showRewardedVideo(DetailQuestionActivity.this);
                                GoogleAdHelper.getInstance().setShowRewardAdComplete(new OnShowRewardAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {
                                        showQuestionPopup();
                                    }
                                });
                            } else {
                                showQuestionPopup();
                            }
                        }
                        showPopup = true;
                    }
                    keys.append(item.getKey());
                    viewModel.getQuestionSubmit(skipId, keys.toString()).observe(DetailQuestionActivity.this, new Observer<QuestionResponse>() {
                        @Override
                        public void onChanged(QuestionResponse response) {
                            // A response that arrives before the popup exists is stored, and
                            // showQuestionPopup hands it over. A null response dismisses the popup
                            // without jumpNext, so the user stays on the question and may answer
                            // again.
                            if (response != null) {
                                mQuestionResponse = response;
                                if (mQuestionFullScreenPopup != null) {
                                    mQuestionFullScreenPopup.setQuestionResponseEntity(mQuestionResponse, hotType);
                                }
                            } else {
                                if (mQuestionFullScreenPopup != null) {
                                    mQuestionFullScreenPopup.popupInfo.xPopupCallback = null; // no jumpNext: stay, no resubmit
                                    mQuestionFullScreenPopup.dismiss();
                                    ToastMsg.show(DetailQuestionActivity.this, getString(R.string.str_submission));
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the loading popup until the question data arrives; dismissLoading runs even for a null
     * result, in which case no adapter is set on the pager.
     */
    private void initView() {
        showLoading();
        viewModel.getDetailQuestion(skipId, hotType).observe(DetailQuestionActivity.this, new Observer<ChooseTopicEntity>() {
            @Override
            public void onChanged(ChooseTopicEntity chooseTopicEntity) {
                // Cleared first so a repeated emission replaces the pages instead of appending to
                // them.
                fragments.clear();
                if (chooseTopicEntity != null) {
                    size = chooseTopicEntity.getItem().size();
                    // Several items get one DetailSingleQuestionFragment each, numbered from 1;
                    // one or zero items get a single DetailQuestionFragment holding the whole
                    // entity, and only that case sets mDetailQuestionFragment and passes feeMark.
                    if (size > 1) {
                        for (int i = 0; i < size; i++) {
                            fragments.add(DetailSingleQuestionFragment.newInstance(chooseTopicEntity.getItem().get(i), size, skipId, hotType, i + 1, operationType));
                        }
                    } else {
                        mDetailQuestionFragment = DetailQuestionFragment.newInstance(chooseTopicEntity, size, skipId, hotType, feeMark, operationType);
                        fragments.add(mDetailQuestionFragment);
                    }
                    // Keeps every page attached, so selections on earlier pages survive paging. An
                    // empty list still gets its one page, and the pager takes no limit below 1.
                    bindingView.questionPager.setOffscreenPageLimit(Math.max(1, size));
                    initViewPager();
                }
                dismissLoading();
            }
        });
        // Schedule text is cached for the popup; a popup created before it arrives is built with
        // null.
        viewModel.getScheduleTextData("3").observe(DetailQuestionActivity.this, new Observer<ScheduleTextEntity>() {
            @Override
            public void onChanged(ScheduleTextEntity scheduleTextEntity) {
                if (scheduleTextEntity != null) {
                    mScheduleTextEntity = scheduleTextEntity;
                }
            }
        });
    }

    /**
     * User swiping is off, so pages change only through Submit and the close button in onClick.
     */
    private void initViewPager() {
        bindingView.questionPager.setUserInputEnabled(false);
        bindingView.questionPager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance for the position rather than creating a new
                // fragment.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        bindingView.questionPager.registerOnPageChangeCallback(changeCallback);
        bindingView.questionPager.setCurrentItem(0);
    }

    /**
     * Runs when the popup is dismissed. With a stored response it hands it and the request extras
     * to the next screen and finishes this one; without one it runs Submit again with the current
     * selection.
     */
    private void jumpNext() {
        if (mQuestionResponse != null) {
            // Read again so routing uses the value stored now, not the one read in initData.
            vipMark = PrefShare.getInstance().getVipMark();
            Bundle bundle = new Bundle();
            bundle.putSerializable("questionResponse", mQuestionResponse);
            bundle.putString("skipId", skipId);
            bundle.putString("hotType", hotType);
            bundle.putString("feeMark", feeMark);
            bundle.putString("operationType", operationType);

            // Only feeMark "1" for a user whose vipMark is not "1" goes to PlayReadyActivity;
            // everything else, including a null feeMark, goes to TestResultPageActivity.
            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                Intent intent = new Intent(DetailQuestionActivity.this, PlayReadyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(DetailQuestionActivity.this, TestResultPageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            overridePendingTransition(R.anim.anim_in, R.anim.anim_close);
            finish();
        } else {
            Submit();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_detail_question;
    }


    @Override
    public void initData(DetailQuestionViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);
        // The extras must be read before initView below, whose requests use skipId, hotType,
        // feeMark and operationType.
        hotType = getIntent().getStringExtra("hotType");
        skipId = getIntent().getStringExtra("skipId");
        feeMark = getIntent().getStringExtra("feeMark");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing or empty announcementId becomes "0".
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }

        // ViewPager2 holds its pages in an internal RecyclerView at child 0; turning off its
        // overscroll removes the edge glow, and the instanceof check skips any other child.
        View recyclerView = bindingView.questionPager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Seed entry for the first page; onClick finishes the activity once only this remains.
        keyHistory.append("0");
        initView();

        vipMark = PrefShare.getInstance().getVipMark();
        // The rewarded ad is requested up front so Submit can check getLoadRewardedAd later.
        GoogleAdHelper.getInstance().loadRewardedAd(this);

    }


    public boolean getAdShow() {
        return isAdShow;
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {
    }

    public void onClick(View view) {
        // Only topic_close is handled, and it steps back through keyHistory before it closes
        // anything.
        if (view.getId() == R.id.topic_close) {

            if (keyHistory.length() >= 2) {

                // Reads the second-to-last character and drops the last one. For example, "023"
                // reads '2', becomes "02", and pages to index 1 (key 2 led to page 2 - 1, as in
                // Submit; the seed '0' stays index 0). With only the seed left, the activity finishes.
                char key = keyHistory.substring(keyHistory.length() - 2, keyHistory.length() - 1).charAt(0);
                keyHistory.delete(keyHistory.length() - 1, keyHistory.length());

                // Only digits ever enter keyHistory (the seed "0" and keys that pass isNumeric), so
                // this parse does not throw.
                bindingView.questionPager.setCurrentItem(Math.max(0, Integer.parseInt(String.valueOf(key)) - 1));
            } else {
                finish();
            }
        }
    }

    @Override
    public void setAdShow(boolean isShow) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it cannot tick after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onFragmentInteraction(ArrayList<TopicName> checkItem) {
        mCheckItem = checkItem;
        Submit();
    }

    /**
     * Builds a fresh popup on every call and replaces the field. Dismissal, by the user or by the
     * null-response path that first clears the callback, decides whether jumpNext runs.
     */
    private void showQuestionPopup() {
        dismissLoading();
        mQuestionFullScreenPopup = new QuestionFullScreenPopup(this, mScheduleTextEntity);
        PopupInfo options = new PopupInfo();
        // The popup is destroyed on dismissal and never reused, and taps outside it cannot dismiss
        // it.
        options.isDestroyOnDismiss = true;
        options.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        options.popupWidth = -1;
        options.isDarkStatusBar = false;
        options.hasShadowBg = false;
        options.isDismissOnTouchOutside = false;
        options.xPopupCallback = new SimpleCallback() {

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // Leaving the popup continues to jumpNext unless the callback was cleared first.
                jumpNext();
            }
        };
        mQuestionFullScreenPopup.popupInfo = options;
        // A response that arrived first (e.g. while a rewarded ad played) is handed over now.
        mQuestionFullScreenPopup.setQuestionResponseEntity(mQuestionResponse, hotType);
        mQuestionFullScreenPopup.show();
    }

    public void setCancelAd() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        CREATE_TIMER = 20;

    }
}
