// Part of the XPopup stand-in (com.lxj.xpopup.impl, XPopup not served): builds the default content of the
// built-in popups in code, and finds views by id name in a caller's own layout.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PopupViews {
    private PopupViews() {
    }

    static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static LinearLayout panel(Context context, int color) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(context, 10));
        panel.setBackground(bg);
        int p = dp(context, 16);
        panel.setPadding(p, p, p, p);
        return panel;
    }

    static TextView text(Context context, float sp, int color, boolean bold) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    static TextView button(Context context, int color) {
        TextView tv = text(context, 15, color, false);
        int p = dp(context, 10);
        tv.setPadding(p, p, p, p);
        tv.setClickable(true);
        return tv;
    }

    /** The view with the id named name (an XPopup view id such as tv_title) in root, or null. */
    static <T extends View> T find(View root, String name) {
        Context context = root.getContext();
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }

    static final int TEXT = Color.parseColor("#333333");
    static final int ACCENT = Color.parseColor("#2196F3");
}
