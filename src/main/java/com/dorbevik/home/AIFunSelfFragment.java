/*
 * Shows a paged, pull-to-refresh list of question items from TestViewModel and, when a child view
 * of an item is tapped, opens a screen chosen by that item's hotType. initData builds the adapter
 * and starts the first load. Pull-to-refresh and load-more both go through refresh, where Page
 * decides whether the reply replaces the list (page 1) or is appended, and each reply stores the
 * next page number. The tapped item's hotType, skipId and feeMark go into fields that
 * initStartAcTi and cameraTask then read, together with mType from the arguments and status values
 * from the latest reply.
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
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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
import com.synetro.databinding.FragmentAiFunSelfBinding;

import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class AIFunSelfFragment extends BaseFragment<TestViewModel, FragmentAiFunSelfBinding> implements CancelAdapt {
    public String TAG = "AIFunSelfFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TestItemAdapter testItemAdapter;
    /**
     * Operation type taken from the ARG_PARAM2 argument; it is sent with each data request, passed
     * to each launched screen as operationType and given to setDataBury.
     */
    private String mType = "";
    /**
     * Fields of the last tapped item plus status values from the latest reply; initStartAcTi and
     * cameraTask read these instead of taking parameters, so they must be set before either runs.
     */
    private String hotType, skipId, feeMark, mPalmStatus, mBasicInfo;
    private List<TestEntity.QuestionItemDTO> questionItem;
    /**
     * True while a request from pull-to-refresh or load-more is pending; the refresh listener
     * skips a new request while it is set, and each reply clears it.
     */
    public boolean isRefresh = false;
    /**
     * Page requested next: 1 replaces the list and any other value appends; after a reply that has
     * more pages it becomes that reply's next page number.
     */
    private int Page = 1;//初始化当前页页码
    /**
     * Copied from each reply; when false, load-more is switched off and the end footer is shown.
     */
    private boolean isHasNextPage = false;
    public AIFunSelfFragment() {
        // Required empty public constructor
    }

    @Override
    public int setContent() {
        return R.layout.fragment_ai_fun_self;
    }

    @Override
    public void createFr() {

    }

    /**
     * @param param1 Parameter 1 (not stored).
     * @param param2 Parameter 2, used as the operation type.
     * @return A new instance of fragment AIFunSelfFragment.
     */
    public static AIFunSelfFragment newInstance(String param1, String param2) {
        // Only param2 is stored, under ARG_PARAM2; param1 is not kept.
        AIFunSelfFragment fragment = new AIFunSelfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getString returns null when the key is missing, so mType can become null here.
            mType = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (testItemAdapter != null) {
            // Redraws all rows each time the fragment resumes; the adapter stays null until
            // initData has run.
            testItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData(TestViewModel model) {
        bindingView.setViewModel(viewModel);
        //添加加载更多
        testItemAdapter = new TestItemAdapter();
        testItemAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        bindingView.recyclerView.setAdapter(testItemAdapter);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner after 400 ms whether or not the request has answered; the
                // reply also hides it.
                bindingView.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
                //下拉刷新获取最新的第一页数据
                if (!isRefresh) {
                    // Resetting Page to 1 makes the reply replace the list instead of appending to
                    // it. A pull while isRefresh is true only hides the spinner.
                    Page = 1;
                    isRefresh = true;
                    refresh();
                }
            }
        });
        // First load: Page is 1 and isRefresh is false here, so the reply fills the list from
        // scratch.
        refresh();
        initLoadMore();
    }

    private void initLoadMore() {
        //加载更多监听
        testItemAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page already holds the next page set by the last reply, so this request's result
                // is appended.
                isRefresh = true;
                loadMore();
            }
        });
        //设置加载更多结束时点击按钮的功能 在局尾是否允许上拉
        testItemAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        //滑到底部自动加载更多
        testItemAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //数据不满一页时不触发加载更多
        testItemAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void loadMore() {
        // Load-more sends the same request as refresh; the value of Page alone decides which page
        // comes back.
        refresh();
    }

    private void refresh() {
        // Requests page Page of type mType and handles the reply on this fragment's lifecycle.
        // Trace: a first reply with hasNextPage true and nextPage 2 replaces the list and sets
        // Page to 2, so the next load-more appends page 2.
        viewModel.getTestData(mType,Page,isRefresh).observe(this, new Observer<TestEntity>() {
            @Override
            public void onChanged(TestEntity testEntity) {
                // A null reply changes no data, but isRefresh and the spinner are still reset
                // below.
                if (testEntity != null) {
                    isHasNextPage = testEntity.isHasNextPage();
                    // Page is read before it is advanced below, so this tests the page that was
                    // just requested.
                    if (Page == 1) {
                        testItemAdapter.setList(testEntity.getQuestionItem());
                        testItemAdapter.notifyDataSetChanged();
                    } else {
                        testItemAdapter.addData(testEntity.getQuestionItem());
                    }
                    //判断是否禁止上拉加载更多
                    if (!isHasNextPage) {
                        // No further page: load-more is turned off, the end footer is shown, and
                        // Page keeps its current value.
                        testItemAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        testItemAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        testItemAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        Page = testEntity.getNextPage();
                    }
                    testItemAdapter.getLoadMoreModule().loadMoreComplete();
                    // The listener is set again on every reply; it reads the adapter's current
                    // data, so index i matches the list after appends.
                    testItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {

                            questionItem = testItemAdapter.getData();
                            if (questionItem != null) {
                                hotType = questionItem.get(i).getHotType();
                                skipId = questionItem.get(i).getSkipId();
                                feeMark = questionItem.get(i).getFeeMark();
                                initStartAcTi();
                            }
                        }
                    });
                    // Kept for initStartAcTi: mPalmStatus is passed to the payment screen for
                    // hotType 20, and mBasicInfo picks the path for hotType 30.
                    mPalmStatus = testEntity.getPalmStatus();
                    mBasicInfo = testEntity.getBasicInfo();

                }
                isRefresh = false;
                bindingView.refreshLayout.setRefreshing(false);
            }
        });
    }
    @Override
    public void EventBroadcast(EventBroadcast event) {
        int eventTag = event.getEventTag();
        switch (eventTag) {
            // Reloads from page 1, so the list is replaced rather than a page appended.
            case 119:
                Page = 1; refresh();
                break;
            // Sets mBasicInfo to "1", so a later hotType 30 tap skips SubmitInfoActivity unless a
            // stored lucky submit value replaces it.
            case 117:
                mBasicInfo = "1";
                break;
        }
    }

    private void initStartAcTi() {
        // Read on each tap but used only in the hotType 30 branch, where "1" lets a paid item open
        // directly.
        String vipMark = PrefShare.getInstance().getVipMark();//是否是vip
        // Picks the screen from the tapped item's hotType. A value that is not listed opens
        // nothing but still reaches the MainActivity check at the end. Each listed branch calls
        // setDataBury with its own code; for example, 11 to 14 send "10".
        switch (hotType) {
            case "11":
            case "12":
            case "13":
            case "14":
                Intent focus_point = new Intent(getActivity(), DetailQuestionActivity.class);
                focus_point.putExtra("hotType", hotType);
                focus_point.putExtra("skipId", skipId);
                focus_point.putExtra("feeMark", feeMark);
                focus_point.putExtra("operationType", mType);
                focus_point.putExtra("announcementId", "0");
                startActivity(focus_point);
                // Applies a transition right after startActivity; every branch uses the same pair
                // of values.
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null)
                    viewModel.setDataBury("0", "10", mType, "3", skipId, "0");
                break;
            case "70":
//                跳转宝宝测算
                Intent baby_Analysis = new Intent(getActivity(), BabyTestSelectActivity.class);
                baby_Analysis.putExtra("hotType", hotType);
                baby_Analysis.putExtra("skipId", skipId);
                baby_Analysis.putExtra("feeMark", feeMark);
                baby_Analysis.putExtra("operationType", mType);
                baby_Analysis.putExtra("announcementId", "0");
                startActivity(baby_Analysis);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null)
                    viewModel.setDataBury("0", "80", mType, "3", skipId, "0");

                break;
            case "60":
                // The camera screen opens only after permission is granted, but the setDataBury
                // call below runs at once either way.
                cameraTask();
                if (viewModel != null)
                    viewModel.setDataBury("0", "70", mType, "3", skipId, "0");
                break;
            case "50":
                cameraTask();
                if (viewModel != null)
                    viewModel.setDataBury("0", "40", mType, "3", skipId, "0");
                break;
            case "30":
                //幸运占位
                String luckySubmit = PrefShare.getInstance().getLuckySubmit();
                if (!TextUtils.isEmpty(luckySubmit)) {
                    mBasicInfo = luckySubmit;
                }
                // An empty mBasicInfo opens nothing, yet the transition and setDataBury below
                // still run. With "0", SubmitInfoActivity opens. Any other value opens
                // PlayReadyActivity for a paid item and a non-VIP user, and LuckyDetailActivity
                // otherwise. Example: mBasicInfo "1", feeMark "1" and vipMark "0" open
                // PlayReadyActivity.
                if (!TextUtils.isEmpty(mBasicInfo)) {
                    if (TextUtils.equals(mBasicInfo, "0")) {
                        Intent luck_enter = new Intent(getActivity(), SubmitInfoActivity.class);
                        luck_enter.putExtra("hotType", hotType);
                        luck_enter.putExtra("skipId", skipId);
                        luck_enter.putExtra("feeMark", feeMark);
                        luck_enter.putExtra("operationType", mType);
                        luck_enter.putExtra("announcementId", "0");
                        startActivity(luck_enter);
                    } else {
                        if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                            //                刷卡页面
                            if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                                Intent intent = new Intent(getActivity(), PlayReadyActivity.class);
                                intent.putExtra("hotType", hotType);
                                intent.putExtra("skipId", skipId);
                                intent.putExtra("feeMark", feeMark);
                                // This path passes mBasicInfo, while the hotType 20 path passes
                                // mPalmStatus.
                                intent.putExtra("mBasicInfo", mBasicInfo);
                                intent.putExtra("operationType", mType);
                                intent.putExtra("announcementId", "0");
                                startActivity(intent);
                            }
                        } else {
                            Intent luckDetail_enter = new Intent(getActivity(), LuckyDetailActivity.class);
                            luckDetail_enter.putExtra("hotType", hotType);
                            luckDetail_enter.putExtra("skipId", skipId);
                            luckDetail_enter.putExtra("feeMark", feeMark);
                            luckDetail_enter.putExtra("operationType", mType);
                            luckDetail_enter.putExtra("announcementId", "0");
                            startActivity(luckDetail_enter);
                        }
                    }
                }
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null)
                    viewModel.setDataBury("0", "30", mType, "3", skipId, "0");
                break;
            case "20":
//                刷卡页面
                Intent intent = new Intent(getActivity(), PlayReadyActivity.class);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("mPalmStatus", mPalmStatus);
                intent.putExtra("operationType", mType);
                intent.putExtra("announcementId", "0");
                startActivity(intent);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                if (viewModel != null)
                    viewModel.setDataBury("0", "20", mType, "3", skipId, "0");

                break;
        }
        // After any branch, when the host is not MainActivity, AppManager.reserveAssignActivity is
        // called with MainActivity.activity.
        if (!(getActivity() instanceof MainActivity)) {
            AppManager.reserveAssignActivity(MainActivity.activity);
        }
    }

    public void cameraTask() {
        // Requests only CAMERA through XXPermissions, and the launch happens only when all
        // requested permissions are granted.
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent camera = new Intent(getActivity(), CameraXActivity.class);
                    camera.putExtra("hotType", hotType);
                    camera.putExtra("skipId", skipId);
                    camera.putExtra("feeMark", feeMark);
                    camera.putExtra("operationType", mType);
                    camera.putExtra("announcementId", "0");
                    startActivity(camera);
                    getActivity().overridePendingTransition(2130772018, 2130772019);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // On denial the default callback runs and nothing is opened.
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }
}
