/*
 * Builds the profile screen as a list whose two header views hold the user's name, birthday, VIP
 * badges, a horizontal row of contact items and a child "you may like" fragment. Data comes from
 * the user-center LiveData in ProfileViewModel and is loaded by pull-to-refresh or by broadcast
 * tag 1113. The fields mUserCenterEntity, vipMark and hasLoadedOnce are shared between the
 * observer, initVipImg, onClick and the event handler. initData must run first, because the header
 * views that later code writes to are only assigned there. The reset path runs showClearTip, then
 * Clean, which wipes the image cache and stored marks and restarts at WelcomeActivity.
 */
package com.dorbevik.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.R;
import com.selvenor.entitys.UserCenterEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.FeedBackActivity;
import com.dorbevik.view.ManageActivity;
import com.dorbevik.view.WebViewActivity;
import com.dorbevik.view.adapter.ProfileContactItemAdapter;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.dorbevik.view.fragment.BaseFragment;
import com.dorbevik.view.fragment.YouLikeFragment;
import com.dorbevik.view.popup.EmailCopyPopupView;
import com.dorbevik.viewmodel.ProfileViewModel;
import com.dorbevik.welcome.WelcomeActivity;
import com.synetro.databinding.FragmentProfileBinding;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ProfileFragment extends BaseFragment<ProfileViewModel, FragmentProfileBinding> implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Adapter of the main list; here it serves as the holder of the profile header and the like
     * header, added in that order.
     */
    private TestItemAdapter testItemAdapter;
    /**
     * The header views from here through line_sub are null until getHeaderView runs inside
     * initData, so getData and initVipImg must not be reached before that.
     */
    private TextView tv_cl_cache;
    private RecyclerView information_review;
    private RoundedImageView icon_me;
    private TextView name_tv, birthday_tv, privacy_tv, service_tv,all_popular_tests, tv_manage;
    private TextView version_tv;
    /**
     * Last non-null user-center result, null until one arrives; privacy and service taps do
     * nothing while it is null, and initVipImg skips its entry-image and subscription-row steps.
     */
    private UserCenterEntity mUserCenterEntity;
    public String TAG = "ProfileFragment";

    /**
     * VIP mark read from PrefShare by the last initVipImg call; event 1113 compares it with the
     * stored value to decide whether a reload is needed.
     */
    private String vipMark;
    private ImageView vip_img_profile, vip_caidiao_img, vip_huangguan_img;
    private LinearLayout line_sub;
    /**
     * Child fragment taken from the like header's layout; a pull-to-refresh refreshes it together
     * with the user-center data.
     */
    private YouLikeFragment youLikeFragment;

    public ProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ProfileFragment.
     */
    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built with the public constructor instead of newInstance, there
        // are no arguments and both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs; showing or hiding the fragment does not reload anything, since reloading is
        // driven by event 1113.
        LogPrint.logD(TAG, "-----==onHiddenChanged" + hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogPrint.logD(TAG, "-----==setUserVisibleHint" + isVisibleToUser);
    }

    @Override
    public int setContent() {
        // Layout id handed to the base class for this screen.
        return R.layout.fragment_profile;
    }

    @Override
    public void createFr() {

    }

    @Override
    public void initData(@NonNull ProfileViewModel model) {
        bindingView.setViewModel(viewModel);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list passes no nested scroll events to its parents and cannot take focus.
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        bindingView.recyclerView.setHasFixedSize(true);
        bindingView.recyclerView.setFocusable(false);
        testItemAdapter = new TestItemAdapter();
        // Header order fixes the layout: the profile header sits above the like header, and
        // building them assigns the view fields used by getData and initVipImg.
        testItemAdapter.addHeaderView(getHeaderView());
        testItemAdapter.addHeaderView(getLikeView());
        bindingView.recyclerView.setAdapter(testItemAdapter);

        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        // A pull reloads the user center and the like fragment, then hides the spinner after 400
        // ms whether or not data has returned; getData's observer also hides it when a result
        // arrives.
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
                if (youLikeFragment!=null){
                    youLikeFragment.Refresh();
                }
                bindingView.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
            }
        });
    }

    private View getHeaderView() {
        // Inflated against the list for layout params but not attached, because the adapter
        // attaches header views itself.
        View view = getLayoutInflater().inflate(R.layout.item_profile_test_header, bindingView.recyclerView, false);
        icon_me = view.findViewById(R.id.icon_me);
        icon_me.setImageResource(R.mipmap.img_profile_a);
        icon_me.setCornerRadius(120);
        name_tv = view.findViewById(R.id.name_tv);
        birthday_tv = view.findViewById(R.id.birthday_tv);
        privacy_tv = view.findViewById(R.id.privacy_tv);
        service_tv = view.findViewById(R.id.service_tv);
        tv_cl_cache = view.findViewById(R.id.tv_cl_cache);
        tv_manage = view.findViewById(R.id.tv_manage);
        line_sub = view.findViewById(R.id.line_sub);

        privacy_tv.setOnClickListener(this);
        service_tv.setOnClickListener(this);
        tv_cl_cache.setOnClickListener(this);
        tv_manage.setOnClickListener(this);
        version_tv = view.findViewById(R.id.version_tv);
        // Shows the app version name taken from DeviceUtils.
        version_tv.setText(DeviceUtils.getVersionName(getActivity()));
        information_review = view.findViewById(R.id.information_review);
        vip_img_profile = view.findViewById(R.id.vip_img_profile);
        vip_caidiao_img = view.findViewById(R.id.vip_caidiao_img);
        vip_huangguan_img = view.findViewById(R.id.vip_huangguan_img);
        vip_img_profile.setOnClickListener(this);
        // The contact-item row scrolls horizontally; its adapter is created anew in getData for
        // each result.
        information_review.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        return view;
    }

    private View getLikeView() {
        View view = getLayoutInflater().inflate(R.layout.item_profile_test_like, bindingView.recyclerView, false);
        all_popular_tests = view.findViewById(R.id.all_popular_tests);
        all_popular_tests.setOnClickListener(this);
        // The like layout must declare a fragment with id fragment_like in this child manager,
        // since the result is cast and used at once; it is given operation type "30".
        youLikeFragment = (YouLikeFragment) getChildFragmentManager().findFragmentById(R.id.fragment_like);
        youLikeFragment.setOperationType("30");
        return view;
    }

    private void getData() {

        // Runs on every refresh, each time observing whatever LiveData getUserCenter returns, with
        // this fragment as lifecycle owner.
        viewModel.getUserCenter().observe(this, new Observer<UserCenterEntity>() {
            @Override
            public void onChanged(UserCenterEntity userCenterEntity) {
                // A null result leaves the shown text as it was, but loading is still dismissed,
                // the spinner stopped and hasLoadedOnce set to true.
                if (userCenterEntity != null) {
                    mUserCenterEntity = userCenterEntity;
                    name_tv.setText(userCenterEntity.getName());
                    birthday_tv.setText(userCenterEntity.getBirthday());
                    // Called after mUserCenterEntity is assigned, because initVipImg reads the
                    // entry-image URL and the subscription mark from it.
                    initVipImg();

                    // A fresh adapter per result replaces the previous one, so items from an older
                    // result are dropped.
                    BaseQuickAdapter<UserCenterEntity.ItemsDTO, BaseViewHolder> adapter = new ProfileContactItemAdapter();
                    information_review.setAdapter(adapter);
                    adapter.setList(userCenterEntity.getItems());
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                            // Reads from the same captured entity whose list was given to setList,
                            // so the clicked position indexes the matching item.
                            if (userCenterEntity.getItems() != null) {
                                UserCenterEntity.ItemsDTO itemsDTO = userCenterEntity.getItems().get(position);
                                String type = itemsDTO.getType();
                                // The type must be non-null, since switching on a null String
                                // throws NullPointerException; "1" opens the email popup, "2"
                                // opens WebViewActivity at the item's H5 URL, "3" opens feedback,
                                // and any other value does nothing.
                                switch (type) {
                                    case "1":
                                        initTip(itemsDTO);
                                        break;
                                    case "2":
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("url", itemsDTO.getH5Url());
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                                        break;
                                    case "3":
                                        Intent intent1 = new Intent(getActivity(), FeedBackActivity.class);
                                        startActivity(intent1);
                                        getActivity().overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                                        break;

                                }

                            }
                        }
                    });

                }
                dismissLoading();
                hasLoadedOnce = true;
                bindingView.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Turns true once the first user-center result has arrived and is never set back to false. It
     * tells EventBroadcast whether any profile data has been shown yet.
     */
    private boolean hasLoadedOnce = false;

    /**
     * Only delegates to getData; both the pull-to-refresh and the event handler go through here.
     */
    private void refresh() {

        getData();
    }

    /**
     * Shows loading and waits for setCleanCache to emit; the emitted string is ignored, and any
     * emission triggers the full reset.
     */
    private void Clean() {
        showLoading();
        viewModel.setCleanCache().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismissLoading();
                // Deletes the image cache directory, then puts the palm status, VIP mark and
                // lucky-submit flag back to "0", the mark value that initVipImg treats as no
                // badges.
                FileUtils.deleteDirWihtFile(FileUtils.getImageCacheDir(getActivity()));
                ToastMsg.show(getActivity(), "Reset successfully");
                PrefShare.getInstance().savePalmStatus("0");
                PrefShare.getInstance().saveVipMark("0");
                PrefShare.getInstance().saveLuckySubmit("0");
                // Handler with no arguments binds to the looper of the thread running onChanged;
                // after 1000 ms it starts WelcomeActivity and then asks AppManager to finish all
                // activities.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getActivity(), WelcomeActivity.class));
                        AppManager.finishAllActivity();
                    }
                },1000);
            }
        });
    }

    /**
     * Draws VIP state from the stored mark: "0" hides both badges, "1" and "2" show them with
     * different images and avatar backgrounds, and any other value leaves the views untouched.
     */
    private void initVipImg() {
        vipMark = PrefShare.getInstance().getVipMark();
        if (vipMark.equals("0")) {
            vip_caidiao_img.setVisibility(View.INVISIBLE);
            vip_huangguan_img.setVisibility(View.INVISIBLE);
        } else if (vipMark.equals("1")) {
            vip_caidiao_img.setImageResource(R.mipmap.caidiao_a_img);
            vip_huangguan_img.setImageResource(R.mipmap.vip_head_img_a);
            vip_caidiao_img.setVisibility(View.VISIBLE);
            vip_huangguan_img.setVisibility(View.VISIBLE);
            // Padding of 2 on each side lets the background drawable show as a thin ring around
            // the avatar; a later switch to "0" only hides the badges and keeps this padding and
            // background.
            icon_me.setPadding(2,2,2,2);
            icon_me.setBackgroundResource(R.drawable.corner_blue_bg_icon);
        } else if (vipMark.equals("2")) {
            vip_caidiao_img.setImageResource(R.mipmap.caidiao_img);
            vip_huangguan_img.setImageResource(R.mipmap.vip_head_img);
            vip_caidiao_img.setVisibility(View.VISIBLE);
            vip_huangguan_img.setVisibility(View.VISIBLE);
            icon_me.setPadding(2,2,2,2);
            icon_me.setBackgroundResource(R.drawable.corner_orange_bg_icon);
        }
        // The entry image is changed only when the URL is non-empty. For example, URL "abc" with
        // mark "2" shows it, while URL "abc" with mark "1", or URL "0", hides it.
        String VipSetEnterImgUrl = mUserCenterEntity != null ? mUserCenterEntity.getVipSetEnterImgUrl() : null;
        if (!TextUtils.isEmpty(VipSetEnterImgUrl)) {
            if (VipSetEnterImgUrl.equals("0") || TextUtils.equals(vipMark, "1")) {
                vip_img_profile.setVisibility(View.GONE);
            } else {
                vip_img_profile.setVisibility(View.VISIBLE);
            }
        }


        // The line_sub row is shown only when the subscription mark equals "1" and is hidden for
        // any other value, including empty.
        if (mUserCenterEntity != null) {
            String aCancleSubscribeMark = mUserCenterEntity.getaCancleSubscribeMark();
            if (!TextUtils.isEmpty(aCancleSubscribeMark) && TextUtils.equals(aCancleSubscribeMark, "1")) {
                if (line_sub != null) {
                    line_sub.setVisibility(View.VISIBLE);
                }

            } else {
                if (line_sub != null) {
                    line_sub.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cl_cache:
                showClearTip();
                break;
            case R.id.vip_img_profile:
                if (viewModel != null) {
                    // Records the tap through setDataBury with fixed codes before
                    // PlayReadyActivity opens with type "1" and operationType "11".
                    viewModel.setDataBury("0", "60", "11", "6", "0", "0");
                }
                Intent intent4 = new Intent(getActivity(), PlayReadyActivity.class);
                intent4.putExtra("type", "1");
                intent4.putExtra("operationType", "11");
                startActivity(intent4);
                getActivity().overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                break;
            case R.id.all_popular_tests:
                // Posts tag 114 with an empty payload on the default EventBus; this class's own
                // handler reacts only to 1113 and 119.
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                break;
            case R.id.privacy_tv:
                // Privacy and service links open only once user-center data has arrived, because
                // their URLs come from that entity.
                if (mUserCenterEntity != null) {
                    Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
                    intent1.putExtra("url", mUserCenterEntity.getPrivacyProtocol());
                    startActivity(intent1);
                    getActivity().overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                }

                break;
            case R.id.service_tv:
                if (mUserCenterEntity != null) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", mUserCenterEntity.getServiceProtocol());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.anim_in_right, R.anim.anim_out_left);
                }

                break;
            case R.id.tv_manage:
                // Unlike the other screens opened here, ManageActivity opens with no custom
                // transition.
                startActivity(new Intent(getActivity(), ManageActivity.class));
                break;

        }
    }

    /**
     * Shows the email popup for a type "1" contact item with no shadow background; neither tapping
     * outside nor Back dismisses it.
     */
    private void initTip(UserCenterEntity.ItemsDTO itemsDTO) {
        EmailCopyPopupView emailCopyPopup = new EmailCopyPopupView(getActivity(), itemsDTO);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDismissOnTouchOutside = (false);
        popupInfo.isDismissOnBackPressed = (false);
        popupInfo.hasShadowBg = (false);
        emailCopyPopup.popupInfo = popupInfo;
        emailCopyPopup.show();
    }

    /**
     * Asks for confirmation before a reset; "Yes" runs Clean and "No" has no listener, so it only
     * closes the dialog.
     */
    public void showClearTip() {
        FragmentActivity lifecycleActivity = getActivity();
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isViewMode = (true);
        popupInfo.isDismissOnTouchOutside = (false);
        popupInfo.isDismissOnBackPressed = (false);
        // The popup is destroyed on dismiss, so each tap on the reset entry builds a new dialog.
        popupInfo.isDestroyOnDismiss = (true);


        OnConfirmListener onConfirmListener = new OnConfirmListener() {
            @Override
            public void onConfirm() {
                Clean();
            }
        };

        ConfirmPopupView confirmPopup = new ConfirmPopupView(lifecycleActivity, 0);
        confirmPopup.setTitleContent("Reset", "Do you want to reset?", null);
        confirmPopup.setCancelText("No");
        confirmPopup.setConfirmText("Yes");
        confirmPopup.setListener(onConfirmListener, null);
        confirmPopup.isHideCancel = false;
        // Assigned directly before show, so these options replace the popup's own settings.
        confirmPopup.popupInfo = popupInfo;

        confirmPopup.show();

    }


    /**
     * Tag 1113 loads data the first time, and after that only when the stored VIP mark differs
     * from the one last drawn. For example, drawn "0" and stored "2" triggers a reload, while
     * drawn "2" and stored "2" does nothing.
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {
        int tag = event.getEventTag();
        switch (tag) {
            case 1113:
                if (!hasLoadedOnce) {
                    refresh();
                    showLoading();
                    // The spinner and loading shown here are cleared by getData's observer once a
                    // result arrives.
                    bindingView.refreshLayout.setRefreshing(true);
                } else {
                    String storedVipMark = PrefShare.getInstance().getVipMark();
                    if (!TextUtils.equals(vipMark, storedVipMark)) {
                        refresh();
                        showLoading();
                        bindingView.refreshLayout.setRefreshing(true);
                    }
                }

                break;
            case 119:
                // Tag 119 redraws VIP state from PrefShare without reloading, but only after a
                // first result, since before then mUserCenterEntity is null.
                if (hasLoadedOnce) {
                    initVipImg();
                }
                break;
        }
    }

}
