/*
 * Shows one of three child screens in the palmTemp container, chosen from two saved preference
 * values: the palm status and the VIP mark. initView reads both values, removes any child that
 * should not show, and installs the guide, pay-wait or detail fragment. It runs on the first
 * onResume and on events 118 and 119. On later resumes and on event 1112 it runs only when the
 * saved VIP mark differs from the one stored at the last pass. The child references are shared
 * state: each is null whenever this class has not attached that child.
 */
package com.dorbevik.palm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.dorbevik.googlesub.PlayReadyFragment;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.R;
import com.synetro.databinding.FragmentPalmBinding;

public class PalmFragment extends BaseFragment<PalmViewModel, FragmentPalmBinding> implements View.OnClickListener {
    public String TAG = "PalmFragment";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    private HomePageEntity mHomePageEntity;

    /**
     * Each child reference is non-null only while this class has attached that child; the hide
     * methods depend on that to know what to remove.
     */
    private PalmGuideFragment mPalmGuideFragment;
    public PlayReadyFragment mPlayFragment;
    private PalmDetailFragment mPalmDetailFragment;

    private String vipMark;
    private String mPalmStatus = "0";//0 默认 1 支付状态

    /**
     * Nothing in this class sets this to true, so every guide built here gets its back title
     * hidden.
     */
    private boolean Show_back = false;


    /**
     * Removing the child and nulling the reference lets a later init call build a fresh one.
     * commitAllowingStateLoss avoids an exception when this runs after state is saved, but the
     * change may then be lost on restore.
     */
    private void hidePalmGuideFragment() {
        if (mPalmGuideFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mPalmGuideFragment).commitAllowingStateLoss();
            mPalmGuideFragment = null;
        }
    }

    private void hidePlayFragment() {
        if (mPlayFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mPlayFragment).commitAllowingStateLoss();
            mPlayFragment = null;
        }
    }

    private void hidePalmDetailFragment() {
        if (mPalmDetailFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mPalmDetailFragment).commitAllowingStateLoss();
            mPalmDetailFragment = null;
        }
    }

    /**
     * No null guard, so every pass through initView that picks the guide builds a new guide and
     * replaces whatever sits in palmTemp. The arguments map to show_back, two ignored strings, hot
     * type "", operation type "16" and announcement id "0".
     */
    private void initPalmGuideFragment() {
        mPalmGuideFragment = PalmGuideFragment.newInstance(Show_back, "", "", "", "16", "0");
        getChildFragmentManager().beginTransaction().replace(R.id.palmTemp, mPalmGuideFragment).commitAllowingStateLoss();
    }

    /**
     * Guarded by null, so repeated passes with status "1" and mark "1" keep the existing detail
     * fragment instead of rebuilding it.
     */
    private void initPalmDetailFragment() {
        if (mPalmDetailFragment == null) {
            mPalmDetailFragment = new PalmDetailFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.palmTemp, mPalmDetailFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Like the guide, this is rebuilt on every pass that picks it, because there is no null guard.
     */
    private void initPayWaitFragment() {
        mPlayFragment = PlayReadyFragment.newInstance("", "1", "", "", "16", "0");
        getChildFragmentManager().beginTransaction().replace(R.id.palmTemp, mPlayFragment).commitAllowingStateLoss();
    }

    /**
     * vipMark is kept here so onResume and event 1112 can later tell whether the saved mark has
     * changed since this pass.
     */
    private void initView() {
        vipMark = PrefShare.getInstance().getVipMark();
        mPalmStatus = PrefShare.getInstance().getPalmStatus();
        // An empty status is treated as "0". A null status matches neither test and ends in the
        // final else branch, which also shows the guide.
        if (TextUtils.equals(mPalmStatus, "0") || TextUtils.equals(mPalmStatus, "")) {
            mPalmStatus = "0";
        }
        // Only status "1" changes the outcome. With mark "1" it shows the detail fragment, with
        // any other mark it shows pay-wait, and every other status shows the guide. Example:
        // status "1" and mark "0" take the second branch, so the detail and guide children are
        // removed and pay-wait is installed.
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


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param homePageEntity Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PalmFragment.
     */
    public static PalmFragment newInstance(HomePageEntity homePageEntity, String param2) {
        // The entity goes into the arguments through putSerializable, so it must be serializable.
        // onCreate reads it back under the same key.
        PalmFragment fragment = new PalmFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, homePageEntity);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {
        // Tags 118 and 119 always rebuild. Tag 1112 rebuilds only when the saved mark no longer
        // equals vipMark. Any other tag is ignored.
        int tag = eventBroadcast.getEventTag();
        if (tag == 118 || tag == 119) {
            initView();
        } else if (tag == 1112) {
            if (!TextUtils.equals(vipMark, PrefShare.getInstance().getVipMark())) {
                initView();
            }
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_palm;
    }

    @Override
    public void createFr() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mHomePageEntity = (HomePageEntity) getArguments().getSerializable(ARG_PARAM1);
            if (mHomePageEntity != null) {
                // Any status read here is replaced by initView's preference read before any branch
                // uses it.
                mPalmStatus = mHomePageEntity.getPalmStatus();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogPrint.logE(TAG, "---==onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogPrint.logE(TAG, "---==onDestroyView");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logE(TAG, "---==onPause==");
    }

    /**
     * Set on the first onResume and never cleared in this class, so every later resume rebuilds
     * only when the VIP mark has changed.
     */
    private boolean isLoading = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading) {
            isLoading = true;
            initView();
        } else {
            if (!TextUtils.equals(vipMark, PrefShare.getInstance().getVipMark())) {
                initView();
            }
        }
        LogPrint.logE(TAG, "---==onResume");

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
    public void initData(PalmViewModel viewModel) {
        // Binds the inherited viewModel field, not the parameter.
        bindingView.setViewModel(this.viewModel);
    }

}
