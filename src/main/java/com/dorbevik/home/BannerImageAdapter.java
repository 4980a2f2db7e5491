/*
 * Supplies banner items to the banner widget. onCreateHolder inflates an image page that fills the
 * banner, and onBindView passes each item's image URL, the holder's ImageView, R.mipmap.home_bg
 * and 30 to ImageLoadUtil.loadBannerGifImage. updateData replaces the data the base adapter holds
 * and redraws the pages.
 */
package com.dorbevik.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.entitys.HomePageEntity;
import com.selvenor.image.ImageLoadUtil;
import com.synetro.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomePageEntity.BannerItemDTO, BannerImageAdapter.ImageHolder> {

    public BannerImageAdapter(List<HomePageEntity.BannerItemDTO> bannerItemDTOS) {
        super(bannerItemDTOS);
    }

    public void updateData(List<HomePageEntity.BannerItemDTO> bannerItemDTOS) {
        // Empties and refills the base adapter's mDatas in place, then redraws every page.
        mDatas.clear();
        mDatas.addAll(bannerItemDTOS);
        notifyDataSetChanged();
    }

    @Override
    public void onBindView(ImageHolder holder, HomePageEntity.BannerItemDTO data, int position, int size) {
        String imgUrl = data.getImgUrl();
        ImageLoadUtil.loadBannerGifImage(holder.itemView.getContext(), imgUrl, holder.imageView, R.mipmap.home_bg,30);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        // Replaces the inflated layout params so each page fills the banner's full width and
        // height.
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageHolder(inflate);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
        }
    }
}
