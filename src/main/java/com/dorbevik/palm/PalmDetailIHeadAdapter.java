/*
 * Binds each ItemDTO to a header row inflated from palm_detail_head_item: the item's star string
 * fills a score label and sets a progress bar, and its type picks one of three progress drawables
 * and one text colour. That colour is shared by the score and the description text.
 * BaseQuickAdapter calls convert once per row with the holder and its item.
 */
package com.dorbevik.palm;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selvenor.entitys.PalmDetailViewEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

public class PalmDetailIHeadAdapter extends BaseQuickAdapter<PalmDetailViewEntity.ItemDTO, BaseViewHolder> {

    public PalmDetailIHeadAdapter() {
        super(R.layout.palm_detail_head_item);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PalmDetailViewEntity.ItemDTO entity) {

        ProgressBar progressBar = holder.getView(R.id.progressBar);
        String star = entity.getStar();

        // The star string is scaled by ten and then truncated. For example, "4.5" gives 45.0 and
        // progress 45, while "3.87" gives 38.7 and progress 38. A null or non-numeric star makes
        // parseFloat throw before any view is touched.
        float starScore = Float.parseFloat(star) * 10;
        int index = (int) starScore;

        // The three cases set the same four views and differ only in drawable and colour. Any
        // other type leaves every view in the row as it was.
        switch (entity.getType()){
            case "1":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_jd_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.tv_star_score, star);
                holder.setText(R.id.textViewLifeLineDay, entity.getIndexDsc());
                holder.setTextColor(R.id.textViewLifeLineDay,getContext().getResources().getColor(R.color.color_FF6262));
                holder.setTextColor(R.id.tv_star_score,getContext().getResources().getColor(R.color.color_FF6262));
                break;
            case "2":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_zy_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.tv_star_score, star);
                holder.setText(R.id.textViewLifeLineDay, entity.getIndexDsc());
                holder.setTextColor(R.id.tv_star_score,getContext().getResources().getColor(R.color.color_6F4BFE));
                holder.setTextColor(R.id.textViewLifeLineDay,getContext().getResources().getColor(R.color.color_6F4BFE));
                break;
            case "3":
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_jk_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.tv_star_score, star);
                holder.setText(R.id.textViewLifeLineDay, entity.getIndexDsc());
                holder.setTextColor(R.id.tv_star_score,getContext().getResources().getColor(R.color.color_42BDF5));
                holder.setTextColor(R.id.textViewLifeLineDay,getContext().getResources().getColor(R.color.color_42BDF5));
                break;
        }
    }

}
