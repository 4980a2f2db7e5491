/*
 * Collects a gender and a birthday, submits them, and then moves on to either a payment screen or
 * the lucky detail screen. Gender comes from a list popup and the birthday from a date picker.
 * Either order works because each handler enables the next button only when the other field's text
 * is already filled. Tapping next opens a blocking full-screen popup, sends the form through the
 * view model, and hands a successful reply to that popup. When the popup is dismissed after a
 * success, the intent extras read in initData are forwarded to the chosen screen and this activity
 * finishes.
 */
package com.dorbevik.lucky;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.lifecycle.Observer;

import com.selvenor.entitys.FeedBackEntity;
import com.selvenor.entitys.ScheduleTextEntity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.popup.QuestionFullScreenPopup;
import com.synetro.databinding.ActivitySubmitInfoctivityBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.synetro.R;

import com.lxj.xpopup.core.PopupInfo;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SubmitInfoActivity extends BaseActivity<LuckyDetailViewModel, ActivitySubmitInfoctivityBinding> {
    /**
     * Indexed by DatePicker's zero-based month, so monthOfYear 2 selects "March".
     */
    public String[] months = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Both stay empty until chosen and are sent as they are in the submit request.
     */
    private String sex = "";
    private String birthday = "";
    /**
     * Read from the launching intent in initData and passed on unchanged when the next screen
     * opens.
     */
    private String hotType, skipId, feeMark, announcementId,operationType;
    /**
     * Set only by a successful submit; onDismiss uses it to decide whether to navigate.
     */
    private FeedBackEntity mBackEntity;
    private QuestionFullScreenPopup fullScreenPopup;
    /**
     * Filled asynchronously in initData, so it is still null if next is tapped before that data
     * arrives.
     */
    private ScheduleTextEntity mScheduleTextEntity;

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.gender_tv:
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.isDestroyOnDismiss = true;
                String[] items = new String[]{"Male", "Female", "Other"};
                OnSelectListener mOnSelectListener = new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        bindingView.genderTv.setText(text);
                        // The popup's display text is stored directly, so "Female" is the value
                        // sent to the server.
                        sex=text;
                        if (!TextUtils.isEmpty(bindingView.birthdayTv.getText().toString()))
                            bindingView.nextBtn.setEnabled(true);
                    }
                };
                CenterListPopupView popupView = new CenterListPopupView(this, 0, 0);
                popupView.setStringData("", items, null);
                // -1 starts the list with no item checked.
                popupView.setCheckedPosition(-1);
                popupView.setOnSelectListener(mOnSelectListener);
                popupView.popupInfo = popupInfo;
                popupView.show();
                break;
            case R.id.birthday_tv:
                showDatePickDlg();
                break;
            case R.id.next_btn:
                // showWait must run first, since onChanged below calls fullScreenPopup without a
                // null check on success.
                showWait();
                if (viewModel != null) {
                    viewModel.setDataBury("0", "30", operationType, "4", skipId, "0");
                }
                // The name argument is always "Hello". Each tap starts a new request and adds a
                // new observer bound to this activity's lifecycle.
                viewModel.setSubmitInfo("Hello", sex, birthday).observe(this, new Observer<FeedBackEntity>() {
                    @Override
                    public void onChanged(FeedBackEntity model) {
                        if (model != null) {
                            mBackEntity = model;
                            // On success the popup only receives the entity; navigation happens
                            // later in the popup's onDismiss callback.
                            fullScreenPopup.setLuckyPopupEntity(mBackEntity, hotType);
                        } else {
                            // A failed submit closes the popup; with mBackEntity still null,
                            // onDismiss does not navigate and the form stays open.
                            if (fullScreenPopup != null)
                                fullScreenPopup.dismiss();
                        }
                        // The submit flag is saved only when the server took the form.
                        if (model != null) PrefShare.getInstance().saveLuckySubmit("1");
                    }
                });
                break;
        }
    }

    public void showDatePickDlg() {
        final Calendar c = Calendar.getInstance();
        SimpleDateFormat formats = new SimpleDateFormat("yyyy");
        // The picker opens thirty years before the current year, with the month and day taken from
        // today.
        int year = Integer.parseInt("" + formats.format(new Date())) - 30;
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerTrans,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                // For example, monthOfYear 2 and day 7 give "March 7, " followed by the chosen
                // year.
                birthday = months[monthOfYear] + " " + dayOfMonth + ", " + years;
                bindingView.birthdayTv.setText(birthday);
                if (!TextUtils.isEmpty(bindingView.genderTv.getText().toString())){
                    bindingView.nextBtn.setEnabled(true);
                }
            }
        }, year, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        DatePicker dp = datePickerDialog.getDatePicker();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date minDate ;
        try {
            // The earliest selectable date is midnight on 1 January of the year one hundred years
            // before the current one.
            minDate = sdf.parse(Integer.parseInt("" + formats.format(new Date())) - 100 + "-01-01" + " 00:00:00.000");
        } catch (ParseException e) {
            e.printStackTrace();
            minDate = null;
        }
        dp.setMinDate(minDate.getTime());
        // The latest selectable date is now, so future birthdays cannot be picked.
        dp.setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    /**
     * A new popup is built on every call. With back press and outside touch disabled, it closes
     * only when code dismisses it.
     */
    public void showWait() {
        fullScreenPopup = new QuestionFullScreenPopup(SubmitInfoActivity.this, mScheduleTextEntity);
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.popupWidth = -1;
        popupInfo.hasShadowBg = false;
        popupInfo.isDismissOnTouchOutside = false;
        popupInfo.isDismissOnBackPressed = false;
        popupInfo.xPopupCallback = new SimpleCallback() {
            @Override
            public void onShow(BasePopupView popup) {
                super.onShow(popup);
            }

            @Override
            public void onDismiss(BasePopupView popup) {
                super.onDismiss(popup);
                // Navigation happens only after a successful submit; otherwise dismissal just
                // returns to the form.
                if (mBackEntity != null) {
                    String vipMark = PrefShare.getInstance().getVipMark();
                    if (TextUtils.equals(feeMark,"1") && !TextUtils.equals(vipMark,"1")){//Not a member and pay to unlock
                        Intent toPlay = new Intent(SubmitInfoActivity.this, PlayReadyActivity.class);
                        toPlay.putExtra("hotType", hotType);
                        toPlay.putExtra("skipId", skipId);
                        toPlay.putExtra("feeMark",feeMark);
                        toPlay.putExtra("operationType", operationType);
                        toPlay.putExtra("announcementId", announcementId);
                        startActivity(toPlay);
                    }else {//Members or free unlocking
                        Intent toDetail = new Intent(SubmitInfoActivity.this, LuckyDetailActivity.class);
                        toDetail.putExtra("hotType", hotType);
                        toDetail.putExtra("skipId", skipId);
                        toDetail.putExtra("feeMark",feeMark);
                        toDetail.putExtra("operationType", operationType);
                        toDetail.putExtra("announcementId", announcementId);
                        startActivity(toDetail);
                    }
                    // Finishing prevents back navigation from returning to the already-submitted
                    // form.
                    SubmitInfoActivity.this.overridePendingTransition(R.anim.anim_close_down_up,R.anim.anim_enter_down_up);
                    finish();
                }
            }
        };
        fullScreenPopup.popupInfo = popupInfo;
        fullScreenPopup.show();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_submit_infoctivity;
    }

    @Override
    public void initData(LuckyDetailViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        hotType = getIntent().getStringExtra("hotType");
        skipId = getIntent().getStringExtra("skipId");
        feeMark = getIntent().getStringExtra("feeMark");
        operationType = getIntent().getStringExtra("operationType");
        announcementId = getIntent().getStringExtra("announcementId");
        // A missing or empty announcement id is replaced by "0" before it is forwarded.
        if(TextUtils.isEmpty(announcementId))
            announcementId="0";
        // dismissLoading is called only when non-null schedule text arrives, so a null reply
        // leaves the loading state showing.
        viewModel.getScheduleTextData("1").observe(this, new Observer<ScheduleTextEntity>() {
            @Override
            public void onChanged(ScheduleTextEntity model) {
                if (model != null) {
                    mScheduleTextEntity = model;
                    dismissLoading();
                }
            }
        });
    }

}
