// Stand-in for XPopup's com.lxj.xpopup.impl.LoadingPopupView (XPopup not served): a centred spinner with a title.
// With bindLayoutId 0 it builds its own views; otherwise it inflates that layout and writes the title into its
// view tv_title. setTitle also updates a popup that is already built.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * With bindLayoutId 0 the content is built in code: a platform ProgressBar and a white title on a
 * rounded dark panel, not XPopup's own loading layout and spinner view.
 */
public class LoadingPopupView extends CenterPopupView {
    protected int bindLayoutId;
    private CharSequence title;
    private TextView tv_title;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        setupTitle();
        return this;
    }

    @Override
    protected void addInnerContent() {
        if (bindLayoutId != 0) {
            View implView = LayoutInflater.from(getContext()).inflate(bindLayoutId, centerPopupContainer, false);
            tv_title = PopupViews.find(implView, "tv_title");
            addImplView(implView);
            return;
        }
        Context context = getContext();
        LinearLayout panel = PopupViews.panel(context, Color.parseColor("#CF000000"));
        panel.setGravity(android.view.Gravity.CENTER);
        panel.addView(new ProgressBar(context));
        tv_title = PopupViews.text(context, 15, Color.WHITE, false);
        tv_title.setPadding(0, PopupViews.dp(context, 10), 0, 0);
        panel.addView(tv_title);
        panel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        panel.setMinimumWidth(PopupViews.dp(context, 120));
        addImplView(panel);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setupTitle();
    }

    private void setupTitle() {
        if (tv_title == null) return;
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
