/*
 * Shows a palm-reading result screen. The list's first header holds the palm photo, a star score
 * ring and three line views that draw the life, wisdom and heart curves one after another. The
 * second header holds the save, retest and all-tests buttons and, for non-VIP users, a Facebook
 * banner. The view model's palm detail LiveData feeds initUpdata. That method fills the adapters
 * and score, loads the newest saved palm image and, after a delay, starts drawLine. Each line view
 * reports progress through PalmPaintLineListener, and a finished line starts the next. The
 * isLoading flag, set by the first result, decides how onResume and event 1112 reload.
 */
package com.dorbevik.palm;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.R;
import com.selvenor.entitys.PalmDetailViewEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.listener.PalmPaintLineListener;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.PalmHeartLineView;
import com.selvenor.widget.PalmLifeLineView;
import com.selvenor.widget.PalmWisdomLineView;
import com.selvenor.widget.progress.CircleProgress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.adfacebookgoogle.FBAudienceNetworkInitializeHelper;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.adapter.TestItemAdapter;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.databinding.FragmentPalmDetailBinding;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PalmDetailFragment extends BaseFragment<PalmDetailViewModel, FragmentPalmDetailBinding> implements View.OnClickListener, PalmPaintLineListener, AdListener {

    /**
     * Log tag used by the lifecycle and ad callbacks.
     */
    public String TAG = "PalmDetailFragment";
    private TestItemAdapter testItemAdapter;
    private View head_view;
    private RecyclerView recyclerView;
    private RecyclerView rec_view_palm;
    private PalmDetailIHeadAdapter palmDetailIHeadAdapter;
    private PalmDetailItemAdapter palmDetailItemAdapter;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    private static final String ARG_PARAM7 = "param7";
    /**
     * Read from ARG_PARAM1 in onCreate; initData shows primaryText only when it is true.
     */
    private boolean Show_back = false;
    /**
     * Starting values that onCreate overwrites whenever arguments exist, and then falls back to
     * again when the argument is empty.
     */
    public String hotType = "20",skipId="1028",feeMark="1";
    private TextView title_tv, beat_percent_tv, star_tv;
    private RelativeLayout palm_result_rel;
    private ImageView palm_result_img, gif_img,logo_mask;
    private CircleProgress circleProgress_star;
    private FrameLayout palm_line_view, palm_life_view, palm_wisdom_view, palm_heart_view;
    private TextView all_popular_tests, test_again_tv, save_tv;
    /**
     * Stays false until the first palm detail result arrives; onResume and event 1112 use it to
     * tell a first load from a reload.
     */
    private boolean isLoading = false;
    private PalmLifeLineView palmLifeLineView;
    private PalmHeartLineView palmHeartLineView;
    private PalmWisdomLineView palmWisdomLineView;
    /**
     * vipMark is refreshed from PrefShare when each header is built; "1" marks a VIP user, which
     * hides the retest gif and the ad.
     */
    private String mPalmStatus,vipMark,operationType,announcementId;
    /**
     * Kept so the line-draw callbacks can reach the wisdom and heart curves after the life line
     * finishes.
     */
    private PalmDetailViewEntity mpalmDetailViewEntity;
    private LinearLayout banner_container;
    @Nullable
    private AdView bannerAdView; //Facebook
    private String subscribeSwitch="";

    /**
     * Default width and height handed to the line views with each curve. They are replaced by the
     * decoded palm photo's size when that file can be read.
     */
    public int mW = 1440,mH = 1080;
    private  final int[] COLORS = new int[]{Color.parseColor("#9EB4FF"),Color.parseColor("#9EB4FF"),Color.parseColor("#9EB4FF")};//颜色道数如果只有1种 那么前后都是一种颜色



    /**
     * Packs the seven values under ARG_PARAM1 to ARG_PARAM7 in this order; onCreate reads them
     * back by the same keys and fills in defaults.
     */
    public static PalmDetailFragment newInstance(boolean show_back , String skipId,String hotType,String feeMark,String palmStatus,String operationType,String announcementId) {
        PalmDetailFragment fragment = new PalmDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, show_back);
        args.putString(ARG_PARAM2, skipId);
        args.putString(ARG_PARAM3, hotType);
        args.putString(ARG_PARAM4, feeMark);
        args.putString(ARG_PARAM5, palmStatus);
        args.putString(ARG_PARAM6, operationType);
        args.putString(ARG_PARAM7, announcementId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_palm_detail;
    }

    /**
     * Runs with the view model and binding ready. It builds both list headers, so every header
     * field is set before any palm data arrives.
     */
    @Override
    public void initData(PalmDetailViewModel palmDetailViewModel) {
        bindingView.setViewModel(viewModel);
        // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
        if (Show_back) {
            bindingView.primaryText.setVisibility(View.VISIBLE);
        } else {
            bindingView.primaryText.setVisibility(View.INVISIBLE);
        }
        bindingView.primaryText.setOnClickListener(this);
        bindingView.secondaryText.setOnClickListener(this);
        bindingView.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        bindingView.recyclerView.setHasFixedSize(true);
        bindingView.recyclerView.setFocusable(false);
        // 设置下拉刷新进度条颜色
        bindingView.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.blue));
        // A pull stops the spinner after 400 ms, whatever happens, and asks for the data again;
        // the result observer also stops it when data comes in.
        bindingView.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                bindingView.refreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.refreshLayout.setRefreshing(false);
                    }
                }, 400);
                initPalmDetail();
            }
        });
        testItemAdapter = new TestItemAdapter();
        // Header order matters: the result header goes above the action header.
        testItemAdapter.addHeaderView(getHeaderView());
        testItemAdapter.addHeaderView(getHeaderView1());
        bindingView.recyclerView.setAdapter(testItemAdapter);
    }

    @Override
    public void createFr() {

    }

    /**
     * The banner container must be found before loadAdView runs, because that method adds the ad
     * view into it.
     */
    private View getHeaderView1() {
        View header_item1_view = getLayoutInflater().inflate(R.layout.palm_detail_header1, bindingView.recyclerView, false);
        test_again_tv = header_item1_view.findViewById(R.id.test_again_tv);
        save_tv = header_item1_view.findViewById(R.id.save_tv);
        all_popular_tests = header_item1_view.findViewById(R.id.all_popular_tests);
        banner_container = header_item1_view.findViewById(R.id.banner_container);
        save_tv.setOnClickListener(this);
        test_again_tv.setOnClickListener(this);
        all_popular_tests.setOnClickListener(this);

        vipMark = PrefShare.getInstance().getVipMark();
        if (!TextUtils.equals(vipMark,"1")){
            String adSwitch = PrefShare.getInstance().getAdSwitch();
            // requireNonNull throws if the stored ad switch is null; only the value "2" loads the
            // Facebook banner.
            if (Objects.requireNonNull(adSwitch).equals("2")){ // facebook
                FBAudienceNetworkInitializeHelper.initialize(getActivity());
                loadAdView();
            }
        }

        return header_item1_view;
    }

    /**
     * Wires both inner lists and all result views. Each of the three line views is created in code
     * and added into its own frame, which the draw chain later drives.
     */
    private View getHeaderView() {
        head_view = getLayoutInflater().inflate(R.layout.palm_detail_header, bindingView.recyclerView, false);
        recyclerView = head_view.findViewById(R.id.recyclerView);
        rec_view_palm = head_view.findViewById(R.id.rec_view_palm);
        rec_view_palm.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both inner adapters later get the same item list from the palm detail.
        palmDetailIHeadAdapter = new PalmDetailIHeadAdapter();
        rec_view_palm.setAdapter(palmDetailIHeadAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        palmDetailItemAdapter = new PalmDetailItemAdapter();
        recyclerView.setAdapter(palmDetailItemAdapter);

        palm_result_rel = head_view.findViewById(R.id.palm_result_rel);
        palm_result_img = head_view.findViewById(R.id.palm_result_img);
        title_tv = head_view.findViewById(R.id.title_tv);
        beat_percent_tv = head_view.findViewById(R.id.beat_percent_tv);
        circleProgress_star = head_view.findViewById(R.id.circleProgress_star);
        star_tv = head_view.findViewById(R.id.star_tv);
        palm_life_view = head_view.findViewById(R.id.palm_life_view);
        palm_wisdom_view = head_view.findViewById(R.id.palm_wisdom_view);
        palm_heart_view = head_view.findViewById(R.id.palm_heart_view);

        gif_img = head_view.findViewById(R.id.gif_img);
        logo_mask = head_view.findViewById(R.id.logo_mask);

        vipMark = PrefShare.getInstance().getVipMark();
        // VIP users never see the retest gif; others get it loaded as an animated image.
        if (TextUtils.equals(vipMark,"1")){
            gif_img.setVisibility(View.GONE);
        }else {
            gif_img.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadGif(getActivity(),R.drawable.retest_g ,gif_img);
        }
        gif_img.setOnClickListener(this);
        palmLifeLineView = new PalmLifeLineView(getActivity());
        palm_life_view.addView(palmLifeLineView);
        palmWisdomLineView = new PalmWisdomLineView(getActivity());
        palm_wisdom_view.addView(palmWisdomLineView);
        palmHeartLineView = new PalmHeartLineView(getActivity());
        palm_heart_view.addView(palmHeartLineView);
        return head_view;
    }

    /**
     * Each call observes the view model's palm detail with this fragment as lifecycle owner. Every
     * non-null value is stored and rendered, and any value, null included, ends loading.
     */
    private void initPalmDetail() {
        viewModel.getPalmDetail().observe(PalmDetailFragment.this, new Observer<PalmDetailViewEntity>() {
            @Override
            public void onChanged(PalmDetailViewEntity palmDetailViewEntity) {
                if (palmDetailViewEntity != null) {
                    // Stored before initUpdata so the draw callbacks that come later read the same
                    // entity.
                    mpalmDetailViewEntity = palmDetailViewEntity;
                    initUpdata(palmDetailViewEntity);
                }
                isLoading = true;
                dismissLoading();
                bindingView.refreshLayout.setRefreshing(false);
            }
        });
    }
    /**
     * Fills both item adapters and the star score, then looks up saved palm photos. Line drawing
     * is scheduled only when that file query gives a non-null list.
     */
    private void initUpdata(PalmDetailViewEntity palmDetailViewEntity) {
        if (palmDetailItemAdapter != null) {
            palmDetailItemAdapter.setList(palmDetailViewEntity.getItem());
        }
        if (palmDetailIHeadAdapter!=null){
            palmDetailIHeadAdapter.setList(palmDetailViewEntity.getItem());
        }
        String starUI = palmDetailViewEntity.getStar();
        star_tv.setText(starUI);

        try {
            circleProgress_star.setVisibility(View.VISIBLE);
            circleProgress_star.setGradientColors(COLORS);//颜色道数如果只有1种 那么前后都是一种颜色
            // The star string becomes the ring value times ten, so "7.5" gives 75. A non-numeric
            // string throws inside this try, which also leaves the title and beat percent unset.
            circleProgress_star.setValue(10 * Float.valueOf(starUI));
            title_tv.setText(palmDetailViewEntity.getTitle());
            beat_percent_tv.setText(palmDetailViewEntity.getBeatPercent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The newest photo is taken as the last name in the list. For example, ["a.jpg", "b.jpg"]
        // loads the palm directory's "/b.jpg".
        FileUtils.queryFileName( FileUtils.getPalmPath()).observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                if (strings!=null){
                    if (strings.size() > 0){
                        String fileName = strings.get(strings.size() - 1);
                        String path =  FileUtils.getPalmPath() + "/" +fileName;
                        ImageLoadUtil.loadImage(getActivity(),path, palm_result_img, R.mipmap.moren, 1);
                        palm_result_rel.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(path)){
                            // The file is decoded only to read its size; mW and mH keep their old
                            // values when decoding fails.
                            Bitmap bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) {
                                mW =  bitmap.getWidth();
                                mH =  bitmap.getHeight();
                            }
                        }
                    }else {
                        palm_result_rel.setVisibility(View.GONE);
                    }
                    // The one-second delay runs on the main looper before drawing starts.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            drawLine(palmDetailViewEntity);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     *  画线
     */
    private void drawLine(PalmDetailViewEntity palmDetailViewEntity) {
        // Clearing all three views first means a reload redraws from empty rather than over the
        // old lines.
        if (palmLifeLineView!=null) palmLifeLineView.clear();
        if (palmHeartLineView!=null)  palmHeartLineView.clear();
        if (palmWisdomLineView!=null) palmWisdomLineView.clear();
        // Starts the chain with the life line; its listener calls retLifeOnDraw as it draws.
        if (palmLifeLineView!=null  && palmDetailViewEntity.getLifeCurve()!=null){
            palmLifeLineView.setPalmPaintLineListener(this);
            palmLifeLineView.setLineData(palmDetailViewEntity.getLifeCurve(),mW,mH);
        }else {
            Animation(0);
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {
        switch (event.getEventTag()) {
            // Event 1112 reloads only while no result has arrived yet, and shows the loading
            // dialog and spinner for it.
            case 1112:
                if (!isLoading){
                    initPalmDetail();
                    showLoading();
                    bindingView.refreshLayout.setRefreshing(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Taps that ClickEnableTime counts as too quick are dropped before any branch runs.
        if (ClickEnableTime.isFastClick()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.all_popular_tests: // 查看全部测试
                // Asks other subscribers, through EventBus, to show all tests with tag 114.
                EventBus.getDefault().post(new EventBroadcast(114, ""));
                break;
            case R.id.gif_img: //重新测试
                // Only non-VIP users go to the purchase screen, with operationType fixed to "28"
                // instead of this fragment's value.
                if (!TextUtils.equals(vipMark,"1") ) {
                    intent = new Intent(getActivity(), PlayReadyActivity.class);
                    intent.putExtra("hotType",hotType);
                    intent.putExtra("skipId",skipId);
                    intent.putExtra("feeMark",feeMark);
                    intent.putExtra("mPalmStatus",mPalmStatus);
                    intent.putExtra("operationType","28");
                    intent.putExtra("announcementId",announcementId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(2130772018, 2130772019);
                }
                break;
            case R.id.save_tv: //分享保存
                // Before capture the retest gif is hidden, and non-VIP users get the logo mask
                // shown, so the saved image of head_view carries the mask and not the gif.
                if (TextUtils.equals(vipMark,"1")){
                    gif_img.setVisibility(View.GONE);
                    logo_mask.setVisibility(View.INVISIBLE);
                }else {
                    gif_img.setVisibility(View.GONE);
                    logo_mask.setVisibility(View.VISIBLE);
                }
                // savePic returns a result that is observed here; when it reports, the gif and
                // mask go back to their on-screen state.
                savePic(head_view).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark,"1")){
                            gif_img.setVisibility(View.GONE);
                            logo_mask.setVisibility(View.INVISIBLE);
                        }else {
                            logo_mask.setVisibility(View.INVISIBLE);
                            gif_img.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Logs the save action with code "12"; the retest and share branches use "3" and
                // "13", and onResume uses "5".
                if (viewModel!=null) viewModel.setDataBury("0","20",operationType,"12",skipId,announcementId);
                break;
            case R.id.titleText: // 离开本页
                // The subscribe switch is stored in the field; when it is non-empty, MainActivity
                // is started before this activity finishes.
                if (!TextUtils.isEmpty(   subscribeSwitch  = PrefShare.getInstance().getSubscribeSwitch())){
                    initMain();
                }
                getActivity().finish();
                break;
            case R.id.test_again_tv: //重新测试
                if (viewModel!=null) viewModel.setDataBury("0","20","17","3",skipId,announcementId);
               // Opening the camera goes through cameraTask so the camera permission is asked
               // first.
               cameraTask();//添加权限处理
                break;
            // Same hide-capture-restore steps as save, but through share, logged with code "13".
            case R.id.share_tv://分享结果
                if (TextUtils.equals(vipMark,"1")){
                    gif_img.setVisibility(View.GONE);
                    logo_mask.setVisibility(View.INVISIBLE);
                }else {
                    gif_img.setVisibility(View.GONE);
                    logo_mask.setVisibility(View.VISIBLE);
                }
                share(head_view).observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (TextUtils.equals(vipMark,"1")){
                            gif_img.setVisibility(View.GONE);
                            logo_mask.setVisibility(View.INVISIBLE);
                        }else {
                            logo_mask.setVisibility(View.INVISIBLE);
                            gif_img.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (viewModel!=null) viewModel.setDataBury("0","20",operationType,"13",skipId,announcementId);
                break;
            default:
                break;
        }
    }


    /**
     * Asks for the camera permission and opens CameraXActivity only when every requested
     * permission is granted. The current extras are passed on, and the host activity closes unless
     * it is MainActivity.
     */
    public void cameraTask() {
        XXPermissions.with(PalmDetailFragment.this).permission(Permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(getActivity(), CameraXActivity.class);
                    intent.putExtra("hotType",hotType);
                    intent.putExtra("skipId",skipId);
                    intent.putExtra("feeMark",feeMark);
                    intent.putExtra("mPalmStatus",mPalmStatus);
                    intent.putExtra("operationType",operationType);
                    intent.putExtra("announcementId",announcementId);
                    startActivity(intent);
                    if (!(getActivity() instanceof MainActivity)) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) {//被拒绝
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }


    /**
     * Called with draw progress from 0 to 1. Only the final value starts the next step: 1.0 times
     * 100 equals 100, while 0.5 gives 50 and does nothing.
     */
    @Override
    public void retLifeOnDraw(float retLifeOnDraw) {
        if (retLifeOnDraw * 100 == 100) {//生命线绘制结束后绘制智慧线
            // Reads the stored entity, so initPalmDetail must have stored a result before the life
            // line finishes.
            if (palmWisdomLineView!=null  && mpalmDetailViewEntity.getWisdomCurve()!=null){
                palmWisdomLineView.setPalmPaintLineListener(this);
                palmWisdomLineView.setLineData(mpalmDetailViewEntity.getWisdomCurve(),mW,mH);
            }else {
                Animation(1);
            }
        }
    }

    @Override
    public void retWisdomOnDraw(float retWisdomOnDraw) {
        // At full progress the heart line starts; if its view or curve is missing, Animation(2)
        // stands in.
        if (retWisdomOnDraw * 100 == 100) {//智慧线绘制结束后绘制感情线
            if (palmHeartLineView!=null && mpalmDetailViewEntity.getHeartCurve()!=null){
                palmHeartLineView.setPalmPaintLineListener(this);
                palmHeartLineView.setLineData(mpalmDetailViewEntity.getHeartCurve(),mW,mH);
            }else {
                Animation(2);
            }
        }

    }
    /**
     * Stands in for a missing line view or curve. It sends a 0 to 1 value over two seconds to the
     * matching callback: 0 for life, 1 for wisdom and 2 for heart. The final frame gives exactly
     * 1.0, which lets the chain move on.
     */
    public void Animation(int type) {
        ValueAnimator va = ObjectAnimator.ofFloat(0.0f, 1.0f);//设置动画的初始状态和结束状态
        va.setDuration(2000);//设置动画持续时间为2秒
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (type == 0) {
                    retLifeOnDraw((float) animation.getAnimatedValue());//绘制生命线
                } else if (type == 1) {
                    retWisdomOnDraw((float) animation.getAnimatedValue());//绘智慧线
                } else if (type == 2) {
                    retHeartOnDraw((float) animation.getAnimatedValue());//绘制情感线
                }
            }
        });
        va.start();
    }
    @Override
    public void retHeartOnDraw(float retHeartOnDraw) {
    }

    /**
     * Reads the arguments and fills each empty one with a default. skipId is also saved to
     * PrefShare so a later screen opened without it can reuse it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Show_back = getArguments().getBoolean(ARG_PARAM1, false);
            skipId = getArguments().getString(ARG_PARAM2);
            hotType = getArguments().getString(ARG_PARAM3);
            feeMark = getArguments().getString(ARG_PARAM4);
            mPalmStatus = getArguments().getString(ARG_PARAM5);
            operationType = getArguments().getString(ARG_PARAM6);
            // An empty or missing announcement id becomes "0" at once; the later check repeats
            // this default.
            if (TextUtils.isEmpty(announcementId = getArguments().getString(ARG_PARAM7))) announcementId = "0";

            if (skipId != null && !TextUtils.isEmpty(skipId)) {
                PrefShare.getInstance().saveSkipId(skipId);
            }else {
                String skipId_share = PrefShare.getInstance().getSkipId();
                skipId = TextUtils.isEmpty(skipId_share)?"":skipId_share;
            }

            if (TextUtils.isEmpty(skipId)){
                skipId = "1028"; //默认测试类别
            }
            if (TextUtils.isEmpty(hotType)){
                hotType = "20"; //默认大类
            }
            if (TextUtils.isEmpty(feeMark)){
                feeMark = "1"; //默认收费
            }
            if (TextUtils.isEmpty(operationType)){
                operationType = "16"; //默认类型
            }
            if (TextUtils.isEmpty(announcementId)){
                announcementId = "0"; //默认公告
            }
        }
    }

    /**
     * Opens MainActivity with the same transition values used for the purchase screen.
     */
    private void initMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(2130772018, 2130772019);
    }
    /**
     * The first resume, before any result, records the view event and shows the loading dialog.
     * Later resumes only show the spinner; both load the palm detail again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading){
            if (viewModel!=null ){
                // The defaults are applied again because the data-bury call needs non-empty type
                // and id values.
                if (TextUtils.isEmpty(operationType)){
                    operationType = "16";
                }
                if (TextUtils.isEmpty(announcementId)){
                    announcementId = "0";
                }
                viewModel.setDataBury("0","20",operationType,"5",skipId,announcementId);
            }
            showLoading();
            bindingView.refreshLayout.setRefreshing(true);
            initPalmDetail();
        }else {
            bindingView.refreshLayout.setRefreshing(true);
            initPalmDetail();
        }
        LogPrint.logE(TAG,"---==onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG,"---==onPause==");
    }
    @Override
    public void onStart() {
        super.onStart();
        LogPrint.logE(TAG,"---==onStart");
    }
    @Override
    public void onStop() {
        super.onStop();
        LogPrint.logE(TAG,"---==onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG,"---==onDestroy");
        // Frees the banner this fragment created, if loadAdView made one.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
    }

    /**
     * Any earlier banner is destroyed first, so a rebuilt header never keeps two live ads. Then a
     * 50-dp banner is added to the container and loaded with this fragment as listener.
     */
    private void loadAdView() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }

            // Registers this device id as a test device with the Facebook ad settings before the
            // banner is requested.
            AdSettings.addTestDevice("637bbe3d-d789-460b-900c-c8007d98de89");

        banner_container.setVisibility(View.VISIBLE);

        // Create a banner's ad view with a placement ID.
        bannerAdView = new AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        // Add the ad view to the layout
        banner_container.addView(bannerAdView);


        // Request an ad
        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }

    /**
     * Failed banner loads are only logged; the empty container stays visible.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        LogPrint.logE(TAG, "facebook-----Error: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdLoaded: " + ad.getPlacementId());
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogPrint.logE(TAG, "facebook-----onAdClicked: " + ad.getPlacementId());
        // Ad impression logged callback
    }
}
