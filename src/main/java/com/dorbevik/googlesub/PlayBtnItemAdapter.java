/*
 * Shows a list of product buttons, each with a title taken from the product unit and an optional
 * description, and highlights the row at index. setIndex stores the selected layout position and
 * rebinds every row. convert gives the matching row white text, the animated fire image and the
 * chosen background. Every other row gets blue text, the plain background and a 0 in place of the
 * fire drawable. index starts at -1, so no row is highlighted until setIndex is called.
 */
package com.dorbevik.googlesub;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvenor.R;
import com.selvenor.entitys.PalmEntity;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class PlayBtnItemAdapter extends BaseQuickAdapter<PalmEntity.ItemsDTO, BaseViewHolder> {

    public int index=-1;
    public PlayBtnItemAdapter() {
        super(R.layout.play_btn_item);
    }

    public void setIndex(int i) {
        this.index=i;
        notifyDataSetChanged();
    }
    @Override

    public void convert(@NonNull BaseViewHolder helper, PalmEntity.ItemsDTO item) {
        String productUnit = item.getProductUnit();
        // A null unit leaves tv_title untouched, so a reused row keeps whatever title it showed
        // before.
        if (productUnit!=null) {
            int pos=helper.getLayoutPosition();
            // When the unit contains the mark anywhere, the first and last characters are colored
            // red; for "♨Yearly♨" both marks turn red and "Yearly" keeps the default color.
            if (productUnit.contains("♨")){
                SpannableStringBuilder builder = new SpannableStringBuilder(productUnit);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
                builder.setSpan(colorSpan,0,1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.RED);
                // For a one-character unit both spans cover the same character.
                builder.setSpan(colorSpan2,productUnit.length()-1,productUnit.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ((TextView) helper.getView(R.id.tv_title)).setText(builder);
            }else {
                helper.setText(R.id.tv_title,productUnit);
            }

        }
        String productDesc = item.getProductDesc();
        if (productDesc!=null){
            // Here setGone(false) shows the description and setGone(true) hides it, so a null
            // description removes the line.
            helper.setGone(R.id.tv_des,false);
            helper.setText(R.id.tv_des,productDesc);
        }else {
            helper.setGone(R.id.tv_des,true);
        }
        int layoutPosition = helper.getLayoutPosition();
        // Rows are matched by layout position, so index must be a layout position, not a data id.
        if (index==layoutPosition){
            helper.setTextColor(R.id.tv_des,getContext().getResources().getColor(R.color.white)).setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.white));
            ImageLoadUtil.loadGifImg(getContext(),R.drawable.fire,helper.getView(R.id.iv_malignc),getContext().getResources().getColor(R.color.white));
            helper.setBackgroundResource(R.id.ly_bg,R.drawable.sub_btn_choose_bg);

        }else {
            ImageLoadUtil.loadGifImg(getContext(),0,helper.getView(R.id.iv_malignc),getContext().getResources().getColor(R.color.white));
            helper.setBackgroundResource(R.id.ly_bg,R.drawable.sub_btn_bg);
            helper.setTextColor(R.id.tv_des,getContext().getResources().getColor(R.color.blue)).setTextColor(R.id.tv_title,getContext().getResources().getColor(R.color.blue));

        }
    }
}
