/*
 * Shows the home page as a list of sections under a banner carousel, and sends taps on banners,
 * section items and broadcast events to the matching detail, payment, camera or browser screen.
 * Page data arrives first through the fragment arguments, which onCreate reads. After that it
 * comes from the view model's getHomePage LiveData, which setRefresh observes; both paths fill
 * mBannerItem and mHomeItem and call initAdData to place an ad section. initData must run after
 * onCreate, since it builds the list once through initView and initRv and then starts the first
 * load. Banner clicks, item clicks and event 120 all store their target in the shared fields
 * hotType, skipId, feeMark and operationType, and then call initStartAcTi, which reads those
 * fields to pick the screen.
 */
package com.dorbevik.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.R;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.baby.BabyTestSelectActivity;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.lucky.LuckyDetailActivity;
import com.dorbevik.lucky.SubmitInfoActivity;
import com.dorbevik.question.DetailQuestionActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.TestAllActivity;
import com.dorbevik.view.fragment.BaseFragment;
import com.dorbevik.viewmodel.HomePageViewModel;
import com.synetro.databinding.FragmentHomePageBinding;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import me.jessyan.autosize.internal.CancelAdapt;

public class HomePageFragment extends BaseFragment<HomePageViewModel, FragmentHomePageBinding> implements CancelAdapt, View.OnClickListener {

    public String TAG = "HomePageFragment";

    /**
     * Argument keys under which newInstance stores the serialized page and the display type, read
     * back in onCreate.
     */
    private static final String DATA_HOT = "data_hot";
    private static final String DISPLAY_TYPE = "display_type";

    private TextView all_test_tv;

    private Banner mBanner;
    /**
     * Page passed in the arguments; setRefresh compares its cache time with each loaded page to
     * decide whether the banner must be rebound.
     */
    private HomePageEntity mHomePageEntity;

    private List<HomePageEntity.BannerItemDTO> mBannerItem;
    /**
     * Display type; initView acts only on "20", so with any other value the list is never built.
     */
    private String mType = "";

    /**
     * Palm and basic-info status, set first from the page data and then from each load. Events 118
     * and 117 set them to "1". For a type "30" target, a stored lucky-submit value overrides basic
     * info.
     */
    private String mPalmStatus;
    private String mBasicInfo;

    private BannerImageAdapter bannerImageAdapter;

    /**
     * One adapter for the whole page: a header holding the banner, one row per section bound by
     * ItemGridLayoutBinder, and a footer with the all-tests button.
     */
    private BaseBinderAdapter adapter = new BaseBinderAdapter();
    private List<HomePageEntity.HomeItemDTO> mHomeItem;
    private HomeItemAdapter homeItemAdapter;
    private HomeItemFootAdapter homeItemFootAdapter;
    private HomeAdItemAdapter adItemAdapter;

    /**
     * Target of the last tap or of event 120, read by initStartAcTi and cameraTask. Banner, item
     * and event paths share these fields, so each caller sets them before navigating.
     */
    private String feeMark;
    private String hotType;
    private String skipId;
    private String skipUrl;
    private String operationType;

    /**
     * True while a reload is in flight. While it is set, initView reloads instead of building the
     * list, and the pull-to-refresh listener ignores new pulls until setRefresh's observer clears
     * it.
     */
    public boolean isRefresh = false;
    /**
     * Holds a value other than "0" only while event 120 is being handled. initStartAcTi resets it
     * to "0" after each navigation, and its per-screen tracking calls are skipped while it holds
     * another value.
     */
    private String announcementId = "0";

    /**
     * adAdapterBuilt makes the ad section reuse one HomeAdItemAdapter across rebinds; the
     * pull-to-refresh listener clears it so the next bind builds a fresh one. EVENT_119Tag marks a
     * reload started by event 119, so that reload's result stores the VIP mark.
     */
    private boolean adAdapterBuilt = false;
    private boolean EVENT_119Tag = false;

    /**
     * The arguments are the only way data reaches onCreate, so the fragment must be created
     * through this factory to show anything before the first load.
     */
    public static HomePageFragment newInstance(HomePageEntity mData, String mType) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_HOT, mData);
        bundle.putString(DISPLAY_TYPE, mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inserts one synthetic section of type "104" holding a single item with picture type "3",
     * which the binder draws as the ad slot. It is skipped for VIP users (stored mark "1"), for
     * any ad switch other than "1" or "2", and when there is no section list. Example: three
     * sections become four, with the ad second.
     */
    private void initAdData() {
        //非会员再显示广告
        if (!TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
            switch (PrefShare.getInstance().getAdSwitch()) {
                case "1":
                case "2":
                    if (mHomeItem != null) {
                        HomePageEntity.HomeItemDTO homeItemDto = new HomePageEntity.HomeItemDTO();
                        homeItemDto.setType("104");
                        homeItemDto.setTitle("");
                        ArrayList<HomePageEntity.HomeItemDTO.ItemDTO> item = new ArrayList<>();
                        HomePageEntity.HomeItemDTO.ItemDTO itemDto = new HomePageEntity.HomeItemDTO.ItemDTO();
                        itemDto.setPicType("3");
                        item.add(itemDto);
                        homeItemDto.setItem(item);
                        // Index 1 puts the ad slot directly below the first section; with no
                        // section it is the only one. Runs on every load, each time on the freshly
                        // loaded list.
                        mHomeItem.add(Math.min(1, mHomeItem.size()), homeItemDto);
                    }
                    break;
            }
        }
    }

    /**
     * Builds the list: copies the sections into the shared adapter, inflates the header that holds
     * the banner and adds the footer. The banner rotates every 6000 ms with a circle indicator and
     * a gallery effect of 20 and 10. Its adapter is created only if none exists, and later loads
     * go through updateData.
     */
    private void initRv() {
        ArrayList arrayList = new ArrayList();
        // Registered even with no section yet, so the sections a refresh brings can be bound.
        adapter.addItemBinder(HomePageEntity.HomeItemDTO.class, new ItemGridLayoutBinder());
        if (mHomeItem != null) {
            for (int i = 0; i < mHomeItem.size(); i++) {
                arrayList.add(mHomeItem.get(i));
            }
        }
        adapter.setList(arrayList);

        View headView = this.getLayoutInflater().inflate(R.layout.item_home_page_head, null, false);
        mBanner = headView.findViewById(R.id.banner);

        if (bannerImageAdapter == null) {
            bannerImageAdapter = new BannerImageAdapter(mBannerItem);
        }
        mBanner.setAdapter(bannerImageAdapter);
        mBanner.setLoopTime(6000);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.setBannerGalleryEffect(20, 10);
        //点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Returns without navigating when there are no banner entries.
                if (mBannerItem == null || mBannerItem.size() == 0 || mBannerItem.size() < position) {
                    //nothing to do
                    return;
                }
                hotType = mBannerItem.get(position).getBannerType();
                skipId = mBannerItem.get(position).getSkipId();
                feeMark = mBannerItem.get(position).getFeeMark();
                skipUrl = (String) mBannerItem.get(position).getSkipUrl();
                operationType = "1";
                initStartAcTi();
            }
        });

        adapter.setHeaderView(headView);
        adapter.addFooterView(getFootView());

        bindingView.recyclerView.setAdapter(adapter);
    }

    /**
     * Inflated against the RecyclerView for its layout params but not attached; the adapter
     * attaches it as the footer, and its button is routed to onClick.
     */
    private View getFootView() {
        View view = this.getLayoutInflater().inflate(R.layout.fragment_home_page_foot, bindingView.recyclerView, false);
        all_test_tv = view.findViewById(R.id.all_test_tv);
        all_test_tv.setOnClickListener(this);
        return view;
    }

    /**
     * Opens the screen for hotType: "11" to "14" open question detail, "20" payment preparation,
     * "30" the lucky flow, "50" and "60" the camera after permission, "70" the baby test, and
     * "2001" the URL in a browser intent. Any other value only resets announcementId. Each branch
     * records a tracking call whose second argument codes the target. That call is skipped when
     * announcementId is not "0", because event 120 records its own, except for "2001", which
     * always records.
     */
    private void initStartAcTi() {
        String vipMark = PrefShare.getInstance().getVipMark();
        switch (hotType) {
            case "11":
            case "12":
            case "13":
            case "14":
                Intent mIntentq = new Intent(getActivity(), DetailQuestionActivity.class);
                mIntentq.putExtra("hotType", hotType);
                mIntentq.putExtra("skipId", skipId);
                mIntentq.putExtra("feeMark", feeMark);
                mIntentq.putExtra("operationType", operationType);
                mIntentq.putExtra("announcementId", announcementId);
                startActivity(mIntentq);
                getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "10", operationType, "3", skipId, announcementId);
                }
                break;
            case "20":
                Intent mIntent2 = new Intent(getActivity(), PlayReadyActivity.class);
                mIntent2.putExtra("hotType", hotType);
                mIntent2.putExtra("skipId", skipId);
                mIntent2.putExtra("feeMark", feeMark);
                mIntent2.putExtra("mPalmStatus", mPalmStatus);
                mIntent2.putExtra("operationType", operationType);
                mIntent2.putExtra("announcementId", announcementId);
                startActivity(mIntent2);
                getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "20", operationType, "3", skipId, announcementId);
                }
                break;
            case "30":
                Intent mIntenS;
                // A non-empty stored lucky-submit value overrides the basic-info status taken from
                // the page.
                String mValue = PrefShare.getInstance().getLuckySubmit();
                if (!TextUtils.isEmpty(mValue)) {
                    mBasicInfo = mValue;
                }

                // With basic info empty no screen opens, but the transition and tracking below
                // still run.
                if (!TextUtils.isEmpty(mBasicInfo)) {
                    // Basic info "0" opens SubmitInfoActivity whatever the fee mark. Otherwise a
                    // paid item for a non-VIP user goes to PlayReadyActivity with the basic info,
                    // and anything else goes straight to LuckyDetailActivity.
                    if (TextUtils.equals(mBasicInfo, "0")) {
                        mIntenS = new Intent(getActivity(), SubmitInfoActivity.class);
                        mIntenS.putExtra("hotType", hotType);
                        mIntenS.putExtra("skipId", skipId);
                        mIntenS.putExtra("feeMark", feeMark);
                        mIntenS.putExtra("operationType", operationType);
                        mIntenS.putExtra("announcementId", announcementId);
                        startActivity(mIntenS);
                    } else if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {                             // 需要支付
                        if (TextUtils.equals(feeMark, "1") && !TextUtils.equals(vipMark, "1")) {
                            mIntenS = new Intent(getActivity(), PlayReadyActivity.class);
                            mIntenS.putExtra("hotType", hotType);
                            mIntenS.putExtra("skipId", skipId);
                            mIntenS.putExtra("feeMark", feeMark);
                            mIntenS.putExtra("mBasicInfo", mBasicInfo);
                            mIntenS.putExtra("operationType", operationType);
                            mIntenS.putExtra("announcementId", announcementId);
                            startActivity(mIntenS);
                        }
                    } else {//不需要支付，直接进入到详情的流程中
                        mIntenS = new Intent(getActivity(), LuckyDetailActivity.class);
                        mIntenS.putExtra("hotType", hotType);
                        mIntenS.putExtra("skipId", skipId);
                        mIntenS.putExtra("feeMark", feeMark);
                        mIntenS.putExtra("operationType", operationType);
                        mIntenS.putExtra("announcementId", announcementId);
                        startActivity(mIntenS);
                    }
                }
                getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "30", operationType, "3", skipId, announcementId);
                }
                break;
            case "50":
                // The camera screen opens only from cameraTask's permission callback, so this
                // tracking call runs even if permission is refused.
                cameraTask();
                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "40", operationType, "3", skipId, announcementId);
                }
                break;
            case "60":
                cameraTask();

                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "70", operationType, "3", skipId, announcementId);
                }
                break;
            case "70":
                Intent mIntentA = new Intent(getActivity(), BabyTestSelectActivity.class);
                mIntentA.putExtra("hotType", hotType);
                mIntentA.putExtra("skipId", skipId);
                mIntentA.putExtra("feeMark", feeMark);
                mIntentA.putExtra("operationType", operationType);
                mIntentA.putExtra("announcementId", announcementId);
                startActivity(mIntentA);
                getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
                if (TextUtils.equals(announcementId, "0") && viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "80", operationType, "3", skipId, announcementId);
                }
                break;
            case "2001":
                // A null or empty URL opens nothing but is still tracked below.
                if (skipUrl != null && !TextUtils.isEmpty(skipUrl)) {
                    Uri uri = Uri.parse(skipUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                if (viewModel != null) {
                    //埋点
                    viewModel.setDataBury("0", "60", operationType, "3", skipId, announcementId);
                }
                break;
        }
        // Reset after every navigation so the next tap is not taken for an announcement.
        announcementId = "0";
    }
    /**
     * Acts only for display type "20". During a reload it fetches without the refresh flag and
     * posts event 121. Otherwise it builds the list with initRv; the event and pull-to-refresh
     * callers set isRefresh first, so they reload instead of building again.
     */
    private void initView() {
        if (TextUtils.isEmpty(mType)) {
            return;
        }
        switch (mType) {
            case "20":          //初始化
                if (isRefresh) {
                    setRefresh(false);
                    isRefresh = false;
                    EventBroadcast eventBroadcast = new EventBroadcast(121, "");
                    EventBus.getDefault().post(eventBroadcast);
                }else {
                    initRv();
                }
                break;
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        int eventTag = event.getEventTag();
        if (eventTag == 112) {
            //是否开启下拉刷新：0、2可，1不可
            switch (event.getOrigin()) {
                case "0":
                case "2":
                    bindingView.refreshLayout.setEnabled(true);
                    break;
                case "1":
                    bindingView.refreshLayout.setEnabled(false);
                    break;
            }
        } else if (eventTag == 117) {
            mBasicInfo = "1";
        } else if (eventTag == 118) {
            mPalmStatus = "1";
        } else if (eventTag == 119) {
            // isRefresh is set before initView so that it reloads rather than building the list
            // again.
            isRefresh = true;
            EVENT_119Tag = true;
            initView();
        } else if (eventTag == 120) {
            feeMark = event.getFeeMark();   //	String	0免费，1需要付费
            hotType = event.getHotType();
            skipId = event.getSkipId();   //跳转标识
            // Operation type "12" marks navigation started by this event. The second tracking
            // call, with step "3", waits for the first call's result, but navigation below waits
            // for neither.
            operationType = "12";
            announcementId = event.getAnnouncementId();
            String sourceType = event.getSourceType();
            if (viewModel != null) {
                viewModel.setDataBury("0", sourceType, "12", "2", skipId, announcementId).observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (viewModel != null)
                            viewModel.setDataBury("0", sourceType, "12", "3", skipId, announcementId);
                        announcementId = "0";
                    }
                });
            }
            initStartAcTi();
        }
    }

    /**
     * Observes the page LiveData for this fragment's lifecycle; refresh is true only for the first
     * load from initData. On a non-null page it replaces the banner and section data, re-adds the
     * ad slot, rebinds the list, stores palm status and posts event 116. For any emitted value,
     * null included, it clears isRefresh and stops the spinner, so pull-to-refresh is unblocked.
     */
    private void setRefresh(boolean refresh) {
        viewModel.getHomePage(refresh).observe(this, new Observer<HomePageEntity>() {
            @Override
            public void onChanged(HomePageEntity homePageEntity) {
                if (homePageEntity != null) {
                    mBannerItem = homePageEntity.getBannerItem();
                    mHomeItem = homePageEntity.getHomeItem();
                    if (mBanner != null && bannerImageAdapter != null) {
                        // The banner is only refreshed when the cache time differs from that of the
                        // page it was built from (the stored one is already this load's), so
                        // unchanged data does not reset the carousel.
                        if (mHomePageEntity == null || homePageEntity.getDataCacheTime() != mHomePageEntity.getDataCacheTime())
                            bannerImageAdapter.updateData(mBannerItem);
                    }
                    initAdData();
                    // The adapter receives a copy of the sections, with the ad slot already
                    // inserted, rather than mHomeItem itself.
                    if (mHomeItem != null) {
                        ArrayList arrayList = new ArrayList();
                        if (mHomeItem != null) {
                            for (int i = 0; i < mHomeItem.size(); i++) {
                                arrayList.add(mHomeItem.get(i));
                            }
                        }
                        adapter.setList(arrayList);
                        adapter.notifyDataSetChanged();
                    }

                    // Only a reload started by event 119 saves the VIP mark; the flag is cleared
                    // so later loads do not save it.
                    if (EVENT_119Tag) {
                        //本地缓存会员标识
                        PrefShare.getInstance().saveVipMark("1");
                        EVENT_119Tag = false;
                    }
                    
                    // Status comes from every load and replaces values set earlier by events 117
                    // and 118.
                    mPalmStatus = homePageEntity.getPalmStatus();
                    mBasicInfo = homePageEntity.getBasicInfo();
                    PrefShare.getInstance().savePalmStatus(mPalmStatus);

                    EventBroadcast eventBroadcast = new EventBroadcast(116, "");
                    EventBus.getDefault().post(eventBroadcast);
                }
                isRefresh = false;
                //刷新
                bindingView.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 权限申请
     */
    public void cameraTask() {
        XXPermissions.with(this)
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {                  //权限到位才能跳转
                            Intent mIntentct = new Intent(getActivity(), CameraXActivity.class);
                            mIntentct.putExtra("hotType", hotType);
                            mIntentct.putExtra("skipId", skipId);
                            mIntentct.putExtra("feeMark", feeMark);
                            mIntentct.putExtra("operationType", operationType);
                            mIntentct.putExtra("announcementId", announcementId);
                            startActivity(mIntentct);
                            getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
                        }
                    }

                    @Override
                    public void onDenied(List permissions, boolean never) {
                        OnPermissionCallback.super.onDenied(permissions, never);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.all_test_tv) {
            startActivity(new Intent(getActivity(), TestAllActivity.class));
            getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_no);
        }
    }

    /**
     * Binds one section row, made of a title and an inner RecyclerView whose layout and adapter
     * depend on the section type.
     */
    public final class ItemGridLayoutBinder extends QuickItemBinder<HomePageEntity.HomeItemDTO> {

        private ItemGridLayoutBinder() {
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, HomePageEntity.HomeItemDTO data) {
            RecyclerView mRvi = baseViewHolder.getView(R.id.recycler_view);
            TextView tv_title = baseViewHolder.getView(R.id.tv_title);
            String type = data.getType();
            if (TextUtils.equals(type, "100")) {         //正常2列
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(data.getTitle());
                mRvi.setLayoutManager(new GridLayoutManager(getContext(), 2));
                // Each type "100" section gets its own adapter, as single-column sections do, so
                // its list and click listener stay its own.
                homeItemAdapter = new HomeItemAdapter();
                homeItemAdapter.notifyDataSetChanged();
                mRvi.setAdapter(homeItemAdapter);
                homeItemAdapter.setList(data.getItem());
                //点击事件
                homeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        if (data.getItem() != null) {
                            hotType = data.getItem().get(i).getHotType();
                            skipId = data.getItem().get(i).getSkipId();
                            feeMark = data.getItem().get(i).getFeeMark();
                            operationType = "2";
                            initStartAcTi();
                        }
                    }
                });
            } else if (TextUtils.equals(type, "104")) {         //广告位
                tv_title.setVisibility(View.GONE);
                LogPrint.logE(TAG, "---------" + "104");
                // The ad adapter is built from the first ad section bound after a reset and reused
                // on later binds, so rebinding the row does not recreate the ad.
                if (!adAdapterBuilt) {
                    mRvi.setLayoutManager(new LinearLayoutManager(getContext()));
                    adItemAdapter = new HomeAdItemAdapter(data.getItem());
                    mRvi.setAdapter(adItemAdapter);
                } else {
                    mRvi.setAdapter(adItemAdapter);
                }
                adAdapterBuilt = true;
            } else {            //正常1列
                LogPrint.logE(TAG, "---------" + "homeItemFoot");
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(data.getTitle());
                mRvi.setLayoutManager(new LinearLayoutManager(getContext()));
                homeItemFootAdapter = new HomeItemFootAdapter(data.getItem());
                mRvi.setAdapter(homeItemFootAdapter);
                //点击事件
                homeItemFootAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                        if (data.getItem() != null) {
                            hotType = data.getItem().get(i).getHotType();
                            skipId = data.getItem().get(i).getSkipId();
                            feeMark = data.getItem().get(i).getFeeMark();
                            operationType = "2";
                            initStartAcTi();
                        }
                    }
                });
            }
        }

        /**
         * Taps on the row itself do nothing; the inner items handle their own clicks.
         */
        @Override
        public void onClick(BaseViewHolder baseViewHolder, View view, HomePageEntity.HomeItemDTO data, int i) {
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_home_page_grid;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(DISPLAY_TYPE);
            if (getArguments() != null) {
                mHomePageEntity = (HomePageEntity) getArguments().getSerializable(DATA_HOT);
                if (mHomePageEntity != null) {
                    mBannerItem = mHomePageEntity.getBannerItem();
                    mHomeItem = mHomePageEntity.getHomeItem();
                    mPalmStatus = mHomePageEntity.getPalmStatus();
                    mBasicInfo = mHomePageEntity.getBasicInfo();
                    initAdData();            // 重置主页面是否添加广告位
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG, "---==" + "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG, "---==" + "onPause==");
        // Hides the spinner when the page is left in the middle of a refresh.
        if (bindingView.refreshLayout!=null){
            bindingView.refreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logE(TAG, "---==" + "onResume==" + mType);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogPrint.logE(TAG, "---==" + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPrint.logE(TAG, "---==" + "onStop");
    }

    public void initRefresh() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initData(HomePageViewModel viewModel) {
        if (viewModel != null) bindingView.setViewModel(viewModel);
        //刷新
        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after 400 ms whatever the load does, so a slow load does
                // not keep it showing.
                bindingView.recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
                // A pull during a reload is ignored. Otherwise the ad adapter is reset so the
                // reloaded ad section gets a new one.
                if (!isRefresh) {
                    isRefresh = true;
                    adAdapterBuilt = false;
                    initView();
                }else {
                    bindingView.refreshLayout.setRefreshing(false);
                }

            }
        });

        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (TextUtils.equals(mType, "20")) {
            initView();
        }
        // Runs for every display type, but only with type "20" has initRv attached the adapter to
        // the RecyclerView.
        setRefresh(true);
    }

    @Override
    public void createFr() {

    }
}
