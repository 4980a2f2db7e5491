/*
 * Binds each item to a single row layout, putting its description in the title view and loading
 * its image URL into the image view through ImageLoadUtil.
 */
package com.dorbevik.home;


import androidx.annotation.NonNull;

import com.selvenor.R;
import com.selvenor.entitys.HomePageEntity;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HomeItemAdapter extends BaseQuickAdapter<HomePageEntity.HomeItemDTO.ItemDTO, BaseViewHolder> {

    /**
     * Every row uses item_home_1_layout; there is only one view type.
     */
    public HomeItemAdapter() {
        super(R.layout.item_home_1_layout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomePageEntity.HomeItemDTO.ItemDTO item) {
        helper.setText(R.id.titleView, item.getDesc());
        String imgUrl = item.getImgUrl();
        // The gray placeholder colour resource comes from baselibrary's resources, since R here is
        // imported from com.selvenor.
        ImageLoadUtil.loadImage(helper.itemView.getContext(), imgUrl, helper.getView(R.id.itemImg), R.color.gray, 8);
    }
}
