/*
 * Centred tip popup built from the palm_tip layout that closes when its tvTip view is tapped; it
 * carries no data and reports nothing back.
 */
package com.dorbevik.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorbevik.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PalmTipCustomPopup extends CenterPopupView {
    public PalmTipCustomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The tip view itself acts as the close control; this class sets no other dismiss handler.
        findViewById(R.id.tvTip).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.palm_tip;
    }
}
