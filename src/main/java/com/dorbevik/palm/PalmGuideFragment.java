/*
 * Guide screen with an optional back title and a start button; on setup it also asks the view
 * model for the palm product list. The start button requests the camera permission. Once that is
 * granted, it opens CameraXActivity with the hot type, skip id, fee mark, palm status, operation
 * type and announcement id as extras. Back goes to MainActivity when the subscribe switch
 * preference is non-empty, and otherwise just finishes the host activity. Arguments are read in
 * onCreate and must be present before initData and the camera request use them.
 */
package com.dorbevik.palm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.fragment.BaseFragment;
import com.synetro.R;
import com.synetro.databinding.FragmentPalmGuideBinding;

import java.util.List;

public class PalmGuideFragment extends BaseFragment<PalmViewModel, FragmentPalmGuideBinding> implements View.OnClickListener {
    public String TAG = "PalmGuideFragment";
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private boolean show_back;
    private String mParam2;
    /**
     * These three defaults are sent unchanged as camera extras. The hotType argument is stored in
     * mParam2, not here.
     */
    public String mHotType = "20";
    public String mSkipId = "1028";
    public String mFeeMark = "1";
    private String announcementId; //公告id
    private String operationType;
    /**
     * This class never assigns it, so the camera extra is always "0".
     */
    private String mPalmStatus = "0"; //0 默认 1 支付状态




    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_palm_guide;
    }

    @Override
    public void createFr() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.titleText) {//返回
            // An empty or null subscribe switch means the host activity just finishes; any other
            // value opens the main screen first.
            if (!TextUtils.isEmpty(PrefShare.getInstance().getSubscribeSwitch())) {
                initMain();
            } else {
                getActivity().finish();
            }
        } else if (viewId == R.id.start_button) {
            cameraTask();
        }
    }
    /**
     * overridePendingTransition is called right after startActivity so the animation applies to
     * that transition, and the activity is then finished.
     */
    private void initMain() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
        getActivity().finish();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PalmGuideFragment.
     */
    public static PalmGuideFragment newInstance(boolean show_back, String param1, String param2, String hotType, String operationType, String announcementId) {
        // param1 and param2 are not stored; hotType goes under ARG_PARAM2. Example: PalmFragment
        // passes ("", "", "", "16", "0"), so operationType becomes "16" and announcementId "0".
        PalmGuideFragment fragment = new PalmGuideFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, show_back);
        args.putString(ARG_PARAM2, hotType);
        args.putString(ARG_PARAM3, operationType);
        args.putString(ARG_PARAM4, announcementId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            show_back = getArguments().getBoolean(ARG_PARAM1, false);
            mParam2 = getArguments().getString(ARG_PARAM2);
            operationType = getArguments().getString(ARG_PARAM3);
            announcementId = getArguments().getString(ARG_PARAM4);
            // A missing or empty announcement id becomes "0", so the camera extra is never empty.
            if (TextUtils.isEmpty(announcementId)) {
                announcementId = "0";
            }
        }
    }

    @Override
    public void initData(PalmViewModel viewModel) {
        bindingView.setViewModel(this.viewModel);
        if (show_back) {
            bindingView.titleText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the title's space in the layout, so the screen does not shift when
            // it is hidden.
            bindingView.titleText.setVisibility(View.INVISIBLE);
        }
        bindingView.titleText.setOnClickListener(this);
        bindingView.startButton.setOnClickListener(this);

        viewModel.getPalmProductList("1", true);


    }

    /**
     * 相机和权限处理
     */
    public void cameraTask() {
        // Only onGranted is overridden, so a denial does nothing here. The activity opens only
        // when all requested permissions are granted.
        XXPermissions.with(this).permission("android.permission.CAMERA")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent intent = new Intent(getActivity(), CameraXActivity.class);
                            intent.putExtra("hotType", mHotType);
                            intent.putExtra("skipId", mSkipId);
                            intent.putExtra("feeMark", mFeeMark);
                            intent.putExtra("mPalmStatus", mPalmStatus);
                            intent.putExtra("operationType", operationType);
                            intent.putExtra("announcementId", announcementId);
                            startActivity(intent);
                            // Inside MainActivity the host stays open; any other host is finished
                            // so back does not return to this guide.
                            if (!(getActivity() instanceof MainActivity)) {
                                getActivity().finish();
                            }
                        }
                    }
                });
    }


}
