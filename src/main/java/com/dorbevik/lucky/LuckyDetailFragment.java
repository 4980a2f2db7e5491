/*
 * Shows one period's fortune in a list topped by a header that holds the summary score, two
 * star-item lists and the lucky number, time and colour, filled from the view model's
 * getLuckyDetailData for this page's type. onCreate reads the arguments fixed by newInstance;
 * initData builds the views and arms a one-time load that onResume performs, and swipe-to-refresh
 * loads again. The save, share and GIF controls switch the GIF view and the logo mask around calls
 * into the base class and call setDataBury. Scroll state goes both ways with the host: list
 * scrolling is posted out to lock pager swiping, and the pager state posted in switches refresh on
 * and off.
 */
package com.dorbevik.lucky;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.entitys.LuckyDetailEntity;
import com.selvenor.entitys.TestEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.progress.CircleProgress;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.R;
import com.synetro.databinding.FragmentLuckyDetailBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 运势详情 -》主要是给日运势，周运势，月运势，年运势使用
 */
public class LuckyDetailFragment extends BaseFragment<LuckyDetailViewModel, FragmentLuckyDetailBinding> implements View.OnClickListener {
    public static final int RC_SHARE = 1234;
    public String TAG = LuckyDetailFragment.class.getSimpleName();

    /**
     * Bundle keys, one per newInstance parameter in order: type, subtitle, hotType, skipId,
     * feeMark, operationType.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";


    private String type = "1"; //页面的tab状态   1,2,3,4,5
    private String subtitles;   //副标题（type类型 ：1：今日运势  2:明日运势  3:本周运势 4:本月运势 5:本年运势）
    private String hotType;
    private String skipId;
    private String feeMark;
    private String operationType;
    private View view;
    private LuckyDetailIHeadAdapter luckyDetailIHeadAdapter;
    private TestItemAdapter testItemAdapter;
    private LuckyDetailItemAdapter luckyDetailItemAdapter;
    private RecyclerView recyclerView, rec_view;
    private TextView day_notice_tv, title_tv, general_txt, star_tv, lucky_num, lucky_time, lucky_color, all_popular_tests;
    private TextView save_tv;
    private LinearLayout share_linear;
    private ImageView gif_img, logo_mask;
    /**
     * Read from PrefShare each time the header is built. Only the value "1" counts as VIP in the
     * checks below, so null or any other value takes the non-VIP branch.
     */
    private String vipMark;
    private CircleProgress circleProgress_star;
    private TestEntity mTestEntity;
    /**
     * Three identical entries, handed to circleProgress_star in revealData.
     */
    private final int[] COLORS = new int[]{
            Color.parseColor("#9EB4FF"),
            Color.parseColor("#9EB4FF"),
            Color.parseColor("#9EB4FF")
    };
    /**
     * Set each time the page's view is made (initData) and cleared by the next onResume, which then
     * loads; later resumes of the same view do not reload, and only the swipe refresh fetches
     * again. isCurFragmentVisible returns this flag.
     */
    private boolean bUserVisible = true;//为true时在onResume中加载数据

    /**
     * Settings go into the arguments Bundle rather than fields, so they are restored when the
     * framework recreates the fragment. The host activity passes type as "1" to "5".
     */
    public static LuckyDetailFragment newInstance(String type, String subtitle, String hotType, String skipId, String feeMark, String operationType) {
        LuckyDetailFragment fragment = new LuckyDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, type);
        args.putString(ARG_PARAM2, subtitle);
        args.putString(ARG_PARAM3, hotType);
        args.putString(ARG_PARAM4, skipId);
        args.putString(ARG_PARAM5, feeMark);
        args.putString(ARG_PARAM6, operationType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createFr() {
    }

    @Override
    public int setContent() {
        return R.layout.fragment_lucky_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type stays "1" and the rest stay null.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            subtitles = getArguments().getString(ARG_PARAM2);
            hotType = getArguments().getString(ARG_PARAM3);
            skipId = getArguments().getString(ARG_PARAM4);
            feeMark = getArguments().getString(ARG_PARAM5);
            operationType = getArguments().getString(ARG_PARAM6);
        }
    }

    @Override
    public void initData(LuckyDetailViewModel viewModel) {
        // Re-armed here so that a page whose view is rebuilt loads again on its next resume.
        bUserVisible = true;
        bindingView.setViewModel(this.viewModel);
        initView();
        // Passes fixed values except skipId. The host's own call forwards operationType and
        // announcementId instead.
        if (viewModel != null) {
            viewModel.setDataBury("0", "30", "25", "5", skipId, "0");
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
        LogPrint.logE(TAG, "---==onResume====" + type);
        if (bUserVisible) {
            bUserVisible = false;
            getData();
        }
    }

    private void getData() {
        // showLoading pairs with dismissLoading in the observer, which runs on every emission,
        // including a null entity that leaves the views unchanged. The observer is tied to this
        // fragment's lifecycle.
        showLoading();
        viewModel.getLuckyDetailData(type)
                .observe(this, new Observer<LuckyDetailEntity>() {
                    @Override
                    public void onChanged(LuckyDetailEntity luckyDetailEntity) {
                        if (null != luckyDetailEntity) {
                            revealData(luckyDetailEntity);
                        }
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPrint.logE(TAG, "---==onStop");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG, "---==onPause==");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG, "---==onDestroy");
    }

    private void initView() {
        // Nested scrolling is turned off, so the outer list scrolls by itself. Its scroll states
        // drive the host pager's swipe lock below.
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        bindingView.recyclerView.setHasFixedSize(true);
        bindingView.recyclerView.setFocusable(false);
        bindingView.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 通知activity是否允许ViewPager2滑动
             * 0:空闲
             * 1:拖动
             * 2:惯性滑动
             * @param recyclerView
             * @param newState
             */

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle posts 122 so the host re-enables page swiping. Dragging or settling posts
                // 123 to disable it, which keeps a page swipe from starting while this list moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new EventBroadcast(122, ""));
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    EventBus.getDefault().post(new EventBroadcast(123, ""));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(com.selvenor.R.color.blue));
        // The spinner is hidden on a timer, not when the data arrives. The reload goes through
        // getData, whose own loading indicator covers the request.
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                //延迟400毫秒设置刷新结束
                bindingView.refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
                getData();
            }
        });

        // The header built by getHeaderView carries this page's content; revealData later fills
        // the views it holds.
        testItemAdapter = new TestItemAdapter();
        View headerView = getHeaderView();
        testItemAdapter.addHeaderView(headerView);
        bindingView.recyclerView.setAdapter(testItemAdapter);
    }

    private View getHeaderView() {
        // Inflated against the outer list with attachToRoot false, so it takes that parent's
        // layout params while the adapter adds it as a header. Each view field below is reassigned
        // here, so revealData, onClick and share act on the views of the latest header.
        view = getLayoutInflater().inflate(R.layout.header_lucy_detail_view, bindingView.recyclerView, false);
        recyclerView = view.findViewById(R.id.header_recycler);
        rec_view = view.findViewById(R.id.rec_view);
        rec_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // rec_view uses LuckyDetailIHeadAdapter and header_recycler uses LuckyDetailItemAdapter;
        // revealData feeds both the same star-item list.
        luckyDetailIHeadAdapter = new LuckyDetailIHeadAdapter();
        rec_view.setAdapter(luckyDetailIHeadAdapter);
        day_notice_tv = view.findViewById(R.id.day_notice_tv);
        title_tv = view.findViewById(R.id.title_tv);
        // subtitles comes from the arguments, so the heading is set before any data loads.
        title_tv.setText(subtitles);
        general_txt = view.findViewById(R.id.general_txt);
        lucky_num = view.findViewById(R.id.lucky_num);
        lucky_time = view.findViewById(R.id.lucky_time);
        lucky_color = view.findViewById(R.id.lucky_color);
        all_popular_tests = view.findViewById(R.id.all_popular_tests);
        all_popular_tests.setOnClickListener(this);
        save_tv = view.findViewById(R.id.save_tv);
        save_tv.setOnClickListener(this);
        share_linear = view.findViewById(R.id.share_linear);
        gif_img = view.findViewById(R.id.gif_img);
        logo_mask = view.findViewById(R.id.logo_mask);
        vipMark = PrefShare.getInstance().getVipMark();
        // The VIP value "1" hides the GIF view; any other value shows it with the loading GIF.
        if (TextUtils.equals(vipMark, "1")) {
            gif_img.setVisibility(View.GONE);
        } else {
            gif_img.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(getActivity(), R.drawable.lucky_loading_gif, gif_img);
        }
        ImageLoadUtil.loadGif(getActivity(), R.drawable.lucky_loading_gif, gif_img);
        gif_img.setOnClickListener(this);
        circleProgress_star = view.findViewById(R.id.circleProgress_star);
        star_tv = view.findViewById(R.id.star_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        luckyDetailItemAdapter = new LuckyDetailItemAdapter();
        recyclerView.setAdapter(luckyDetailItemAdapter);
        return view;
    }

    /**
     * summaryStar must be a decimal string: Float.valueOf throws NumberFormatException on other
     * text and NullPointerException on null. A value of "4.5" sets the ring to 45, the same
     * star-times-ten scale the head rows use.
     */
    public void revealData(LuckyDetailEntity luckyDetailEntity) {
        luckyDetailIHeadAdapter.setList(luckyDetailEntity.getStarItem());
        day_notice_tv.setText(luckyDetailEntity.getDayNotice());
        general_txt.setText(luckyDetailEntity.getGeneralTxt());
        lucky_num.setText(luckyDetailEntity.getLuckyNum());
        lucky_time.setText(luckyDetailEntity.getLuckyTime());
        lucky_color.setText(luckyDetailEntity.getLuckyColor());
        String summaryStar = luckyDetailEntity.getSummaryStar();
        star_tv.setText(summaryStar);
        luckyDetailItemAdapter.setList(luckyDetailEntity.getStarItem());
        circleProgress_star.setValue(Float.valueOf(summaryStar) * 10);
        //设置自定义颜色
        circleProgress_star.setGradientColors(COLORS);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tag 114 is posted before the host closes. This page's own EventBroadcast handles only
        // 113.
        if (id == R.id.all_popular_tests) {
            EventBus.getDefault().post(new EventBroadcast(114, ""));
            getActivity().finish();
        } else if (id == R.id.save_tv) {
            // Before savePic receives share_linear, the GIF is hidden and, for non-VIP users, the
            // logo mask is shown. The observer puts both back once savePic reports, whatever its
            // Boolean result.
            if (TextUtils.equals(vipMark, "1")) {
                gif_img.setVisibility(View.GONE);
                logo_mask.setVisibility(View.INVISIBLE);
            } else {
                gif_img.setVisibility(View.GONE);
                logo_mask.setVisibility(View.VISIBLE);
            }
            savePic(share_linear).observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean result) {
                    if (TextUtils.equals(vipMark, "1")) {
                        gif_img.setVisibility(View.GONE);
                        logo_mask.setVisibility(View.INVISIBLE);
                    } else {
                        logo_mask.setVisibility(View.INVISIBLE);
                        gif_img.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The fourth setDataBury value "12" differs from the "13" that share() passes.
            if (null!=viewModel)
            viewModel.setDataBury("0", "30", operationType, "12", skipId, "0");
        } else if (id == R.id.gif_img) {
            // Only non-VIP users act through this view: it opens PlayReadyActivity with the four
            // launch values and closes the host. For VIP users the click does nothing.
            if (!TextUtils.equals(vipMark, "1")) {
                Intent intent = new Intent(getActivity(), PlayReadyActivity.class);
                intent.putExtra("hotType", hotType);
                intent.putExtra("skipId", skipId);
                intent.putExtra("feeMark", feeMark);
                intent.putExtra("operationType", operationType);
                startActivity(intent);
                getActivity().overridePendingTransition(2130772018, 2130772019);
                getActivity().finish();
            }
        }
    }

    public boolean isCurFragmentVisible() {
        return bUserVisible;
    }

    /**
     * The host activity calls this for the selected page. It runs the same hide, call and restore
     * sequence as the save button, with share in place of savePic and "13" as the fourth
     * setDataBury value.
     */
    public void share() {
        if (TextUtils.equals(vipMark, "1")) {
            gif_img.setVisibility(View.GONE);
            logo_mask.setVisibility(View.INVISIBLE);
        } else {
            gif_img.setVisibility(View.GONE);
            logo_mask.setVisibility(View.VISIBLE);
        }
        share(share_linear).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (TextUtils.equals(vipMark, "1")) {
                    gif_img.setVisibility(View.GONE);
                    logo_mask.setVisibility(View.INVISIBLE);
                } else {
                    logo_mask.setVisibility(View.INVISIBLE);
                    gif_img.setVisibility(View.VISIBLE);
                }
            }
        });
        if (null!=viewModel)
        viewModel.setDataBury("0", "30", operationType, "13", skipId, "0");
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        // The pager state arrives as the text the host posts. Any string other than "0", "1" or
        // "2" leaves refreshLayout unchanged, and a null origin throws NullPointerException in the
        // string switch.
        if (event.getEventTag() == 113) {
            String state = event.getOrigin();
            switch (state) {
                case "2":
                case "0": {
                    bindingView.refreshLayout.setEnabled(true);
                }
                break;
                case "1": {
                    bindingView.refreshLayout.setEnabled(false);
                }
                break;

            }
        }
    }
}
