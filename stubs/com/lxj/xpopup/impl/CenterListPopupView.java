// Stand-in for XPopup's com.lxj.xpopup.impl.CenterListPopupView (XPopup not served): a centred list of texts
// with an optional title. A tapped row is reported to the OnSelectListener, becomes the checked row when a
// checked position is in use (not -1), and then, with PopupInfo.autoDismiss, the popup closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * With both layout ids ignored, the rows here are plain TextViews in a ScrollView on a panel 80%
 * of the screen wide, with any icon drawn left of the text. XPopup builds its list as a
 * RecyclerView from its own layouts. The checked row is marked only by its accent text colour.
 */
public class CenterListPopupView extends CenterPopupView {
    protected int bindLayoutId, bindItemLayoutId;
    CharSequence title;
    String[] data;
    int[] iconIds;
    OnSelectListener selectListener;
    int checkedPosition = -1;
    private LinearLayout rows;

    /** Both layout ids are 0 for the built-in look, the only one this stand-in has. */
    public CenterListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public CenterListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        return this;
    }

    @Override
    protected void addInnerContent() {
        Context context = getContext();
        LinearLayout panel = PopupViews.panel(context, Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView tv_title = PopupViews.text(context, 18, PopupViews.TEXT, true);
            tv_title.setText(title);
            panel.addView(tv_title);
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        panel.addView(scroll);
        panel.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT));
        addImplView(panel);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (data == null) return;
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = PopupViews.button(getContext(), PopupViews.TEXT);
            row.setGravity(Gravity.CENTER);
            row.setText(data[i]);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) selectListener.onSelect(position, data[position]);
                    if (checkedPosition != -1) {
                        checkedPosition = position;
                        markChecked();
                    }
                    if (popupInfo == null || Boolean.TRUE.equals(popupInfo.autoDismiss)) dismiss();
                }
            });
            rows.addView(row);
        }
        markChecked();
    }

    private void markChecked() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == checkedPosition ? PopupViews.ACCENT : PopupViews.TEXT);
        }
    }
}
