/*
 * Shows an account string and a tip line from a user-centre item in a centred popup, and lets the
 * user copy the account to the clipboard before it closes.
 */
package com.dorbevik.view.popup;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvenor.entitys.UserCenterEntity;
import com.dorbevik.R;
import com.lxj.xpopup.core.CenterPopupView;

public class EmailCopyPopupView extends CenterPopupView {
    private final Context context;

    /**
     * Both strings come from this item, and they are read only once, in onCreate.
     */
    private final UserCenterEntity.ItemsDTO itemsDTO;
    private String email;
    private String content;
    private TextView tv_email;
    private TextView content_tip;

    public EmailCopyPopupView(@NonNull Context context, UserCenterEntity.ItemsDTO itemsDTO) {
        super(context);
        this.context = context;
        this.itemsDTO = itemsDTO;
    }

    /**
     * 复制
     */
    public static void copy(String content, Context context) {
        // Trims the text before putting it on the clipboard; a null argument would throw
        // NullPointerException, so the click handler checks email first.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(content.trim());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // popAccount is shown and copied, and popTitle becomes the tip text. Without itemsDTO both
        // stay null, and tapping copy then copies nothing.
        if (itemsDTO != null) {
            email = itemsDTO.getPopAccount();
            content = itemsDTO.getPopTitle();
        }

        content_tip = findViewById(R.id.content_tip);
        tv_email = findViewById(R.id.tv_email);
        // A TextView shows null as empty text, so a missing item leaves the account and the tip
        // blank.
        tv_email.setText(email);
        content_tip.setText(content);
        // Copies the displayed account, if there is one, then closes.
        findViewById(R.id.tvCopy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (email != null) copy(email, context);
                dismiss();
            }
        });
        // The close icon dismisses without copying.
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
        return R.layout.popup_email_copy;
    }
}
