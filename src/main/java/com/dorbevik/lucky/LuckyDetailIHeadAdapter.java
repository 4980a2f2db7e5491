/*
 * Renders one star-item row: a progress bar and two text views whose drawable and colour are
 * picked by the item's type, with the bar filled to the star value times ten.
 */
package com.dorbevik.lucky;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selvenor.entitys.LuckyDetailEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

/**
 * Each row inflates item_lucky_head_detail_view. Rows are supplied through setList from
 * LuckyDetailFragment.revealData.
 */
public class LuckyDetailIHeadAdapter extends BaseQuickAdapter<LuckyDetailEntity.StarItemDTO, BaseViewHolder> {

    public LuckyDetailIHeadAdapter() {
        super(R.layout.item_lucky_head_detail_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LuckyDetailEntity.StarItemDTO item) {
        ProgressBar progressBar = holder.getView(R.id.progressBar);
        String star = item.getStar();
        // star must parse as a float, or parseFloat throws. "3.5" gives 35.0, and the int cast
        // below drops any fraction, so "3.75" gives 37.
        float progress = Float.parseFloat(star) * 10;
        // Only types "1", "2" and "3" style a row. Any other value sets nothing on the row's
        // views, and a null type throws NullPointerException in the string switch.
        switch (item.getType()) {
            case "1":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.lucky_head_progress_1));
                progressBar.setProgress((int) progress);
                holder.setText(R.id.head_star_tv, star);
                holder.setText(R.id.head_index_tv, item.getIndexDsc());
                holder.setTextColor(R.id.head_index_tv, getContext().getResources().getColor(R.color.lucky_head_text_1));
                holder.setTextColor(R.id.head_star_tv, getContext().getResources().getColor(R.color.lucky_head_text_1));
                break;
            case "2":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.lucky_head_progress_2));
                progressBar.setProgress((int) progress);
                holder.setText(R.id.head_star_tv, star);
                holder.setText(R.id.head_index_tv, item.getIndexDsc());
                holder.setTextColor(R.id.head_index_tv, getContext().getResources().getColor(R.color.lucky_head_text_2));
                holder.setTextColor(R.id.head_star_tv, getContext().getResources().getColor(R.color.lucky_head_text_2));
                break;
            case "3":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.lucky_head_progress_3));
                progressBar.setProgress((int) progress);
                holder.setText(R.id.head_star_tv, star);
                holder.setText(R.id.head_index_tv, item.getIndexDsc());
                holder.setTextColor(R.id.head_index_tv, getContext().getResources().getColor(R.color.lucky_head_text_3));
                holder.setTextColor(R.id.head_star_tv, getContext().getResources().getColor(R.color.lucky_head_text_3));
                break;
        }
    }

}
