/*
 * Shows a list of questions, gathers the options the user checks, and submits them once the page's
 * schedule text has loaded. A submit may wait for that text, which happens when showPopup is false
 * and the observer in initData picks it up again. It may also wait for a rewarded ad. It then
 * posts the checked keys and shows a full-screen popup that receives the response. Dismissing the
 * popup calls nextFeatures. That opens the purchase page for a paid questionnaire when vipMark is
 * not "1", otherwise the result page, and then finishes the activity.
 */
package com.dorbevik.question;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvenor.entitys.ChooseTopicEntity;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.entitys.TopicName;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlead.OnShowRewardAdCompleteListener;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.fragment.BaseFragment;
import com.dorbevik.view.popup.QuestionFullScreenPopup;
import com.synetro.R;
import com.synetro.databinding.FragmentDetailQuestionBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DetailQuestionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetailQuestionFragment extends BaseFragment<DetailFragmentViewModel, FragmentDetailQuestionBinding> implements
        DetailQuestionAdapter.OnButtonChangeListener {
    /**
     * Bundle keys used by newInstance: param1 is the topic entity, param2 the size, param3 skipId,
     * param4 hotType, param5 feeMark and param6 operationType. onCreate reads each one back with
     * the same key.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    public String TAG = DetailQuestionFragment.class.getSimpleName();
    private ChooseTopicEntity chooseTopicEntity;
    private List<ChooseTopicEntity.ItemDTO> itemDTO;
    private int mSize = 1;
    private String operationType;// 操作类型

    private String skipId = "";
    private String hotType = "";// 问卷类型
    private String feeMark;//是否是收费问卷（0：否，1：是）

    private OnFragmentInteractionListener mListener;
    private ArrayList<TopicName> checkItem = null;

    private QuestionFullScreenPopup fullScreenPopup; // 遮罩层
    private QuestionResponse mQuestionResponse;
    private ScheduleTextEntity mScheduleTextEntity;
    private String vipMark, AdSwitch;

    /**
     * False only while a Submit is waiting for the schedule text. The schedule observer in
     * initData sees false, resets it and calls Submit again. initLoadingData and setCancel set it
     * back to true.
     */
    private boolean showPopup = true;

    private boolean AdLoaded; // 广告是否加载完毕
    private boolean AdLoadedErr = false; // 广告加载失败
    /**
     * Created by createTimer and cancelled in setCancel and onDestroy, so its onFinish cannot
     * submit after the wait is cancelled or the fragment is gone.
     */
    private CountDownTimer countDownTimer;
    private ValueAnimator animator;
    public int CREATE_TIMER = 5;

    public DetailQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     *
     * @param chooseTopicEntity
     * @param skipId
     * @param size
     * @return A new instance of fragment DetailQuestionFragment.
     */
    public static DetailQuestionFragment newInstance(ChooseTopicEntity chooseTopicEntity, int size, String skipId, String hotType, String feeMark, String operationType) {
        // Every value goes into the arguments Bundle rather than into fields, so onCreate can
        // restore it when the system recreates the fragment.
        DetailQuestionFragment fragment = new DetailQuestionFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, chooseTopicEntity);
        args.putInt(ARG_PARAM2, size);
        args.putString(ARG_PARAM3, skipId);
        args.putString(ARG_PARAM4, hotType);
        args.putString(ARG_PARAM5, feeMark);
        args.putString(ARG_PARAM6, operationType);
        fragment.setArguments(args);
        return fragment;
    }

    public void nextFeatures() {// 跳下一页
        // Before any response has arrived there is nothing to route with, so the call falls back
        // to Submit. The popup's onDismiss also lands here.
        if (mQuestionResponse == null)
            Submit();
        else {
            // Read again from preferences instead of using the value cached in initData, so a VIP
            // mark stored since then decides the route.
            vipMark = PrefShare.getInstance().getVipMark();

            Bundle bundle = new Bundle();
            bundle.putSerializable("questionResponse", mQuestionResponse);
            bundle.putString("skipId", skipId);
            bundle.putString("hotType", hotType);
            bundle.putString("feeMark", feeMark);
            bundle.putString("operationType", operationType);
            // Only feeMark "1" together with a vipMark other than "1" goes to the purchase page.
            // For example, feeMark "1" with vipMark "0" opens PlayReadyActivity, while feeMark "0"
            // or vipMark "1" opens the result page. Both pages receive the same bundle.
            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {// 购买付费页面
                Intent intent = new Intent(getActivity(), PlayReadyActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {// 进入结果页面
                Intent intent = new Intent(getActivity(), TestResultPageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            // Called right after startActivity and before finish so the override applies to this
            // transition. finish then removes the question page.
            getActivity().overridePendingTransition(com.synetro.R.anim.none, R.anim.top_out);
            getActivity().finish();
        }

    }

    private void Submit() {
        // The setDataBury record is skipped while viewModel is null, but the submit path below
        // still runs.
        if (viewModel != null)
            viewModel.setDataBury("0", "10", operationType, "4", skipId, "0");

        // initLoadingData does nothing without the schedule text, because the popup is built from
        // it, so the submit is deferred until the text arrives.
        if (mScheduleTextEntity != null) {
            // This local reads the ad switch fresh and hides the field of the same name set in
            // initData.
            String AdSwitch = PrefShare.getInstance().getAdSwitch();
            // No ad is shown when vipMark is "1", feeMark is "1" or the ad switch is "0"; in those
            // cases the answers are submitted at once.
            if (TextUtils.equals(vipMark, "1") || TextUtils.equals(feeMark, "1") || TextUtils.equals(AdSwitch, "0")) {
                initLoadingData();
            } else if (GoogleAdHelper.getInstance().getLoadRewardedAd()) {// 激励广告已加载：先播放，播放完成后再提交
                GoogleAdHelper.getInstance().showRewardedVideo(getActivity());
                // The completion listener is what submits the answers, so on this path the request
                // is sent only after the ad reports completion.
                GoogleAdHelper.getInstance().setShowRewardAdComplete(new OnShowRewardAdCompleteListener() {

                    @Override
                    public void onShowAdComplete() {
                        initLoadingData();
                    }
                });
            } else {
                // No rewarded ad is loaded, so the answers are submitted straight away instead of
                // waiting.
                initLoadingData();
            }
        } else {
            // The loading view stays up until the schedule observer in initData calls Submit
            // again.
            showLoading();
            showPopup = false;
        }
    }

    /**
     * 创建计时器
     *
     * @param time
     */
    private void createTimer(long time) {
        // time is in seconds: a time of 5 gives a 5000 ms countdown. The 2000 ms ticks do nothing;
        // only onFinish acts.
        countDownTimer = new CountDownTimer(time * 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // If the ad flag is still false when the countdown ends, the wait is treated as an
                // ad load failure and the answers are submitted anyway.
                if (!AdLoaded) {
                    LogPrint.logE(TAG, "-------onFinish==");
                    AdLoadedErr = true;
                    initLoadingData();
                }
            }
        };
        countDownTimer.start();
    }

    private void initLoadingData() {
        if (mScheduleTextEntity != null) {
            dismissLoading();
            if (!AdLoaded) {// 广告没加载，显示遮罩层
                initShowPopup();
            }
            // Marks that no submit is waiting any more, so a later schedule update does not start
            // Submit again.
            showPopup = true;
            // Checked keys are joined in list order with no separator, so checking "A" and "C"
            // sends "AC". Nothing is sent while checkItem is null, that is, before the adapter has
            // reported any check change.
            StringBuffer buffer = new StringBuffer();
            if (checkItem != null) {
                for (TopicName topicName : checkItem) {
                    if (topicName.isCheck())
                        buffer.append(topicName.getKey());
                }
                // Each submit returns a new LiveData. The observer is bound to this fragment's
                // lifecycle and passes a non-null response to the popup together with hotType.
                viewModel.getQuestionSubmit(skipId, buffer.toString()).observe(DetailQuestionFragment.this, new Observer<QuestionResponse>() {
                    @Override
                    public void onChanged(QuestionResponse questionResponse) {
                        if (null != questionResponse) {
                            // Stored so that nextFeatures, which runs when the popup is dismissed,
                            // can route to the next page instead of submitting again.
                            mQuestionResponse = questionResponse;
                            if (fullScreenPopup != null)
                                fullScreenPopup.setQuestionResponseEntity(mQuestionResponse, hotType);
                        } else if (fullScreenPopup != null) {
                            // Dismissed without nextFeatures, which would submit again while the
                            // server fails; the user stays on the question and may submit again.
                            fullScreenPopup.popupInfo.xPopupCallback = null;
                            fullScreenPopup.dismiss();
                            ToastMsg.show(getActivity(), getString(com.selvenor.R.string.error));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCheckChanged(ArrayList<TopicName> checkItem) {
        // Kept even for types that do not submit here, so a later Submit from a row click sends
        // the current selection.
        this.checkItem = checkItem;
        // Types "12" and "14" submit on every check change. Types "11" and "13" wait for a row
        // child click. Any other value only stores the selection.
        switch (hotType) {// 问卷类型
            case "12":
            case "14":
                Submit();
                break;
            case "11":
            case "13":
                break;
        }
    }

    private void initShowPopup() {
        // A new popup is built for each submit from the schedule text; it gets the response later
        // through setQuestionResponseEntity.
        fullScreenPopup = new QuestionFullScreenPopup(getContext(), mScheduleTextEntity);

        PopupInfo popupInfo = new PopupInfo();
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.popupWidth = -1;
        popupInfo.hasShadowBg = false;
        // Touch outside and back press are both turned off, so neither can dismiss the popup and
        // trigger nextFeatures.
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.xPopupCallback = new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                // If a response is stored, the next page opens; if not, nextFeatures submits
                // again.
                nextFeatures();
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
            }
        };
        // The popup's info object is replaced before show so these settings apply when it appears.
        fullScreenPopup.popupInfo = popupInfo;
        fullScreenPopup.show();
    }

    /**
     * Resets the waiting state: it stops the countdown, sets CREATE_TIMER to 20, clears the ad
     * error flag and hides the loading view.
     */
    public void setCancel() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        CREATE_TIMER = 20;
        showPopup = true;
        dismissLoading();
        AdLoadedErr = false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails with a
        // RuntimeException at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing size defaults to 1. Missing strings come back null and replace the ""
            // defaults of skipId and hotType.
            mSize = getArguments().getInt(ARG_PARAM2, 1);
            skipId = getArguments().getString(ARG_PARAM3);
            hotType = getArguments().getString(ARG_PARAM4);
            feeMark = getArguments().getString(ARG_PARAM5);
            operationType = getArguments().getString(ARG_PARAM6);
            if (getArguments() != null) {
                chooseTopicEntity = (ChooseTopicEntity) getArguments().getSerializable(ARG_PARAM1);
                // itemDTO stays null when no entity was passed, and the adapter in initData then
                // receives null.
                if (chooseTopicEntity != null)
                    itemDTO = chooseTopicEntity.getItem();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its onFinish cannot call initLoadingData after the fragment is
        // destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_detail_question;
    }

    @Override
    public void initData(DetailFragmentViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);

        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A row's child click submits, while check changes arrive through onCheckChanged because
        // this fragment is registered as the adapter's button listener.
        DetailQuestionAdapter adapter = new DetailQuestionAdapter(itemDTO);
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnButtonListener(this);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Submit();
            }
        });

        // When the schedule text arrives it is stored. If a Submit was deferred for it (showPopup
        // false), the flag is reset and the submit runs now. A null entity is ignored.
        viewModel.getScheduleTextData("3").observe(this, new Observer<ScheduleTextEntity>() {
            @Override
            public void onChanged(ScheduleTextEntity entity) {
                if (entity != null) {
                    mScheduleTextEntity = entity;
                    if (!showPopup) {
                        showPopup = true;
                        Submit();
                    }
                }
            }
        });

        // Submit uses this vipMark for its ad check but reads the ad switch itself; nextFeatures
        // reads vipMark again.
        vipMark = PrefShare.getInstance().getVipMark();
        AdSwitch = PrefShare.getInstance().getAdSwitch();

    }

    @Override
    public void createFr() {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void setAdShow(boolean show);
    }
}
