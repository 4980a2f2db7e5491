// Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView (XPopup not served): a centred dialog with a title,
// a text and cancel / confirm buttons. With bindLayoutId 0 it builds its own views; otherwise it inflates that
// layout and uses its views tv_title, tv_content, tv_cancel, tv_confirm. A button tells its listener and then,
// with PopupInfo.autoDismiss, closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * With bindLayoutId 0 the dialog is built in code on a white panel 80% of the screen wide, not
 * from XPopup's confirm layout, and a custom layout's views are looked up by id name.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    protected int bindLayoutId;
    OnCancelListener cancelListener;
    OnConfirmListener confirmListener;
    CharSequence title, content, hint, cancelText, confirmText;
    public boolean isHideCancel = false;
    TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    /** hint is kept for the popup's input variant; this popup shows title and content. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            View implView = LayoutInflater.from(getContext()).inflate(bindLayoutId, centerPopupContainer, false);
            tv_title = PopupViews.find(implView, "tv_title");
            tv_content = PopupViews.find(implView, "tv_content");
            tv_cancel = PopupViews.find(implView, "tv_cancel");
            tv_confirm = PopupViews.find(implView, "tv_confirm");
            addImplView(implView);
            return;
        }
        Context context = getContext();
        LinearLayout panel = PopupViews.panel(context, Color.WHITE);
        tv_title = PopupViews.text(context, 18, PopupViews.TEXT, true);
        tv_content = PopupViews.text(context, 15, PopupViews.TEXT, false);
        tv_content.setPadding(0, PopupViews.dp(context, 12), 0, PopupViews.dp(context, 12));
        panel.addView(tv_title);
        panel.addView(tv_content);
        LinearLayout buttons = new LinearLayout(context);
        tv_cancel = PopupViews.button(context, Color.GRAY);
        tv_confirm = PopupViews.button(context, PopupViews.ACCENT);
        buttons.addView(tv_cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(tv_confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        panel.addView(buttons);
        panel.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        addImplView(panel);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        if (tv_content != null) {
            tv_content.setText(content);
            tv_content.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
        }
        if (tv_cancel != null) {
            // Empty texts fall back to fixed English words here, while XPopup keeps the texts from
            // its own string resources.
            tv_cancel.setText(TextUtils.isEmpty(cancelText) ? "Cancel" : cancelText);
            tv_cancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tv_cancel.setOnClickListener(this);
        }
        if (tv_confirm != null) {
            tv_confirm.setText(TextUtils.isEmpty(confirmText) ? "OK" : confirmText);
            tv_confirm.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) cancelListener.onCancel();
        } else if (v == tv_confirm) {
            if (confirmListener != null) confirmListener.onConfirm();
        }
        // XPopup's cancel button closes the popup whatever autoDismiss says. Here both buttons
        // close it only with autoDismiss on, or with no PopupInfo.
        if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) dismiss();
    }
}
