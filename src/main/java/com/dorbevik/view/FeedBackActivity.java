/*
 * Feedback screen: the submit button's enabled state follows whether the input holds text,
 * submitting sends the text through the ViewModel behind a loading popup, and a touch outside the
 * focused field may hide the keyboard; the back icon closes the screen.
 */
package com.dorbevik.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.selvenor.entitys.FeedBackEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.CommonUtils;
import com.selvenor.utils.ToastMsg;
import com.dorbevik.viewmodel.FeedBackViewModel;
import com.synetro.R;
import com.synetro.databinding.ActivityFeedBackBinding;

public class FeedBackActivity extends BaseActivity<FeedBackViewModel, ActivityFeedBackBinding>{
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }
    @Override
    public void initData(FeedBackViewModel viewModel) {
        // Exposes the ViewModel to layout binding expressions; the field is the same instance
        // BaseActivity passes in as the parameter.
        this.bindingView.setViewModel(this.viewModel);
        this.bindingView.feedBackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows the text's length, not the count of characters just
                // changed. onClick checks for empty content again.
                if(s.length()!=0){
                    bindingView.submitButton.setEnabled(true);
                }else {
                    bindingView.submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * This screen reacts to no broadcasts.
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, once per gesture; the event still goes through normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            CommonUtils.hideKeyboard(ev, view, this);//调用方法判断是否需要隐藏键盘
        }
        return super.dispatchTouchEvent(ev);
    }

    public void onClick(View view) {
        // Dispatches by the clicked view's id; ids other than submit and back are ignored.
        switch (view.getId()){
            case R.id.submit_button:
                String content = bindingView.feedBackInput.getText().toString();
                if(!TextUtils.isEmpty(content)){
                    // The loading popup is shown before the request and dismissed in the observer
                    // whatever the outcome.
                    showLoading();
                    // An accepted feedback closes the screen; a failure (null) keeps it with the
                    // text, so it can be sent again.
                    viewModel.setFeedbackData(content).observe(this, new Observer<FeedBackEntity>() {
                        @Override
                        public void onChanged(FeedBackEntity feedBackEntity) {
                            if (feedBackEntity != null) {
                                finish();
                            }
                            dismissLoading();
                        }
                    });
                }else {
                    // The watcher keeps the button disabled for empty text once typing starts;
                    // this check still guards an empty submission.
                    ToastMsg.show(this,"Please enter content.");
                }

                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
