/*
 * Hosts one of three fragments in a single container, choosing among a payment-wait fragment, a
 * palm guide fragment and a palm detail fragment. initData reads the launch extras and falls back
 * to stored preference values and defaults. For hotType "20" it picks a fragment from feeMark,
 * palm status and vipMark, and for every other hotType it shows the payment-wait fragment. That
 * fragment later calls process, which either opens a result activity and finishes with the
 * collected extras, or, for "20", swaps fragments in place.
 */
package com.dorbevik.googlesub;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.entitys.OldFaceResponse;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.entitys.SpecialFaceEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.dorbevik.baby.BabyRetActivity;
import com.dorbevik.face.FaceOldResponseActivity;
import com.dorbevik.face.SpecialFaceResponseActivity;
import com.dorbevik.lucky.LuckyDetailActivity;
import com.dorbevik.palm.PalmDetailFragment;
import com.dorbevik.palm.PalmDetailViewModel;
import com.dorbevik.palm.PalmGuideFragment;
import com.dorbevik.question.TestResultPageActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.MainActivity;
import com.synetro.R;
import com.synetro.databinding.ActivityPlayWaitBinding;

/**
 * 根据手相状态和vip状态展示付费等待、手相引导或手相结果的Activity
 */
public class PlayReadyActivity extends BaseActivity<PalmDetailViewModel, ActivityPlayWaitBinding> implements PlayReadyFragment.FragmentInteraction {

    /**
     * Passed to both palm fragments as their first argument; nothing in this class changes it.
     */
    public boolean Show_back = true;
    private String hotType;
    private PlayReadyFragment mPlayWaitFragment;
    private PalmDetailFragment mPalmDetailFragment;
    private PalmGuideFragment mPalmGuideFragment;
    private QuestionResponse questionResponse;//问卷列表的实体类
    /**
     * The default is overwritten in initData by the extra and restored to "1028" only when that
     * extra is empty.
     */
    private String skipId = "1028";//三个关键字id
    private String feeMark = "0";//1-绑定vip 0-未绑定vip
    /**
     * Replaced by the "type" extra in initData, so it can be null for hotTypes that the switch
     * does not reassign.
     */
    private String type = "1";//1-未调用 2-问卷 3-手相 4-拆字 5-抽签 6-幸运
    private String mPalmStatus;//1.有手相  0.没有手相
    private String mBasicInfo;//1表示已经提交过幸运的基本信息
    private String vipMark;//1有vip
    private String subscribeSwitch = ""; //1支持vip，0否
    private String operationType;//标识
    private String announcementId;//id
    private String pathMother, pathFather;
    private String pathStr;
    private SpecialFaceEntity mSpecialFaceEntity;
    private OldFaceResponse mOldFaceResponse;
    private BabyTogetherEntity mTogetherEntity;

    /**
     * Must run before any fragment is created, because every fragment factory takes the fields it
     * fills. Intent extras are read first, preference values then override palm status and basic
     * info, and defaults replace empty values, so each fragment gets the final values.
     */
    @Override

    public void initData(PalmDetailViewModel model) {
        bindingView.setViewModel(viewModel);
        //获取HotType
        hotType = getIntent().getStringExtra("hotType");
        type = getIntent().getStringExtra("type");


        // A known hotType forces type and reads only the extras that its later process branch
        // forwards. For any other hotType the entity and path fields stay null.
        if (!TextUtils.isEmpty(hotType)) {
            switch (hotType) {
                case "11":
                case "12":
                case "13":
                case "14":
                    type = "2";
                    questionResponse = (QuestionResponse) getIntent().getSerializableExtra("questionResponse");
                    break;
                case "20":
                    type = "3";
                    break;
                case "30":
                    type = "6";
                    break;
                case "50":
                case "60":
                case "70":
                    type = "4";
                    // The 50, 60 and 70 codes share one branch, so all three entities and all
                    // paths are read whatever the code is; each process case forwards only the
                    // ones it needs.
                    mSpecialFaceEntity = (SpecialFaceEntity) getIntent().getSerializableExtra("mfaceEntity");
                    pathStr = getIntent().getStringExtra("pathStr");
                    mOldFaceResponse = (OldFaceResponse) getIntent().getSerializableExtra("mOldFaceResponse");

                    mTogetherEntity = (BabyTogetherEntity) getIntent().getSerializableExtra("mTogetherEntity");
                    pathMother = getIntent().getStringExtra("pathMother");
                    pathFather = getIntent().getStringExtra("pathFather");

                    break;
                default:
                    break;
            }
        }

        //获取幸运key skipId
        skipId = getIntent().getStringExtra("skipId");
        //获取feeMark
        feeMark = getIntent().getStringExtra("feeMark");
        //获取palm
        mPalmStatus = getIntent().getStringExtra("mPalmStatus");
        //获取loky
        mBasicInfo = getIntent().getStringExtra("mBasicInfo");
        //获取标识
        operationType = getIntent().getStringExtra("operationType");
        //获取id
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing announcementId becomes "0", so the fragments and target activities always
        // receive a non-empty id.
        if (TextUtils.isEmpty(announcementId)) {
            announcementId = "0";
        }
        // A non-empty stored value wins over the intent extra, so a value saved earlier outlasts
        // what the caller passed.
        String luckySubmit = PrefShare.getInstance().getLuckySubmit();
        if (!TextUtils.isEmpty(luckySubmit)) {
            mBasicInfo = luckySubmit;
        }

        // The stored palm status also overrides the extra; an empty stored value leaves the extra
        // in place, which may be null.
        String palmStatus = PrefShare.getInstance().getPalmStatus();
        if (!TextUtils.isEmpty(palmStatus)) {
            mPalmStatus = palmStatus;
        }
        if (TextUtils.isEmpty(feeMark))
            feeMark = "0";
        // Only the fallback id is written to preferences; an id that came in the intent is not
        // saved here.
        if (TextUtils.isEmpty(skipId)) {
            skipId = "1028";
            PrefShare.getInstance().saveSkipId(skipId);
        }
        /*设置vip的情况*/
        vipMark = PrefShare.getInstance().getVipMark();
        // Only hotType "20" looks at palm and VIP state. With feeMark "1", palm status "0" gives
        // the guide whatever vipMark is, and palm status "1" gives the detail fragment only when
        // vipMark is "1", otherwise the wait fragment. Any other feeMark, for example "0" with
        // palm "1" and VIP "1", falls through to the wait fragment.
        if (TextUtils.equals(hotType, "20")) {
            //手相的特殊处理
            if (TextUtils.equals(feeMark, "1") && TextUtils.equals(mPalmStatus, "0") && TextUtils.equals(vipMark, "1")) {
                //初始化手相
                initPalmGuideFragment();
            } else if (TextUtils.equals(feeMark, "1") && TextUtils.equals(mPalmStatus, "1") && TextUtils.equals(vipMark, "1")) {//已绑定 有手相 则直接显示结果
                //初始化手相结果
                initPalmDetailFragment();
            } else if (TextUtils.equals(feeMark, "1") && TextUtils.equals(mPalmStatus, "0") && !TextUtils.equals(vipMark, "1")) {//已绑定 没有手相
                //初始化手相
                initPalmGuideFragment();
            } else if (TextUtils.equals(feeMark, "1") && TextUtils.equals(mPalmStatus, "1") && !TextUtils.equals(vipMark, "1")) {//已绑定 有手相 没有vip
                //初始化付费等待页
                initPayWaitFragment();
            } else {
                // Also catches feeMark "1" with a palm status that is neither "0" nor "1", such as
                // null.
                initPayWaitFragment();
            }
        } else {
            initPayWaitFragment();
        }
    }

    /**
     * Supplies the layout that holds R.id.fragment_detail, the container that every fragment
     * transaction below targets.
     */
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_play_wait;
    }


    /**
     * Broadcast events are received but have no effect on this screen.
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    /**
     * replace clears whatever fragment sits in the container, so only one of the three is ever
     * attached. commitAllowingStateLoss lets the commit happen even after the state has been
     * saved, at the cost that the change may not be restored.
     */
    private void initPayWaitFragment() {
        //跳转充值页回调
        mPlayWaitFragment = PlayReadyFragment.newInstance(feeMark, type, hotType, skipId, operationType, announcementId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_detail, mPlayWaitFragment).commitAllowingStateLoss();
    }

    /**
     * The guide fragment gets no skipId or palm status, unlike the detail fragment.
     */
    private void initPalmGuideFragment() {
        mPalmGuideFragment = PalmGuideFragment.newInstance(Show_back, feeMark, type, hotType, operationType, announcementId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_detail, mPalmGuideFragment).commitAllowingStateLoss();
    }

    private void initPalmDetailFragment() {
        mPalmDetailFragment = PalmDetailFragment.newInstance(Show_back, skipId, hotType, feeMark, mPalmStatus, operationType, announcementId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_detail, mPalmDetailFragment).commitAllowingStateLoss();
    }

    /**
     * Clearing the reference after removal makes a repeated call a no-op. This matters because
     * initView may call a hide method for a fragment that was never created.
     */
    private void hidePlayFragment() {
        if (mPlayWaitFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mPlayWaitFragment).commitAllowingStateLoss();
            mPlayWaitFragment = null;
        }
    }

    private void hidePalmGuideFragment() {
        if (mPalmGuideFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mPalmGuideFragment).commitAllowingStateLoss();
            mPalmGuideFragment = null;
        }
    }

    private void hidePalmDetailFragment() {
        if (mPalmDetailFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mPalmDetailFragment).commitAllowingStateLoss();
            mPalmDetailFragment = null;
        }
    }

    /**
     * 当前页面三个fragment按照手相和vip的状态各自情况展示
     */
    private void initView() {
        // Only palm status "1" with vipMark "1" leads to the detail fragment, and palm status "1"
        // without it leads to the wait fragment. Every other combination, including a null status,
        // ends on the guide. Each branch removes the other two fragments before adding its own.
        if (TextUtils.equals(mPalmStatus, "0") && !TextUtils.equals(vipMark, "1")) {
            hidePalmDetailFragment();
            hidePlayFragment();
            initPalmGuideFragment();
        } else if (TextUtils.equals(mPalmStatus, "1") && !TextUtils.equals(vipMark, "1")) {
            hidePalmDetailFragment();
            hidePalmGuideFragment();
            initPayWaitFragment();
        } else if (TextUtils.equals(mPalmStatus, "1") && TextUtils.equals(vipMark, "1")) {
            hidePalmGuideFragment();
            hidePlayFragment();
            initPalmDetailFragment();
        } else if (TextUtils.equals(mPalmStatus, "0") && TextUtils.equals(vipMark, "1")) {
            hidePalmDetailFragment();
            hidePlayFragment();
            initPalmGuideFragment();
        } else {

            hidePalmDetailFragment();
            hidePlayFragment();
            initPalmGuideFragment();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back, a non-empty stored subscribe switch first starts MainActivity with the slide
        // animation. The default key handling still runs afterwards, because the method always
        // delegates to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            subscribeSwitch = PrefShare.getInstance().getSubscribeSwitch();
            if (!TextUtils.isEmpty(subscribeSwitch)) {
                initMain();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the same enter and exit animations as the result-activity transitions in process.
     */
    private void initMain() {
        startActivity(new Intent(PlayReadyActivity.this, MainActivity.class));
        overridePendingTransition(R.anim.translate_start_aity, R.anim.translate_end_aity);
    }

    /**
     * 跳转界面
     */
    @Override
    public void process(String hotType) {
        // The argument, not the field, picks the route. An empty value simply finishes, and an
        // unknown non-empty code does nothing.
        if (!TextUtils.isEmpty(hotType)) {
            switch (hotType) {
                case "11":
                case "12":
                case "13":
                case "14":
                    //进入问卷(抽签等问卷)
                    Bundle bundle = new Bundle();
                    // questionResponse was filled in initData only when the launch hotType was 11
                    // to 14; for any other launch code it is null here.
                    bundle.putSerializable("questionResponse", questionResponse);
                    bundle.putString("skipId", skipId);
                    bundle.putString("hotType", hotType);
                    bundle.putString("feeMark", feeMark);
                    bundle.putString("operationType", operationType);
                    bundle.putString("announcementId", announcementId);
                    Intent intent = new Intent(PlayReadyActivity.this, TestResultPageActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Finishing after startActivity removes this screen from the back stack, so
                    // back from the result does not return here. The questionnaire route skips the
                    // transition animation that the other routes apply.
                    finish();
                    break;
                case "30":
                    //进入幸运
                    Intent mIntent = new Intent(PlayReadyActivity.this, LuckyDetailActivity.class);
                    mIntent.putExtra("hotType", hotType);
                    //跳转页面传递id
                    mIntent.putExtra("skipId", skipId);
                    mIntent.putExtra("feeMark", feeMark);
                    mIntent.putExtra("operationType", operationType);
                    mIntent.putExtra("announcementId", announcementId);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.translate_start_aity, R.anim.translate_end_aity);
                    finish();
                    break;
                case "20":
                    //进入手相
                    vipMark = "1";
                    initView();//按手相状态刷新展示
                    break;
                case "50":
                    //进入变老脸结果
                    Bundle mOldBundle = new Bundle();
                    // mOldFaceResponse and pathStr come from the shared 50/60/70 read in initData
                    // and are null if the screen was launched with another code.
                    mOldBundle.putSerializable("mOldFaceResponse", mOldFaceResponse);
                    Intent mOldFaceIntent = new Intent(PlayReadyActivity.this, FaceOldResponseActivity.class);
                    mOldFaceIntent.putExtras(mOldBundle);
                    mOldFaceIntent.putExtra("pathStr", pathStr);

                    mOldFaceIntent.putExtra("skipId", skipId);
                    mOldFaceIntent.putExtra("hotType", hotType);
                    mOldFaceIntent.putExtra("mPalmStatus", mPalmStatus);
                    mOldFaceIntent.putExtra("feeMark", feeMark);
                    mOldFaceIntent.putExtra("operationType", operationType);
                    mOldFaceIntent.putExtra("announcementId", announcementId);
                    startActivity(mOldFaceIntent);
                    overridePendingTransition(R.anim.translate_start_aity, R.anim.translate_end_aity);
                    finish();
                    break;
                case "60":
                    //进入特效脸结果
                    Bundle mSpecialBundle = new Bundle();
                    // Uses the same "mfaceEntity" key under which the entity arrived, so the
                    // result screen reads it back with the key this activity was given.
                    mSpecialBundle.putSerializable("mfaceEntity", mSpecialFaceEntity);
                    Intent mSpecialFaceIntent = new Intent(PlayReadyActivity.this, SpecialFaceResponseActivity.class);
                    mSpecialFaceIntent.putExtras(mSpecialBundle);
                    mSpecialFaceIntent.putExtra("pathStr", pathStr);
                    mSpecialFaceIntent.putExtra("skipId", skipId);
                    mSpecialFaceIntent.putExtra("hotType", hotType);
                    mSpecialFaceIntent.putExtra("mPalmStatus", mPalmStatus);
                    mSpecialFaceIntent.putExtra("feeMark", feeMark);
                    mSpecialFaceIntent.putExtra("operationType", operationType);
                    mSpecialFaceIntent.putExtra("announcementId", announcementId);
                    startActivity(mSpecialFaceIntent);
                    overridePendingTransition(R.anim.translate_start_aity, R.anim.translate_end_aity);
                    finish();
                    break;
                case "70":
                    //进入宝宝结果
                    Bundle mBundle = new Bundle();
                    // Unlike cases 50 and 60, the baby route carries every value in one Bundle,
                    // including both parent paths, and does not pass the palm status.
                    mBundle.putSerializable("mTogetherEntity", mTogetherEntity);
                    mBundle.putString("skipId", skipId);
                    mBundle.putString("hotType", hotType);
                    mBundle.putString("feeMark", feeMark);
                    mBundle.putString("pathMother", pathMother);
                    mBundle.putString("pathFather", pathFather);
                    mBundle.putString("operationType", operationType);
                    mBundle.putString("announcementId", announcementId);
                    Intent mBabyIntent = new Intent(PlayReadyActivity.this, BabyRetActivity.class);
                    mBabyIntent.putExtras(mBundle);
                    startActivity(mBabyIntent);
                    overridePendingTransition(R.anim.translate_start_aity, R.anim.translate_end_aity);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            // An empty hotType has nowhere to route, so the screen just closes.
            finish();
        }
    }
}
