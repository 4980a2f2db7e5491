/*
 * Shows a list of SubmitProgress rows. Each row's effect value (0, 1 or 2) makes it hidden, show
 * an SVGA animation, or show its text. addData changes items to effect 2 in place and refreshes
 * their rows, so the display moves forward each time a caller invokes it. mType only affects the
 * text colour.
 */
package com.dorbevik.view.adapter;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.R;
import com.selvenor.entitys.SubmitProgress;
import com.selvenor.utils.LogPrint;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;

public class ScheduleTextAdapter extends BaseQuickAdapter<SubmitProgress, BaseViewHolder> {

    /**
     * When 1, bound text is set to black; any other value keeps the layout's colour.
     */
    private int mType=0;
    /**
     * The list passed to the constructor. addData and convert read and change items through this
     * reference instead of the item argument.
     */
    private final List<SubmitProgress> mDatas;

    public String TAG="ScheduleTextAdapter";

    public ScheduleTextAdapter(@Nullable List<SubmitProgress> data,int type) {
        super(R.layout.item_schedule_list_view, data);
        mDatas=data;
        this.mType=type;
    }

    public void addData0(int position){
        notifyItemChanged(position);
    }

    /**
     * Marks the item two places after position as shown (effect 2) and redraws it, so position+2
     * must be inside the list. Example with size 10 and position 6: 10-6=4 ≤ 6, so the whole list
     * is redrawn first. Item 8 then gets effect 2, and because 6 == 10-4, item 9 is also set one
     * second later.
     */
    public void addData(int position) {
        if(mDatas.size()-position<=6) {
            notifyDataSetChanged();
        }
        mDatas.get(position+2).setEffect(2);
        notifyItemChanged(position+2);
        int size=mDatas.size()-4;
        LogPrint.logE(TAG,"------=="+position+"===="+size);
        if(position==mDatas.size()-4) {//最后一条
            // Handler() binds to the calling thread's Looper, so addData must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogPrint.logE(TAG,"-----Handler-=="+position+"===="+size);
                    // The size is read when the delay ends, so this targets whatever item is last
                    // at that moment.
                    mDatas.get(mDatas.size()-1).setEffect(2);
                    notifyItemChanged(mDatas.size()-1);
                }
            }, 1000);
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void convert(BaseViewHolder helper, SubmitProgress item) {
        // Effect and text come from mDatas at the holder's layout position, not from the item
        // parameter.
        int layoutPosition = helper.getLayoutPosition();
        SVGAImageView svgaImage = helper.getView(R.id.svgaImage);
        // The animation starts on every bind, and the visibility branches below decide whether it
        // is seen. Not clearing after detach keeps the animation's content when the row scrolls
        // away.
        svgaImage.startAnimation();
        svgaImage.setClearsAfterDetached(false);

        if (mDatas.get(layoutPosition).getEffect() == 0) {
            helper.setVisible(R.id.textLayout, false);
            helper.setVisible(R.id.svgaImage, false);
        } else if (mDatas.get(layoutPosition).getEffect() == 1) {
            helper.setVisible(R.id.textLayout, false);
            helper.setVisible(R.id.svgaImage, true);
        } else if (mDatas.get(layoutPosition).getEffect() == 2) {
            // An empty text hides the whole row, even at effect 2.
            if(mDatas.get(layoutPosition).getText().equals("")){
                helper.setVisible(R.id.textLayout, false);
                helper.setVisible(R.id.svgaImage, false);
            }else{
                helper.setVisible(R.id.textLayout, true);
                helper.setVisible(R.id.svgaImage, false);
                if(mType==1){
                    helper.setTextColor(R.id.text,getContext().getResources().getColor(R.color.black));
                }
            }
        }
        // Text is always set, so a hidden row already carries it when it later turns visible.
        helper.setText(R.id.text, mDatas.get(layoutPosition).getText());
    }

}
