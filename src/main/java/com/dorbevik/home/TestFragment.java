/*
 * Shows a paged list of test items fetched through the view model's QuestionList, and opens a
 * different screen for a tapped item according to its hotType. refresh() observes the result for
 * the current (mType, Page) pair. The first page replaces the adapter's contents, and later pages
 * are appended. The response's next page is stored in Page, so the next load-more call goes
 * through the same refresh() path and fetches the following page. Loading starts in initData when
 * a callBack argument is present; otherwise it waits for event 1111. A tap copies the item's
 * fields into the shared fields that initStartAcTi and cameraTask read.
 */
package com.dorbevik.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.R;
import com.selvenor.entitys.TestEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.baby.BabyTestSelectActivity;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.lucky.LuckyDetailActivity;
import com.dorbevik.lucky.SubmitInfoActivity;
import com.dorbevik.question.DetailQuestionActivity;
import com.dorbevik.question.TestViewModel;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.databinding.FragmentTestBinding;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt opts this page out of AndroidAutoSize screen adaptation. The fragment is its own
 * click listener, used only for the title text.
 */
public class TestFragment extends BaseFragment<TestViewModel, FragmentTestBinding> implements CancelAdapt, View.OnClickListener {
    /**
     * onCreate reads param1 into callBack and param2 into mType.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public String TAG = "TestFragment";
    private String mParam1;
    /**
     * Sent as the list type to QuestionList and as operationType to most target screens. It is
     * replaced by param2 whenever arguments exist, and event 1111 sets it back to "24".
     */
    private String mType = "24";
    private String mPalmStatus;//手相状态

    private String mBasicInfo;//基本信息是否已填写 0 未填写，1 已填写

    /**
     * Snapshot of the adapter's whole list, taken at tap time, so a position from any appended
     * page indexes it correctly.
     */
    private List<TestEntity.QuestionItemDTO> questionItem;

    private String hotType;//试题类型
    private String skipId;//二级ID
    private String feeMark;//是否收费判断：1收费
    private TestItemAdapter testItemAdapter;

    /**
     * Set only after the first response. Event 119 reloads only when it is true, and event 1111
     * starts the first load only when it is false.
     */
    private boolean hasLoadedOnce = false;
    /**
     * Page 1 means the next response replaces the list. Any other value is the server's nextPage.
     * For example, a page-1 response with hasNextPage true and nextPage 2 sets Page to 2, so the
     * next load-more fetches page 2 and appends it.
     */
    private int Page = 1;
    private boolean isHasNextPage = false;
    /**
     * When non-empty, initData shows the title text as a back button and loads at once.
     */
    private String callBack;


    public TestFragment() {
    }


    public static TestFragment newInstance(String param1, String param2) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        // Event tags other than 119 and 1111 are ignored.
        switch (event.getEventTag()) {
            case 119:
                // This only fires after a first response has arrived. Page goes back to 1, so the
                // list is replaced rather than a page appended.
                if (hasLoadedOnce){
                    Page = 1; refresh();
                    initLoadMore();
                }
                break;
            case 1111:
                mType = "24";
                // Starts the first load with the loading dialog and spinner. Both are cleared by
                // the observer in refresh.
                if (!hasLoadedOnce) {
                    refresh();
                    initLoadMore();
                    showLoading();
                    bindingView.refreshLayout.setRefreshing(true);
                }
                // testItemAdapter is assigned only in initData, so the redraw is skipped if that
                // has not run.
                if (testItemAdapter != null) {
                    testItemAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for a missing key, so mType becomes null if only param1
        // was passed.
        if (getArguments() != null) {
            callBack = getArguments().getString(ARG_PARAM1);
            mType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogPrint.logE(TAG, "---==onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logE(TAG, "---==onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG, "---==onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPrint.logE(TAG, "---==onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG, "---==onDestroy");
    }

    @Override
    public int setContent() {
        return R.layout.fragment_test;
    }

    @Override
    public void createFr() {

    }

    @Override
    public void initData(TestViewModel viewModel) {
        // Registered before the null check, so the back action works even when no view model is
        // supplied.
        bindingView.titleText.setOnClickListener(this);
        // Without a view model, no list, adapter or refresh handling is set up.
        if (viewModel == null) return;
        bindingView.setViewModel(viewModel);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is hidden after 400 ms even if the response has not arrived.
                // The observer hides it again when the response does arrive.
                bindingView.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400L);
                // Resetting to 1 makes the response replace the list instead of appending to it.
                Page = 1;
                refresh();
            }
        });
        testItemAdapter = new TestItemAdapter();
        testItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        bindingView.recyclerView.setAdapter(testItemAdapter);
        // With no callBack, the title is hidden but keeps its space (INVISIBLE), and no data loads
        // until event 1111 arrives.
        if (!TextUtils.isEmpty(callBack)) {
            bindingView.titleText.setVisibility(View.VISIBLE);
            refresh();
            initLoadMore();
            showLoading();
            bindingView.refreshLayout.setRefreshing(true);
        } else {
            bindingView.titleText.setVisibility(View.INVISIBLE);
        }
    }

    private void refresh() {
        // Each call subscribes to the LiveData that QuestionList returns, with the fragment as
        // lifecycle owner. Results arrive in onChanged.
        viewModel.QuestionList(mType, Page).observe(this, new Observer<TestEntity>() {
            @Override
            public void onChanged(TestEntity testEntity) {
                if (testEntity != null) {
                    isHasNextPage = testEntity.isHasNextPage();

                    // Page still holds the value sent with the request, so it decides here between
                    // replacing and appending.
                    if (Page == 1) {
                        testItemAdapter.setList(testEntity.getQuestionItem());
                        testItemAdapter.notifyDataSetChanged();
                    } else {
                        testItemAdapter.addData(testEntity.getQuestionItem());
                    }
                    // With no next page, load-more is switched off and the end footer is shown.
                    // Otherwise load-more stays on and Page advances to the server's value.
                    if (!isHasNextPage) {
                        testItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        testItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        testItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        Page = testEntity.getNextPage();
                    }
                    // Ends the current load-more state so the footer can trigger the next load.
                    testItemAdapter.getLoadMoreModule().loadMoreComplete();

                    // Re-registered on every response. The listener captures that response's
                    // testEntity, so palm status and basic info come from the latest response.
                    testItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            questionItem = testItemAdapter.getData();
                            if (questionItem != null) {
                                mPalmStatus = testEntity.getPalmStatus();
                                mBasicInfo = testEntity.getBasicInfo();
                                hotType = questionItem.get(position).getHotType();
                                skipId = questionItem.get(position).getSkipId();
                                feeMark = questionItem.get(position).getFeeMark();
                                initStartAcTi();
                            }
                        }
                    });
                }
                // This runs even when the response is null, so the spinner and loading dialog are
                // always cleared. hasLoadedOnce is only ever set to true here.
                hasLoadedOnce = true;
                bindingView.refreshLayout.setRefreshing(false);
                dismissLoading();
            }
        });
    }

    /**
     * The listener only calls loadMore, which relies on Page already holding the next page.
     * Loading starts automatically near the end of the list, but not when the list does not fill
     * the screen. Tapping the end footer does nothing.
     */
    private void initLoadMore() {
        testItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        testItemAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        testItemAdapter.getLoadMoreModule().setAutoLoadMore(true);//设置自动加载
        testItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);//不满一屏时不自动加载
    }

    private void loadMore() {
        refresh();
    }

    /**
     * Picks a target screen by hotType. Most branches pass hotType, skipId, feeMark, operationType
     * and announcementId "0", and record a setDataBury call with a branch-specific code. A hotType
     * with no matching case starts nothing. A null hotType makes the string switch throw
     * NullPointerException.
     */
    private void initStartAcTi() {
        String vipMark = PrefShare.getInstance().getVipMark();
        switch (hotType) {
            // Cases "60" and "50" both ask for the camera. Their setDataBury call runs
            // immediately, whether or not permission is later granted.
            case "60":
                cameraTask();
                if (viewModel != null) {
                    viewModel.setDataBury("0", "70", mType, "3", skipId, "0");
                }
                break;
            case "50":
                if (viewModel != null) {
                    viewModel.setDataBury("0", "40", mType, "3", skipId, "0");
                }
                cameraTask();
                break;
            case "11":
            case "12":
            case "13":
            case "14":
                Intent meetIntent = new Intent(getActivity(), DetailQuestionActivity.class);
                meetIntent.putExtra("hotType", hotType);
                meetIntent.putExtra("skipId", skipId);
                meetIntent.putExtra("feeMark", feeMark);
                // This branch sends "24" as operationType whatever mType holds.
                meetIntent.putExtra("operationType", "24");
                meetIntent.putExtra("announcementId", "0");
                startActivity(meetIntent);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "10", mType, "3", skipId, "0");
                }
                break;
            case "70"://宝宝测试
                Intent babyIntent = new Intent(getActivity(), BabyTestSelectActivity.class);
                babyIntent.putExtra("hotType", hotType);
                babyIntent.putExtra("skipId", skipId);
                babyIntent.putExtra("feeMark", feeMark);
                babyIntent.putExtra("operationType", mType);
                babyIntent.putExtra("announcementId", "0");
                startActivity(babyIntent);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "80", mType, "3", skipId, "0");
                }
                break;
            case "30"://抽签
                // A non-empty stored lucky-submit value overrides the server's basic info. "0"
                // opens SubmitInfoActivity. Any other non-empty value opens PlayReadyActivity when
                // feeMark is "1" and vipMark is not "1" (for example, feeMark "1" with vipMark
                // "0"); otherwise it opens LuckyDetailActivity. An empty value starts no screen.
                String luckySubmit = PrefShare.getInstance().getLuckySubmit();
                if (!TextUtils.isEmpty(luckySubmit)) mBasicInfo = luckySubmit;
                if (!TextUtils.isEmpty(mBasicInfo)) {
                    if (TextUtils.equals(mBasicInfo, "0")) {//信息未填写，跳转填写信息
                        Intent luckyIntent = new Intent(getActivity(), SubmitInfoActivity.class);
                        luckyIntent.putExtra("hotType", hotType);
                        luckyIntent.putExtra("skipId", skipId);
                        luckyIntent.putExtra("feeMark", feeMark);
                        luckyIntent.putExtra("operationType", mType);
                        luckyIntent.putExtra("announcementId", "0");
                        startActivity(luckyIntent);
                    } else {
                        if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {//收费抽签，跳转购买页面;
                            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {//收费抽签，跳转购买页面;
                                Intent payIntent = new Intent(getActivity(), PlayReadyActivity.class);
                                payIntent.putExtra("hotType", hotType);
                                payIntent.putExtra("skipId", skipId);
                                payIntent.putExtra("feeMark", feeMark);
                                payIntent.putExtra("mBasicInfo", mBasicInfo);
                                payIntent.putExtra("operationType", mType);
                                payIntent.putExtra("announcementId", "0");
                                startActivity(payIntent);
                            }
                        } else {
                            Intent luckyIntent = new Intent(getActivity(), LuckyDetailActivity.class);
                            luckyIntent.putExtra("hotType", hotType);
                            luckyIntent.putExtra("skipId", skipId);
                            luckyIntent.putExtra("feeMark", feeMark);
                            luckyIntent.putExtra("operationType", mType);
                            luckyIntent.putExtra("announcementId", "0");
                            startActivity(luckyIntent);
                        }
                    }
                }
                // Placed outside the branches, so the transition and setDataBury run even when no
                // screen was started.
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "30", mType, "3", skipId, "0");
                }
                break;
            case "20":
                // Always goes to PlayReadyActivity, passing the palm status from the response that
                // produced the tapped list.
                Intent realtimeIntent = new Intent(getActivity(), PlayReadyActivity.class);
                realtimeIntent.putExtra("hotType", hotType);
                realtimeIntent.putExtra("skipId", skipId);
                realtimeIntent.putExtra("feeMark", feeMark);
                realtimeIntent.putExtra("mPalmStatus", mPalmStatus);
                realtimeIntent.putExtra("operationType", mType);
                realtimeIntent.putExtra("announcementId", "0");
                startActivity(realtimeIntent);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null) {
                    viewModel.setDataBury("0", "20", mType, "3", skipId, "0");
                }
                break;
        }
        // Runs after every tap, including unmatched hotType values, whenever the host is not a
        // MainActivity.
        if (!(getActivity() instanceof MainActivity)) {
            AppManager.reserveAssignActivity(MainActivity.activity);
        }
    }

    /**
     * Uses XXPermissions to request CAMERA and opens CameraXActivity only when all requested
     * permissions are granted. The extras are read from the fields when the grant arrives. Denial
     * falls through to the library's default handling, and no screen opens.
     */
    public void cameraTask() {
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            Intent intent = new Intent(getActivity(), CameraXActivity.class);
                            intent.putExtra("hotType", hotType);
                            intent.putExtra("skipId", skipId);
                            intent.putExtra("feeMark", feeMark);
                            intent.putExtra("operationType", mType);
                            intent.putExtra("announcementId", "0");
                            startActivity(intent);
                            getActivity().overridePendingTransition(2130772018, 2130772019);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The title text is visible only when a callBack argument was given. Tapping it closes the
        // host activity.
        if (v.getId() == R.id.titleText) {
            getActivity().finish();
        }
    }
}
