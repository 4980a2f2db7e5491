/*
 * Binds each question item by parsing its questionOption string into TopicName options and showing
 * them in a nested RecyclerView with its own check-item adapter. Types 11 and 13 use
 * DetailCheckItemAdapter11, forward selections from its notifyData callback, and enable go_btn
 * only while an option is checked. Types 12 and 14 share DetailCheckItemAdapter12 and forward from
 * onCheckChanged; type 14 shows no image. A host must call setOnButtonListener to receive
 * selections, or they are only redrawn. showLoading and dismissLoading share one loading popup
 * that is built lazily.
 */
package com.dorbevik.question;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.R;
import com.selvenor.entitys.ChooseTopicEntity;
import com.selvenor.entitys.TopicName;
import com.selvenor.image.ImageLoadUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders question items of view types 11 (and 13, as 11), 12 and 14, each with its own layout. Selection changes
 * are passed to buttonChangeListener.
 */
public class DetailQuestionAdapter extends BaseMultiItemQuickAdapter<ChooseTopicEntity.ItemDTO, BaseViewHolder> implements OnItemClickListener, OnItemChildClickListener {
    public String TAG = "DetailQuestionAdapter";

    /**
     * Receives each option list a nested adapter reports; it may be null, so every call site
     * checks it.
     */
    public OnButtonChangeListener buttonChangeListener;

    /**
     * Each view type maps to a layout, and the view type of each item in data picks the branch in
     * convert.
     */
    public DetailQuestionAdapter(List<ChooseTopicEntity.ItemDTO> data) {
        super(data);
        addItemType(11, R.layout.item_check_box11);
        addItemType(12, R.layout.item_check_box12);
        // Type 13 uses the same layout as 11, and convert treats the two alike.
        addItemType(13, R.layout.item_check_box11);
        addItemType(14, R.layout.item_check_box14);
        // Registers go_btn as a child-click view in each row.
        addChildClickViewIds(R.id.go_btn);

    }

    public int btnEnabled = 0;
    public LoadingPopupView loadingPopup;

    public interface OnButtonChangeListener {
        void onCheckChanged(ArrayList<TopicName> item);
    }

    public void setOnButtonListener(OnButtonChangeListener buttonChangeListener) {
        this.buttonChangeListener = buttonChangeListener;
    }

    /**
     * Builds the loading popup on first use and shows the same instance on later calls; taps
     * outside it cannot dismiss it.
     */
    public void showLoading() {
        if (loadingPopup == null) {
            loadingPopup = new LoadingPopupView(getContext(), R.layout.loading_center_impl_);
            loadingPopup.setTitle("Loading");
            PopupInfo options = new PopupInfo();
            options.isDismissOnTouchOutside = false;
            loadingPopup.popupInfo = options;
            loadingPopup.show();
        } else {
            loadingPopup.show();
        }
    }

    /**
     * Does nothing before showLoading has built the popup.
     */
    public void dismissLoading() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChooseTopicEntity.ItemDTO item) {
        switch (helper.getItemViewType()) {
            case 13: // multiple choice submitted by go_btn, as 11
            case 11:
                // questionOption is a ";"-separated list whose entries are split on "*" (escaped,
                // since split takes a regex); "1*Yes;2*No" yields key "1" passed with "Yes" and
                // key "2" passed with "No", both unchecked. Each entry needs a "*" so that
                // split[1] exists.
                String[] questionOption11 = item.getQuestionOption().split(";");
                ArrayList<TopicName> list11 = new ArrayList<>();
                for (String s : questionOption11) {
                    String[] split = s.split("\\*");

                    TopicName topicName = new TopicName(split[0], split[1], false);
                    list11.add(topicName);
                }
                helper.setText(R.id.titles, item.getQuestionTitle());
                String imgUrl11 = item.getExplanImg();
                ImageView img11 = helper.getView(R.id.photo_question);
                ImageLoadUtil.loadImage(helper.itemView.getContext(), imgUrl11, img11, R.drawable.dorbevik_def_img, 1);
                RecyclerView mRecyclerView11 = helper.getView(R.id.questions);
                mRecyclerView11.setLayoutManager(new LinearLayoutManager(getContext()));
                // A new nested adapter built from unchecked options is made on every bind, so a
                // selection lasts in it only until the row is bound again.
                DetailCheckItemAdapter11 detailCheckItemAdapter = new DetailCheckItemAdapter11();
                mRecyclerView11.setAdapter(detailCheckItemAdapter);
                detailCheckItemAdapter.setNewList(list11);
                detailCheckItemAdapter.setOnCheckBoxListener(new DetailCheckItemAdapter11.OnSwitchButtonCheckChangeListener() {
                    @Override
                    public void onCheckChanged(ArrayList<TopicName> topicNameArrayList) {
                        mRecyclerView11.setAdapter(detailCheckItemAdapter);
                        detailCheckItemAdapter.setNewInstance(topicNameArrayList);
                        detailCheckItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void notifyData(ArrayList<TopicName> topicNameArrayList) {
                        if (buttonChangeListener != null) {
                            buttonChangeListener.onCheckChanged(topicNameArrayList);
                        }
                        // The test relies on TopicName's toString containing "isCheck=true" for a
                        // checked option; go_btn is enabled while any option is checked and
                        // disabled otherwise.
                        if (topicNameArrayList.toString().contains("isCheck=true")) {
                            Button btn = helper.getView(R.id.go_btn);
                            btn.setEnabled(true);
                        } else {
                            Button btn = helper.getView(R.id.go_btn);
                            btn.setEnabled(false);
                        }
                    }
                });
                break;
            case 12:
                String[] questionOption12 = item.getQuestionOption().split(";");
                ArrayList<TopicName> list12 = new ArrayList<>();
                for (String s : questionOption12) {
                    String[] split = s.split("\\*");

                    TopicName topicName = new TopicName(split[0], split[1], false);
                    list12.add(topicName);
                }
                helper.setText(R.id.titles, item.getQuestionTitle());
                String imgUrl12 = item.getExplanImg();
                ImageView img12 = helper.getView(R.id.photo_question);
                ImageLoadUtil.loadImage(helper.itemView.getContext(), imgUrl12, img12, R.drawable.dorbevik_def_img, 1);
                RecyclerView mRecyclerView12 = helper.getView(R.id.questions);
                mRecyclerView12.setLayoutManager(new LinearLayoutManager(getContext()));
                DetailCheckItemAdapter12 detailCheckItemAdapter12 = new DetailCheckItemAdapter12();
                mRecyclerView12.setAdapter(detailCheckItemAdapter12);
                detailCheckItemAdapter12.setNewList(list12);
                detailCheckItemAdapter12.setOnCheckBoxListener(new DetailCheckItemAdapter12.OnSwitchButtonCheckChangeListener() {
                    @Override
                    public void notifyData(ArrayList<TopicName> topicNameArrayList) {

                    }

                    @Override
                    public void onCheckChanged(ArrayList<TopicName> topicNameArrayList) {

                        if (buttonChangeListener != null) {
                            buttonChangeListener.onCheckChanged(topicNameArrayList);
                        }
                        mRecyclerView12.setAdapter(detailCheckItemAdapter12);
                        detailCheckItemAdapter12.setNewInstance(topicNameArrayList);
                        detailCheckItemAdapter12.notifyDataSetChanged();
                    }
                });
                break;
            case 14:
                String[] questionOption14 = item.getQuestionOption().split(";");
                ArrayList<TopicName> list14 = new ArrayList<>();
                for (String s : questionOption14) {
                    String[] split = s.split("\\*");

                    TopicName topicName = new TopicName(split[0], split[1], false);
                    list14.add(topicName);
                }
                helper.setText(R.id.titles, item.getQuestionTitle());
                // Type 14 binds no photo_question image, unlike 11 and 12.
                RecyclerView mRecyclerView14 = helper.getView(R.id.questions);
                mRecyclerView14.setLayoutManager(new LinearLayoutManager(getContext()));
                // Type 14 reuses DetailCheckItemAdapter12, so it behaves like type 12 apart from
                // the missing image.
                DetailCheckItemAdapter12 detailCheckItem14 = new DetailCheckItemAdapter12();
                mRecyclerView14.setAdapter(detailCheckItem14);
                detailCheckItem14.setNewList(list14);
                detailCheckItem14.setOnCheckBoxListener(new DetailCheckItemAdapter12.OnSwitchButtonCheckChangeListener() {
                    @Override
                    public void onCheckChanged(ArrayList<TopicName> topicNameArrayList) {
                        if (buttonChangeListener != null) {
                            buttonChangeListener.onCheckChanged(topicNameArrayList);
                        }
                        mRecyclerView14.setAdapter(detailCheckItem14);
                        detailCheckItem14.setNewInstance(topicNameArrayList);
                        detailCheckItem14.notifyDataSetChanged();
                    }

                    @Override
                    public void notifyData(ArrayList<TopicName> topicNameArrayList) {

                    }
                });
                break;
            // Any other view type gets no binding.
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

    }

}
