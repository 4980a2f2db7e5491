/*
 * Shows an announcement image in a centred popup and turns a tap on it into an action chosen by
 * the announcement's trigger type and jump code. Product and subscription actions go to the
 * AdvertisingListener, a web address is opened through an ACTION_VIEW intent, and the close icon
 * only dismisses. The announcement and listener are fixed at construction, and onCreate reads both
 * when it binds the views.
 */
package com.dorbevik.view.popup;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvenor.entitys.AnnouncementEntity;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.listener.AdvertisingListener;
import com.dorbevik.R;
import com.lxj.xpopup.core.CenterPopupView;

public class AdvertisingPopupView extends CenterPopupView {
    private final Context context;
    private String imageUrl;

    private final AdvertisingListener mAdvertisingListener;
    private final AnnouncementEntity announcement;
    private String email;
    private String content;
    private TextView tv_email;
    private TextView content_tip;

    public AdvertisingPopupView(@NonNull Context context, AnnouncementEntity announcement, AdvertisingListener mAdvertisingListener) {
        super(context);
        this.mAdvertisingListener = mAdvertisingListener;
        this.context = context;
        this.announcement = announcement;
    }

    /**
     * 复制
     */
    public static void copy(String content, Context context) {
        // Trims the text before putting it on the clipboard; a null content throws
        // NullPointerException at trim.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content.trim());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageView imgMain = findViewById(R.id.imgMain);

        // Without an announcement no image is requested, so the view keeps what the layout gives
        // it, and taps on it do nothing.
        if (announcement != null) {
            imageUrl = announcement.getImageUrl();
            ImageLoadUtil.loadImageNONE(imgMain.getContext(), imageUrl, imgMain, R.drawable.ic_default_0, 2);
        }


        imgMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (announcement != null) {
                    // A switch on a String throws NullPointerException when the value is null, so
                    // an announcement that reaches here needs a trigger type.
                    switch (announcement.getTriggerType()) {
                        // Trigger "1" branches on the jump code. "1" forwards the product's fee
                        // mark, hot type and skip id plus the announcement id. "2" and "3" call
                        // the two subscription callbacks, and any other code only closes. Every
                        // path dismisses.
                        case "1":
                            String iosJump = announcement.getIosJump();
                            if (TextUtils.equals(iosJump, "1")) {
                                AnnouncementEntity.ProductInfoDTO productInfo = announcement.getProductInfo();
                                // With no product info the listener is not called, but the popup
                                // still closes.
                                if (productInfo != null && mAdvertisingListener != null) {
                                    mAdvertisingListener.onProductInfoDTORet(productInfo.getFeeMark(), productInfo.getHotType(), productInfo.getSkipId(), announcement.getAnnouncementId());
                                }
                                dismiss();
                            } else if (TextUtils.equals(iosJump, "2")) {
                                if (mAdvertisingListener != null) {
                                    mAdvertisingListener.subscription();

                                }
                                dismiss();
                            } else if (TextUtils.equals(iosJump, "3")) {
                                if (mAdvertisingListener != null) {
                                    mAdvertisingListener.subscriptionJump();

                                }
                                dismiss();
                            } else {
                                dismiss();
                            }
                            break;
                        // Trigger "2" opens a non-empty H5 address in whatever app handles the
                        // view intent; this branch does not dismiss, so the popup stays open.
                        case "2":
                            String h5Url = announcement.getH5Url();
                            if (h5Url != null && !TextUtils.isEmpty(h5Url)) {
                                Uri uri = Uri.parse(h5Url);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(it);
                            }
                            break;

                        default:
                            dismiss();
                            break;
                    }
                }

            }
        });
        ImageView del_img = findViewById(R.id.del_img);
        del_img.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_advertising;
    }
}
