/*
 * Lists test entries in two layouts chosen by each item's type. Type 1 shows a single image; type
 * 2 is a card with an image, a title and a VIP badge. Taps on the luckyimg and questionItem views
 * go to the child-click listener that the hosting screen sets. LoadMoreModule gives the list the
 * library's load-more support.
 */
package com.dorbevik.view.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selvenor.entitys.TestEntity;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

public class TestItemAdapter extends BaseMultiItemQuickAdapter<TestEntity.QuestionItemDTO, BaseViewHolder> implements LoadMoreModule {

    public TestItemAdapter() {
        addItemType(1, R.layout.item_lucky_top);
        addItemType(2, R.layout.item_test_face);
        addChildClickViewIds(R.id.luckyimg, R.id.questionItem);
    }

    @Override
    public void convert(@NonNull  BaseViewHolder helper, TestEntity.QuestionItemDTO item) {
        // Types other than 1 and 2 bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                String imgUrl=item.getImgUrl();
                ImageLoadUtil.loadImage(helper.itemView.getContext(),imgUrl,helper.getView(R.id.luckyimg),R.drawable.default_ite,20);
                break;
            case 2:
                imgUrl=item.getImgUrl();
                ImageLoadUtil.loadImage(helper.itemView.getContext(),imgUrl,helper.getView(R.id.questionimg),R.drawable.default_ite,20);
                helper.setText(R.id.question_title,item.getTitle());

                String vipMarkImgUrl=item.getVipMarkImgUrl();

                String vipMark= PrefShare.getInstance().getVipMark();
                // The badge starts hidden, so a recycled holder never keeps one from an earlier
                // item.
                helper.setVisible(R.id.vipLogo,false);

                // The badge shows only when the item's badge URL is non-null and not "0", and the
                // stored VIP mark is not "1". For example, a URL "a.png" with mark "0" shows it,
                // and the same URL with mark "1" hides it.
                if (vipMarkImgUrl!=null){
                    if(TextUtils.equals(vipMarkImgUrl,"0")||TextUtils.equals(vipMark,"1")) {
                        helper.setVisible(R.id.vipLogo,false);
                    }else{
                        helper.setVisible(R.id.vipLogo,true);
                    }
                }else{
                    helper.setVisible(R.id.vipLogo,false);
                }

                break;
        }
    }

}
