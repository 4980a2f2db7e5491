/*
 * Binds each user-center contact item into item_profile_contact_view. The item's description fills
 * the contactDesc text, and its image URL is loaded into the img view through ImageLoadUtil, with
 * color_eeeeee as the placeholder colour.
 */
package com.dorbevik.view.adapter;


import androidx.annotation.NonNull;

import com.selvenor.entitys.UserCenterEntity;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

public class ProfileContactItemAdapter extends BaseQuickAdapter<UserCenterEntity.ItemsDTO, BaseViewHolder> {
    public ProfileContactItemAdapter() {
        super(R.layout.item_profile_contact_view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserCenterEntity.ItemsDTO itemsDTO) {
        baseViewHolder.setText(R.id.contactDesc,itemsDTO.getContactDesc());
        String imgUrl=itemsDTO.getImgUrl();
        ImageLoadUtil.loadImage(baseViewHolder.itemView.getContext(),imgUrl,baseViewHolder.getView(R.id.img),R.color.color_eeeeee,8);
    }

}
