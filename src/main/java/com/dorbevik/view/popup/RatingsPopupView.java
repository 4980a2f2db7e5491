/*
 * Collects a star count and a comment and passes them to the RatingsListener, together with the
 * comentStartNum value read from stored init data. The constructor parses the cached init JSON
 * once. onCreate then binds the five stars, the input and both buttons to this class's single
 * onClick, which redraws the stars and records starNum. Confirm and cancel each notify the
 * listener before closing.
 */
package com.dorbevik.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvenor.R;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.listener.RatingsListener;
import com.selvenor.utils.PrefShare;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered five-star rating popup with a text field. Confirm and cancel are reported to
 * RatingsListener. Layout and ids come from com.selvenor.R.
 */
public class RatingsPopupView extends CenterPopupView implements View.OnClickListener {
    private final Context context;
    private InItIfoEntity inItIfoEntity;
    private String mComentStartNum;
    private ImageView star_img_1;
    private ImageView star_img_2;
    private ImageView star_img_3;
    private ImageView star_img_4;
    private ImageView star_img_5;
    /**
     * Stays 0 until a star is tapped, so confirming without a tap reports 0 stars.
     */
    private int starNum = 0;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private RatingsListener mRatingsListener;
    private EditText et_input;

    public RatingsPopupView(@NonNull final Context context, final RatingsListener listener) {
        super(context);
        this.context = context;
        this.mRatingsListener = listener;
        // An empty stored string skips parsing and leaves mComentStartNum null, and that null is
        // passed as is on confirm. Gson throws JsonSyntaxException if the stored text is not valid
        // JSON.
        String get_initData = PrefShare.getInstance().getInitData();
        if (!TextUtils.isEmpty(get_initData)) {
            Gson gson = new Gson();
            inItIfoEntity = gson.fromJson(get_initData, InItIfoEntity.class);
            if (inItIfoEntity != null) {
                mComentStartNum = inItIfoEntity.getComentStartNum();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Tapping star n fills stars 1 to n, empties the rest and sets starNum to n. For example,
        // tapping star 3 after star 5 gives stars 1 to 3 full, 4 and 5 empty, and starNum 3. Every
        // branch redraws all five views, so taps in any order leave a consistent row.
        switch (view.getId()) {
            case R.id.star_img_1: {
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_1);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_2);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_3);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_4);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_5);
                starNum = 1;
            }
            break;
            case R.id.star_img_2: {
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_1);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_2);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_3);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_4);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_5);
                starNum = 2;
            }
            break;
            case R.id.star_img_3: {
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_1);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_2);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_3);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_4);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_5);
                starNum = 3;
            }
            break;
            case R.id.star_img_4: {
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_1);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_2);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_3);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_4);
                Glide.with(context).load(R.drawable.star_empty_icon).into(star_img_5);
                starNum = 4;
            }
            break;
            case R.id.star_img_5: {
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_1);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_2);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_3);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_4);
                Glide.with(context).load(R.drawable.star_full_icon).into(star_img_5);
                starNum = 5;
            }
            break;
            // Cancel reports only onDismiss; the typed comment and the stars are dropped.
            case R.id.tv_cancel: {
                if (mRatingsListener != null) {
                    mRatingsListener.onDismiss();
                }
                dismiss();
            }
            break;
            case R.id.tv_confirm: {
                // The comment is trimmed, so input of only spaces arrives as an empty string;
                // starNum and the stored value are passed unchanged.
                String comment = et_input.getText().toString().trim();
                if (mRatingsListener != null) {
                    mRatingsListener.onFunctionComment(comment, starNum, mComentStartNum);
                }
                dismiss();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These lookups must run before any click, because onClick reads the star views and
        // et_input directly.
        star_img_1 = findViewById(R.id.star_img_1);
        star_img_2 = findViewById(R.id.star_img_2);
        star_img_3 = findViewById(R.id.star_img_3);
        star_img_4 = findViewById(R.id.star_img_4);
        star_img_5 = findViewById(R.id.star_img_5);
        et_input = findViewById(R.id.et_input);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        star_img_1.setOnClickListener(this);
        star_img_2.setOnClickListener(this);
        star_img_3.setOnClickListener(this);
        star_img_4.setOnClickListener(this);
        star_img_5.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ratings_popup;
    }
}
