/*
 * Supplies a cycling image list. getItemCount reports Integer.MAX_VALUE so the list seems endless,
 * and each adapter position maps onto the data by taking position modulo the list size. setList
 * swaps in new data and rebinds. Each bind loads one image into the row's ImageView and tags the
 * row with its raw position.
 */
package com.dorbevik.googlesub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.entitys.PalmEntity;
import com.selvenor.image.ImageLoadUtil;
import com.dorbevik.R;

import java.util.List;

public class PlayItemAdapter extends RecyclerView.Adapter<PlayItemAdapter.ViewHolder> {
    private Context context;
    private List<PalmEntity.FuctionImgItemDTO> datas;

    public PlayItemAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<PalmEntity.FuctionImgItemDTO> datas) {
        this.datas = datas;
        notifyDataSetChanged(); // 填充数据后进行刷新
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && !datas.isEmpty()) {
            // With three images, position 7 gives index 1, so the second image repeats every three
            // rows.
            int index = position%datas.size();
            // 实现RecyclerView的内容无限滚动
            // 也可以加负数，但是需要控制 position >= 0，否则数组会下标越界，导致报错
            String img = datas.get(index).getImg();
            ImageLoadUtil.loadImage(holder.img.getContext(), img, holder.img, context.getResources().getColor(R.color.white), 8);
            // The raw position, not index, is stored, so the tag tells apart repeated copies of
            // the same image.
            holder.itemView.setTag(position);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.play_img_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        public ViewHolder(View inflate) {
            super(inflate);
            img = inflate.findViewById(R.id.iv_malignc);

        }
    }

    @Override
    public int getItemCount() {
        // The count does not depend on datas, so even with no data the list reports MAX_VALUE
        // rows, which bind with nothing loaded.
        return Integer.MAX_VALUE; // 返回一个大值，实现无限滚动
    }
}
