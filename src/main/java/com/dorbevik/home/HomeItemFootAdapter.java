/*
 * Multi-type adapter that picks a row layout from the type each item reports. Types 1 and 3 share
 * an image-only layout; type 2 adds a title and a tag that shows only for a VIP-marked item when
 * the current user is not marked VIP.
 */
package com.dorbevik.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

import java.util.List;

public class HomeItemFootAdapter extends BaseMultiItemQuickAdapter<HomePageEntity.HomeItemDTO.ItemDTO, BaseViewHolder> {


    public HomeItemFootAdapter(List<HomePageEntity.HomeItemDTO.ItemDTO> data) {
        super(data);
        // Types 3 and 1 map to the same layout, so convert binds them in one branch.
        addItemType(3, R.layout.home_feet_item_layout);
        addItemType(1, R.layout.home_feet_item_layout);
        addItemType(2, R.layout.item_home_feet_two_layout);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, HomePageEntity.HomeItemDTO.ItemDTO item) {
        // The switch has no default, so an item of any other type gets nothing bound.
        int type = helper.getItemViewType();
        switch (type) {
            case 3:
            case 1:
                //第一种类型，只显示图片
                String imgUrl = item.getImgUrl();
                ImageLoadUtil.loadImage(helper.itemView.getContext(),
                        imgUrl,
                        helper.getView(R.id.itemFootImg),
                        R.mipmap.default_img, 20);
                break;
            case 2:
                //第二种类型，图片和标题
                String imgUrl2 = item.getImgUrl();
                ImageLoadUtil.loadImage(helper.itemView.getContext(),
                        imgUrl2,
                        helper.getView(R.id.itemTwoImg),
                        R.mipmap.default_img, 20);
                helper.setText(R.id.itemTitle, item.getTitle());
                String vipImg = item.getVipMarkImgUrl();
                String vip = PrefShare.getInstance().getVipMark();
                //isVip为0视频不会vip，当前用户是vip不会显示
                helper.setVisible(R.id.itemTag, false);
                // With vipImg set and not "0" while the user's mark is "0", the tag shows; if the
                // mark is "1", or vipImg is null or "0", it stays hidden.
                if(vipImg != null){
                    if(TextUtils.equals(vipImg, "0") || TextUtils.equals(vip, "1")){
                        helper.setVisible(R.id.itemTag, false);
                    }else{
                        helper.setVisible(R.id.itemTag, true);
                    }
                }else{
                    helper.setVisible(R.id.itemTag, false);
                }

                break;
        }
    }
}
