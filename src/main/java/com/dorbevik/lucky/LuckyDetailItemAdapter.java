/*
 * Binds each star-rating row of a lucky detail list to its row layout. For every item, convert
 * parses the star string into a progress value and shows the "recommend" marker on the first row
 * only. It then picks an icon, a progress drawable and a label colour by the item's type code
 * ("1", "2" or "3"), and finally sets the tip and description texts.
 */
package com.dorbevik.lucky;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selvenor.entitys.LuckyDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

/**
 * Rows are inflated from lucky_detail_item, and the adapter supplies no list of its own; the data
 * is handed to the base adapter by its callers.
 */
public class LuckyDetailItemAdapter extends BaseQuickAdapter<LuckyDetailEntity.StarItemDTO, BaseViewHolder> {
    public LuckyDetailItemAdapter() {
        super(R.layout.lucky_detail_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LuckyDetailEntity.StarItemDTO model) {
        //Star
        ProgressBar mLuckyStar=holder.getView(R.id.luck_bar);
        String star = model.getStar();
        // The star must be a decimal string, since a non-numeric value makes parseFloat throw. It
        // is scaled by ten, so "3.5" becomes 35.0 and later a progress of 35 after the int cast
        // drops any further fraction.
        float fStar = Float.parseFloat(star) * 10;
        String type = model.getType();

        // Both branches are needed because holders are recycled; without the else a reused
        // first-row view would keep the marker on a later row.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.recommend,true);
        } else {
            holder.setVisible(R.id.recommend,false);
        }

        //fan
        if(type.equals("1")){
            holder.setImageResource(R.id.round_star, R.mipmap.lucky_fan_err_imag);
            mLuckyStar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.style_progress_fan));
            mLuckyStar.setProgress((int) fStar);
            holder.setText(R.id.star_count,star);
            holder.setTextColor(R.id.star_count, getContext().getResources().getColor(R.color.lucky_label_fan));
            holder.setTextColor(R.id.label_tip, getContext().getResources().getColor(R.color.lucky_label_fan));
        }

        //Wrathful (indignant, angry)
        if(type.equals("2")){
            holder.setImageResource(R.id.round_star, R.mipmap.lucky_wrathful_err_imag);
            mLuckyStar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.style_progress_wrathful));
            mLuckyStar.setProgress((int) fStar);
            holder.setText(R.id.star_count,star);
            holder.setTextColor(R.id.star_count, getContext().getResources().getColor(R.color.lucky_label_wrathful));
            holder.setTextColor(R.id.label_tip, getContext().getResources().getColor(R.color.lucky_label_wrathful));
        }

        //evil (harmful,destructive)
        if(type.equals("3")){
            holder.setImageResource(R.id.round_star, R.mipmap.lucky_evil_err_imag);
            mLuckyStar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.style_progress_evil));
            mLuckyStar.setProgress((int) fStar);
            holder.setText(R.id.star_count,star);
            holder.setTextColor(R.id.star_count, getContext().getResources().getColor(R.color.lucky_label_evil));
            holder.setTextColor(R.id.label_tip, getContext().getResources().getColor(R.color.lucky_label_evil));
        }

        //description
        holder.setText(R.id.label_tip,model.getIndexDsc())
                .setText(R.id.label_des,model.getContentDsc());
    }
}
