/*
 * Shows a paid-plan screen: it loads a product list through the view model into a video banner, a
 * list of purchasable items and an auto-scrolling feature strip, and runs a Google Play purchase
 * when an item is tapped. A tap stores the item's product id, asks BillingHelper for an order
 * code, then starts billing with backListener. A successful purchase sends the token for checking,
 * marks the user as VIP, logs analytics and calls the host activity through FragmentInteraction.
 * Tracking points go through viewModel.setDataBury at three moments: about two seconds after
 * setup, on an item tap, and on success.
 */
package com.dorbevik.googlesub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.R;
import com.selvenor.entitys.OrderCodeEntity;
import com.selvenor.entitys.PalmEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.GlideEngine;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbevik.googlebilling.BillingHelper;
import com.dorbevik.googlebilling.SubscribeBackListener;
import com.dorbevik.view.WebViewActivity;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.databinding.FragmentPlayWaitBinding;
import com.youth.banner.listener.OnPageChangeListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PlayReadyFragment extends BaseFragment<PlayReadyViewModel, FragmentPlayWaitBinding> implements View.OnClickListener {
    public String TAG = "PlayReadyFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * Screen type passed to getPalmProductList. onCreate overwrites it from the second argument,
     * which can leave it null if that argument was null.
     */
    public String type = "1";
    private String mParam1;
    private String mParam2;
    public boolean ScrolledUp = false;
    /**
     * A non-empty feeMark makes the title text visible in initView. An empty one keeps it
     * invisible.
     */
    private String feeMark = "";
    private BannerVideoAdapter bannerVideoAdapter;
    private PlayBtnItemAdapter playBtnItemAdapter;
    private PlayItemAdapter playItemAdapter;
    private LinearLayoutManager layoutManager;
    public List<PalmEntity.ImgItemDTO> mImgItemDTOS;
    private PalmEntity mPalmEntity;
    private FragmentInteraction listterner;
    /**
     * Default skip id, restored in onCreate whenever the argument is empty. It is sent with
     * tracking points and with the order check.
     */
    private String skipId = "1028";
    private String hotType = "20";
    /**
     * Set by initPlay from the order-code response and sent with checkOrder once a purchase
     * succeeds. It stays null until an order code arrives.
     */
    private String orderCode;
    private boolean onFailed = false;
    private String tokenData;
    /**
     * True only between a pull-to-refresh and the next product-list emission, which resets it.
     */
    private boolean isRefresh = false;
    /**
     * Tracking source code derived from hotType in onCreate. It keeps this default when hotType is
     * empty or matches no case.
     */
    private String sourceType = "20";
    private String operationType;
    private int playPosition = 0;
    private boolean initPlay = false;
    private String announcementId;
    /**
     * Fee mark and product id of the last tapped item. A fee mark of "0" makes subSucceed log the
     * subscribe event instead of the purchase event.
     */
    private String productFeeMark;
    private String productId;

    /**
     * Packs the six strings under param1 to param6 so they survive fragment re-creation. onCreate
     * reads them back as feeMark, type, hotType, skipId, operationType and announcementId, in that
     * order.
     */
    public static PlayReadyFragment newInstance(String param1, String param2, String param3, String param4,String param5,String param6) {
        PlayReadyFragment fragment = new PlayReadyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        args.putString(ARG_PARAM6, param6);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogPrint.logE(TAG, "---==onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogPrint.logE(TAG, "---==onDestroyView");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogPrint.logE(TAG, "---==onDetach");
        // Cleared so that subSucceed skips the host callback once the fragment is detached.
        listterner = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogPrint.logE(TAG, "---==onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogPrint.logE(TAG, "---==onStop");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogPrint.logE(TAG, "---==onAttach");
        // The host activity must implement FragmentInteraction. Any other host fails at attach
        // time with IllegalArgumentException.
        if (context instanceof FragmentInteraction) {
            listterner = (FragmentInteraction) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void createFr() {

    }

    @Override
    public void onClick(View view) {
        // Only titleIv is handled, and it closes the host activity.
        switch (view.getId()) {
            case R.id.titleIv:
                getActivity().finish();
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG, "---==onPause");
        // Closes any purchase loading dialog when the fragment leaves the foreground.
        dismissPlayLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogPrint.logE(TAG, "---==onResume");
        // Rebinds all banner pages when the fragment returns to the foreground.
        if (bannerVideoAdapter != null) {
            bannerVideoAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogPrint.logE(TAG, "---==onCreate");
        // Arguments exist only when the fragment is created through newInstance. Otherwise every
        // field keeps its declared default.
        if (getArguments() != null) {
            feeMark = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
            hotType = getArguments().getString(ARG_PARAM3);
            skipId = getArguments().getString(ARG_PARAM4);
            operationType = getArguments().getString(ARG_PARAM5);
            announcementId=getArguments().getString(ARG_PARAM6);
            // Empty or missing ids fall back to fixed defaults: "0" for the announcement and
            // "1028" for the skip id.
            if (TextUtils.isEmpty(announcementId)){
                announcementId="0";
            }
            if (TextUtils.isEmpty(skipId)) {
                skipId = "1028";
            }
            // Maps hotType to sourceType. "20" and "30" map to themselves, "50" to "40", "60" to
            // "70", "70" to "80", and "11" through "14" all map to "10". For example, hotType "50"
            // gives sourceType "40". Any other value keeps the default "20".
            if (!TextUtils.isEmpty(hotType)) {
                switch (hotType) {
                    case "20":
                        sourceType = "20";
                        break;
                    case "30":
                        sourceType = "30";
                        break;
                    case "50":
                        sourceType = "40";
                        break;
                    case "60":
                        sourceType = "70";
                        break;
                    case "70":
                        sourceType = "80";
                        break;
                    case "11":
                    case "12":
                    case "13":
                    case "14":
                        sourceType = "10";
                        break;
                    default:
                }
            }

        }
    }

    @Override
    public int setContent() {
        LogPrint.logE(TAG, "---==onCreateView");
        return R.layout.fragment_play_wait;
    }

    @Override
    public void initData(PlayReadyViewModel model) {
        // initView must run before refresh, because the product-list callback fills the banner and
        // adapters created there and skips any adapter that is still null.
        bindingView.setViewModel(viewModel);
        initView();
        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        // Pull-to-refresh sets isRefresh so the view model call is told to refresh. The spinner is
        // then hidden after a fixed 400 ms rather than when the data arrives.
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                refresh();
                bindingView.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
            }
        });
        // Loads the product list once and starts the countdown that records tracking point "6".
        refresh();
        startCountDown();
    }

    /**
     * Shows a loading dialog, then requests an order code for the current productId. Only a
     * non-null code is stored and starts billing with backListener; otherwise the dialog is
     * dismissed and nothing is bought. productId must already have been set by the item click.
     */
    private void initPlay() {
        showLoadingPlay(getString(R.string.auto_renewable));
        BillingHelper.getInstance().getOrderCode(productId).observe(this, new Observer<OrderCodeEntity>() {
            @Override
            public void onChanged(OrderCodeEntity orderCodeEntity) {
                if (orderCodeEntity != null && orderCodeEntity.getOrderCode() != null) {
                    orderCode = orderCodeEntity.getOrderCode();
                    // 初始化支付
                    BillingHelper.getInstance().initBilling(getActivity(), productId, backListener);
                } else {
                    dismissPlayLoading();
                }
            }
        });
    }

    /**
     * Receives billing results from BillingHelper. The failure paths post their toasts with
     * runOnUiThread, and subSucceed does the same for all of its UI work.
     */
    public SubscribeBackListener backListener = new SubscribeBackListener() {
        @Override
        public void onStartBuying(ProductDetails build) {
            // Hides the loading dialog once BillingHelper reports product details and the purchase
            // starts.
            dismissPlayLoading();
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchases, String isAlreadyOwned) {
            // Only the first purchase's token is used. It is sent with skipId, orderCode and
            // productId to checkOrder, and success is reported without waiting for that check. A
            // null or empty list counts as a failure.
            if (purchases != null && purchases.size() > 0) {
                tokenData = purchases.get(0).getPurchaseToken();
                BillingHelper.getInstance().checkOrder(skipId, orderCode, productId, tokenData);
                // 支付成功
                subSucceed();
            } else {
                dismissPlayLoading();
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMsg.show(getActivity(), getString(R.string.update_fail));
                    }
                });
            }
        }

        @Override
        public void onFailureState(String error, int error_code) {
            // Code 7 stores the current time and then runs the success path. Every other code
            // dismisses the loader and shows the failure toast. The billing helper is released
            // after either branch, and subSucceed also releases it inside its posted runnable.
            switch (error_code) {
                //已经订阅了
                case 7:
                    PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                    subSucceed();
                    break;
                default:
                    dismissPlayLoading();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastMsg.show(getActivity(), getString(R.string.update_fail));
                        }
                    });
                    break;
            }
            BillingHelper.getInstance().release();
        }
    };

    /**
     * Runs every success effect on the UI thread in this order: VIP mark "1", one analytics event,
     * broadcast 119, tracking point "8", host callback with hotType, then dismissing the dialog
     * and releasing billing.
     */
    private void subSucceed() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PrefShare.getInstance().saveVipMark("1");
                // A fee mark of exactly "0" logs af_subscribe. An empty, null or any other mark
                // logs af_purchase.
                if ((!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark,"0"))){
                    AppsFlyerLib.getInstance().logEvent(getActivity(), "af_subscribe", null);
                } else {
                    AppsFlyerLib.getInstance().logEvent(getActivity(), "af_purchase", null);
                }
                EventBus.getDefault().post(new EventBroadcast(119, ""));
                if (viewModel != null){
                    viewModel.setDataBury("0",sourceType,operationType,"8",skipId,announcementId);
                }
                if (listterner != null) {
                    listterner.process(hotType);
                }
                dismissPlayLoading();
                BillingHelper.getInstance().release();
            }
        });
    }

    private void initView() {
        initBanner();
        bindingView.titleText.setOnClickListener(this);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        playBtnItemAdapter = new PlayBtnItemAdapter();
        bindingView.recyclerView.setAdapter(playBtnItemAdapter);

        // Marks the first item as selected before any data arrives.
        playBtnItemAdapter.setIndex(0);
        playBtnItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection moves on every tap, including fast repeats and VIP users who go no
                // further.
                playBtnItemAdapter.setIndex(position);
                if (!ClickEnableTime.isFastClick()) {
                    // Users already marked VIP with "1" can change the selection but never start
                    // another purchase.
                    String s = PrefShare.getInstance().getVipMark();
                    if (TextUtils.equals(s,"1")){
                        return;
                    }
                    // Depends on mPalmEntity having been stored by refresh. The position indexes
                    // the same items list that was handed to the adapter.
                    List<PalmEntity.ItemsDTO> items = mPalmEntity.getItems();
                    productId = items.get(position).getProductId();
                    productFeeMark = items.get(position).getProductFeeMark();
                    initPlay();
                    if (viewModel != null) {
                        viewModel.setDataBury("0",sourceType,operationType,"7",skipId,announcementId);
                    }
                } else {
                    // Taps that arrive too soon after the previous one only show this toast.
                    ToastMsg.show(getActivity(), "Processing...");
                }
            }
        });
        // Horizontal strip for the feature images. refresh starts its auto-scroll only when there
        // are more than four.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bindingView.autoPollRecyclerView.setLayoutManager(layoutManager);
        playItemAdapter = new PlayItemAdapter(getActivity());
        bindingView.autoPollRecyclerView.setAdapter(playItemAdapter);
        if (TextUtils.isEmpty(feeMark)) {
            bindingView.titleText.setVisibility(View.INVISIBLE);
        } else {
            bindingView.titleText.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner() {
        // Auto-loop is off, so pages change only through onAutoComplete or a user swipe.
        bindingView.banner.isAutoLoop(false);
        bindingView.banner.setLoopTime(10000);
        bannerVideoAdapter = new BannerVideoAdapter(getActivity(), null, new BannerRvHolder.CallBackListener() {
            @Override
            public void onAutoComplete(int mPosition) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the video at mPosition finishes, the banner jumps to mPosition + 2.
                        // For example, a finish reported for 1 selects item 3.
                        playPosition = mPosition + 2;
                        bindingView.banner.setCurrentItem(playPosition);
                    }
                });
            }
        });
        bindingView.banner.setAdapter(bannerVideoAdapter);
        bindingView.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogPrint.logD(TAG, "----onPageSelected==" + position);
                if (bannerVideoAdapter != null) {
                    // Passes each newly selected page position to the adapter's setPlayer.
                    bannerVideoAdapter.setPlayer(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Callback the host activity must implement. process receives this fragment's hotType after a
     * successful purchase.
     */
    public static interface FragmentInteraction {
        public void process(String hotType);
    }


    /**
     * 获取数据、刷新数据
     */
    private void refresh() {
        // Each call observes the LiveData returned for that call, and every emission resets
        // isRefresh. When both the entity and its image list are non-null, the whole screen is
        // rebuilt from it. A null entity or image list leaves the current screen untouched.
        viewModel.getPalmProductList(type, isRefresh).observe(this, new Observer<PalmEntity>() {
            @Override
            public void onChanged(PalmEntity palmEntity) {
                isRefresh = false;
                if (palmEntity != null && palmEntity.getImgItem() != null) {
                    if (bindingView.banner != null) {
                        bindingView.banner.setDatas(palmEntity.getImgItem());
                    }
                    // Kept for the item click, which reads product ids and fee marks from it.
                    mPalmEntity = palmEntity;
                    if (playBtnItemAdapter != null) {
                        playBtnItemAdapter.setList(palmEntity.getItems());
                    }
                    if (playItemAdapter != null) {
                        playItemAdapter.setList(palmEntity.getFuctionImgItem());
                        // The auto-poll strip starts only with five or more feature images.
                        if (palmEntity.getFuctionImgItem().size() > 4) {
                            bindingView.autoPollRecyclerView.start();
                        }
                    }
                    // LinkMovementMethod is needed for the clickable spans below to receive taps.
                    bindingView.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());
                    GlideEngine.createGlideEngine().loadImage(getActivity(),palmEntity.getImageTop(),bindingView.imageView);
                    // Both link ranges are fixed offsets from the end of this string resource.
                    // Each translation must therefore end with its link text in the same positions
                    // and be at least 37 characters long, or setSpan throws. For a 60-character
                    // string, the service link covers indices 43 to 58 and the privacy link covers
                    // 23 to 37, and the last character stays plain.
                    String testString = getString(R.string.open_privacy);
                    SpannableStringBuilder style = new SpannableStringBuilder(testString);
                    //设置文字点击事件
                    UnderlineSpan ul1 = new UnderlineSpan();
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", palmEntity.getServiceProtocol());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.front_in, R.anim.back_out);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //设置文件颜色
                            ds.setColor(Color.parseColor("#FF0090FF"));
                            // The text size is set in pixels, so link text does not follow the
                            // view's own text size.
                            ds.setTextSize(32);
                            ds.setUnderlineText(false);
                        }
                    };
                    // Service-protocol link: the 16 characters that end one before the last
                    // character.
                    style.setSpan(clickableSpan, testString.length() - 17, testString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(ul1, testString.length() - 17, testString.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("url", palmEntity.getPrivacyProtocol());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.front_in, R.anim.back_out);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            //设置文件颜色
                            ds.setTextSize(32);
                            ds.setColor(Color.parseColor("#FF0090FF"));
                            ds.setUnderlineText(false);

                        }
                    };
                    UnderlineSpan ul2 = new UnderlineSpan();
                    // Privacy link: the 15 characters starting 37 from the end.
                    style.setSpan(clickableSpan2, testString.length() - 37, testString.length() - 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(ul2, testString.length() - 37, testString.length() - 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    bindingView.subtitleText.setText(style);
                }
            }
        });
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the feature strip's auto-scroll and releases the banner adapter when the fragment
        // is destroyed.
        if (bindingView.autoPollRecyclerView != null) {
            bindingView.autoPollRecyclerView.stop();
        }
        if (bannerVideoAdapter != null) {
            bannerVideoAdapter.setRelease();
        }
        LogPrint.logE(TAG, "---==onDestroy");
    }

    private void startCountDown() {
        // Emits 0, 1 and 2 one second apart, starting immediately, so onComplete fires about two
        // seconds after subscribing and records tracking point "6". The ticks themselves only log.
        Observable.intervalRange(0L, 3, 0L, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogPrint.logE(TAG, "-----------onNext");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogPrint.logE(TAG, "-----------onNext=====" + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----------onError");
                    }

                    @Override
                    public void onComplete() {
                        LogPrint.logE(TAG, "-----------onComplete");
                        if (viewModel != null) {
                            viewModel.setDataBury("0",sourceType,operationType,"6",skipId,announcementId);
                        }
                    }
                });
    }
}
