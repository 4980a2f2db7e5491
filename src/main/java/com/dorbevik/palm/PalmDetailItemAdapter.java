/*
 * Binds each ItemDTO to a list row from palm_detail_list_item. The type selects an icon, a
 * progress drawable and a colour for the score text, and the star string sets both the progress
 * and the score text. Every row then shows the item's index and content descriptions. Unlike the
 * header adapter, unknown types go through a default branch.
 */
package com.dorbevik.palm;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.selvenor.entitys.PalmDetailViewEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

public class PalmDetailItemAdapter extends BaseQuickAdapter<PalmDetailViewEntity.ItemDTO, BaseViewHolder> {


    public PalmDetailItemAdapter() {
        super(R.layout.palm_detail_list_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PalmDetailViewEntity.ItemDTO entity) {

        ProgressBar progressBar = holder.getView(R.id.listProgressBar);
        String star = entity.getStar();

        // This uses the same scaling as the header rows: "4.5" becomes 45 after the times-ten and
        // the int cast, and the cast truncates rather than rounds. parseFloat throws on a null or
        // non-numeric star.
        float starScore = Float.parseFloat(star) * 10;
        int index = (int) starScore;

        switch (entity.getType()) {
            case "1":
                holder.setImageResource(R.id.imageViewIcon,R.mipmap.palm_jd_icon);
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_jd_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.listProgressValue, star);
                holder.setTextColor(R.id.listProgressValue,getContext().getResources().getColor(R.color.color_FF6262));
                break;
            case "2":
                holder.setImageResource(R.id.imageViewIcon,R.mipmap.palm_zy_icon);
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_zy_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.listProgressValue, star);
                holder.setTextColor(R.id.listProgressValue,getContext().getResources().getColor(R.color.color_6F4BFE));
                break;
            case "3":
                holder.setImageResource(R.id.imageViewIcon,R.mipmap.palm_jk_icon);
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_jk_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.listProgressValue, star);
                holder.setTextColor(R.id.listProgressValue,getContext().getResources().getColor(R.color.color_42BDF5));
                break;
            // An unrecognised type still gets an icon, a drawable and a progress value. Its score
            // text is blanked, and its colour is left unchanged.
            default:
                holder.setImageResource(R.id.imageViewIcon,R.mipmap.palm_jd_icon);
                progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.palm_jk_data_progress_bar));
                progressBar.setProgress(index);
                holder.setText(R.id.listProgressValue, "");
                break;
        }
        // These two texts sit outside the switch so that every type, the default included, sets
        // them.
        holder.setText(R.id.listProgressText, entity.getIndexDsc());
        holder.setText(R.id.tv_tips, entity.getContentDsc());
    }
}
