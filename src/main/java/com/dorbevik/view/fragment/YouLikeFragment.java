/*
 * Shows a list of recommended tests and, on a tap, opens the screen that matches the tapped item.
 * initData attaches a TestItemAdapter and calls initLike, which observes the ViewModel's list and
 * installs the click handler. A tap copies the item's hotType, skipId and feeMark, plus the
 * entity's palm status, into fields that initStartAcTi and cameraTask read. Event 119 and Refresh
 * re-run initLike, and event 117 changes mBasicInfo.
 */
package com.dorbevik.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selvenor.entitys.TestEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.baby.BabyTestSelectActivity;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.lucky.LuckyDetailActivity;
import com.dorbevik.lucky.SubmitInfoActivity;
import com.dorbevik.question.DetailQuestionActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.dorbevik.viewmodel.YouLikeViewModel;
import com.synetro.R;
import com.synetro.databinding.FragmentYouLikeBinding;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class YouLikeFragment extends BaseFragment<YouLikeViewModel, FragmentYouLikeBinding> implements CancelAdapt {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String TAG = "YouLikeFragment";


    private String mParam1;
    private String mParam2;
    private TestItemAdapter testItemAdapter;

    /**
     * Sent as an extra with every launched screen and as the third setDataBury argument.
     * setOperationType replaces it, and the new value applies from the next tap.
     */
    public String operationType = "29";

    public YouLikeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, which survives fragment recreation; onCreate
     * reads them back.
     */
    public static YouLikeFragment newInstance(String param1, String param2) {
        YouLikeFragment fragment = new YouLikeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super registers with EventBus and runs createFr before the arguments are read.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void createFr() {

    }

    /**
     * Called from BaseFragment after bindingView exists. It uses the viewModel field, which holds
     * the same value as the parameter.
     */
    @Override
    public void initData(YouLikeViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);
        testItemAdapter = new TestItemAdapter();
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.recyclerView.setAdapter(testItemAdapter);

        initLike();

    }

    /**
     * 加载猜你喜欢列表并设置点击跳转
     */
    private void initLike() {
        // Each call registers a new observer bound to this fragment's lifecycle. A null entity
        // leaves the list and the listener unchanged.
        viewModel.getYouLikeList().observe(this, new Observer<TestEntity>() {
            @Override
            public void onChanged(TestEntity testEntity) {
                if (testEntity != null) {
                    testItemAdapter.setList(testEntity.getQuestionItem());
                    // Taken when the list arrives, not at a tap, so event 117 after it holds.
                    mBasicInfo = testEntity.getBasicInfo();
                    // Replaced on every update, so taps use the newest entity; position indexes
                    // the question list that was just given to the adapter.
                    testItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                            if (testEntity.getQuestionItem() != null) {
                                // The fields are filled before initStartAcTi because it and
                                // cameraTask read them instead of taking parameters.
                                mPalmStatus = testEntity.getPalmStatus();
                                hotType = testEntity.getQuestionItem().get(position).getHotType();
                                skipId = testEntity.getQuestionItem().get(position).getSkipId();
                                feeMark = testEntity.getQuestionItem().get(position).getFeeMark();
                                initStartAcTi();
                            }

                        }
                    });
                }

            }
        });

    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        // Any other tag is ignored.
        switch (event.getEventTag()) {
            case 119:
                initLike();
                break;
            case 117:
                // Any value other than "0" makes a hotType "30" tap skip the submit-info screen,
                // unless a stored lucky-submit value overrides it.
                mBasicInfo = "1";
                break;
        }
    }

    public void Refresh() {
        initLike();
    }

    /**
     * Tap state shared by initStartAcTi and cameraTask. mBasicInfo is set from the list; the
     * others are set on each tap.
     */
    private String mPalmStatus, mBasicInfo;
    private String hotType;
    private String skipId;
    private String feeMark;

    /**
     * 根据状态添加不同的跳转
     */
    private void initStartAcTi() {

        // Read on every tap, so a change in the VIP mark affects the next launch.
        String vipMark = PrefShare.getInstance().getVipMark();
        // Routes on the tapped item's hotType. Each launch passes hotType, skipId, feeMark,
        // operationType and announcementId "0". setDataBury runs only when viewModel exists, with
        // a second argument fixed for each case. A value with no case starts nothing.
        switch (hotType) {
            case "20":
                Intent mIntent = new Intent(getActivity(), PlayReadyActivity.class);
                mIntent.putExtra("hotType", hotType);
                mIntent.putExtra("skipId", skipId);
                mIntent.putExtra("feeMark", feeMark);
                mIntent.putExtra("mPalmStatus", mPalmStatus);
                mIntent.putExtra("operationType", operationType);
                mIntent.putExtra("announcementId", "0");
                startActivity(mIntent);
                getActivity().overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "20", operationType, "3", skipId, "0");
                }
                break;
            case "30":
                // A non-empty stored value takes precedence over mBasicInfo.
                String luckySubmit = PrefShare.getInstance().getLuckySubmit();
                if (!TextUtils.isEmpty(luckySubmit)) {
                    mBasicInfo = luckySubmit;
                }
                // With an empty mBasicInfo nothing starts, but the transition and setDataBury
                // below still run.
                if (!TextUtils.isEmpty(mBasicInfo)) {
                    // "0" opens the info form. Otherwise, feeMark "1" with a VIP mark other than
                    // "1" opens PlayReadyActivity, and every other case opens LuckyDetailActivity.
                    // Example: stored value empty, mBasicInfo "1", feeMark "1", vipMark "0" gives
                    // PlayReadyActivity; the same with vipMark "1" gives LuckyDetailActivity.
                    if (TextUtils.equals(mBasicInfo, "0")) {
                        Intent submitInfoIntent = new Intent(getActivity(), SubmitInfoActivity.class);
                        submitInfoIntent.putExtra("hotType", hotType);
                        submitInfoIntent.putExtra("skipId", skipId);
                        submitInfoIntent.putExtra("feeMark", feeMark);
                        submitInfoIntent.putExtra("operationType", operationType);
                        submitInfoIntent.putExtra("announcementId", "0");
                        startActivity(submitInfoIntent);
                    } else {
                        if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                                Intent playReadyIntent = new Intent(getActivity(), PlayReadyActivity.class);
                                playReadyIntent.putExtra("hotType", hotType);
                                playReadyIntent.putExtra("skipId", skipId);
                                playReadyIntent.putExtra("feeMark", feeMark);
                                // Of the launches here, only this one carries mBasicInfo.
                                playReadyIntent.putExtra("mBasicInfo", mBasicInfo);
                                playReadyIntent.putExtra("operationType", operationType);
                                playReadyIntent.putExtra("announcementId", "0");
                                startActivity(playReadyIntent);
                            }
                        } else {
                            Intent luckyDetailIntent = new Intent(getActivity(), LuckyDetailActivity.class);
                            luckyDetailIntent.putExtra("hotType", hotType);
                            luckyDetailIntent.putExtra("skipId", skipId);
                            luckyDetailIntent.putExtra("feeMark", feeMark);
                            luckyDetailIntent.putExtra("operationType", operationType);
                            luckyDetailIntent.putExtra("announcementId", "0");
                            startActivity(luckyDetailIntent);
                        }

                    }
                }
                getActivity().overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "30", operationType, "3", skipId, "0");
                }
                break;

            case "50":
                // The launch waits for the camera permission answer, but setDataBury runs at once
                // whatever that answer is.
                cameraTask();
                if (viewModel != null) {
                    viewModel.setDataBury("0", "40", operationType, "3", skipId, "0");
                }
                break;
            case "60":
                cameraTask();
                if (viewModel != null) {
                    viewModel.setDataBury("0", "70", operationType, "3", skipId, "0");
                }
                break;
            case "70":
                Intent babyIntent = new Intent(getActivity(), BabyTestSelectActivity.class);
                babyIntent.putExtra("hotType", hotType);
                babyIntent.putExtra("skipId", skipId);
                babyIntent.putExtra("feeMark", feeMark);
                babyIntent.putExtra("operationType", operationType);
                babyIntent.putExtra("announcementId", "0");
                startActivity(babyIntent);
                getActivity().overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "80", operationType, "3", skipId, "0");
                }
                break;
            case "11":
            case "12":
            case "13":
            case "14":
                Intent questionIntent = new Intent(getActivity(), DetailQuestionActivity.class);
                questionIntent.putExtra("hotType", hotType);
                questionIntent.putExtra("skipId", skipId);
                questionIntent.putExtra("feeMark", feeMark);
                questionIntent.putExtra("operationType", operationType);
                questionIntent.putExtra("announcementId", "0");
                startActivity(questionIntent);
                getActivity().overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "10", operationType, "3", skipId, "0");
                }
                break;

            default:
                break;
        }
        // Runs after every tap, matched or not, whenever the host activity is not MainActivity.
        if (!(getActivity() instanceof MainActivity)) {
            AppManager.reserveAssignActivity(MainActivity.activity);
        }
    }

    /**
     * Opens CameraXActivity only when the camera permission is fully granted; a denial does
     * nothing. The tap fields are read when the grant arrives.
     */
    public void cameraTask() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(getActivity(), CameraXActivity.class);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("announcementId", "0");
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.anim_fadein, R.anim.anim_fadeout);
                        }
                    }
                });

    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_you_like;
    }
}
