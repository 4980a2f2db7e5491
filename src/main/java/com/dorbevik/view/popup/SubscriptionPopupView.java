package com.dorbevik.view.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorbevik.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Bottom popup of the subscription management screen. Subscriptions are kept by the store, so it
 * explains that and opens the store's subscription page for this app; the close icon closes it.
 */
public class SubscriptionPopupView extends BottomPopupView {
    private final Context context;

    public SubscriptionPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_manage_store).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store or browser on the device: the popup stays open.
                    return;
                }
                dismiss();
            }
        });
        findViewById(R.id.del_img).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_subscription;
    }
}
