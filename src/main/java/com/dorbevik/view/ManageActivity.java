/*
 * Shows a screen with a back button and a button that opens the subscription popup.
 */
package com.dorbevik.view;

import android.os.Bundle;
import android.view.View;

import com.selvenor.event.EventBroadcast;
import com.dorbevik.view.popup.SubscriptionPopupView;
import com.dorbevik.viewmodel.FeedBackViewModel;
import com.synetro.R;
import com.synetro.databinding.ActivityManageBinding;

import com.lxj.xpopup.core.PopupInfo;

public class ManageActivity extends BaseActivity<FeedBackViewModel, ActivityManageBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_manage;
    }

    @Override
    public void initData(FeedBackViewModel viewModel) {

    }


    @Override
    public void EventBroadcast(EventBroadcast broadcast) {

    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.manage) {
            // The popup opens with drag enabled and no shadow background. Neither an outside touch
            // nor the back key closes it.
            PopupInfo popupInfo = new PopupInfo();
            popupInfo.isMoveUpToKeyboard = true;
            popupInfo.enableDrag = true;
            popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = popupInfo.hasShadowBg = false;
            SubscriptionPopupView mPopupView = new SubscriptionPopupView(this);
            mPopupView.popupInfo = popupInfo;
            mPopupView.show();
        }
    }
}
