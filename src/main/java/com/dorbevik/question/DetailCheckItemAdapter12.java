/*
 * Binds TopicName rows to check boxes as a single-choice list. Checking a row sets its key's flag,
 * clears every other flag, and passes the live list to onCheckChanged. Unchecking a row changes no
 * flag and calls no listener method, and notifyData is never called.
 */
package com.dorbevik.question;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.selvenor.entitys.TopicName;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.synetro.R;

import java.util.ArrayList;

/**
 * 单选
 */

public class DetailCheckItemAdapter12 extends BaseQuickAdapter<TopicName, BaseViewHolder> {
    public String TAG = "DetailCheckItemAdapter12";

    /**
     * Starts empty rather than null, so the tap loop runs zero times if no list was set.
     */
    private ArrayList<TopicName> topicName = new ArrayList();

    public void setNewList(ArrayList<TopicName> it) {
        topicName = it;
        setList(topicName);
        notifyDataSetChanged();
    }

    public OnSwitchButtonCheckChangeListener buttonCheckChangeListener;

    public interface OnSwitchButtonCheckChangeListener {
        void onCheckChanged(ArrayList<TopicName> arrData);

        void notifyData(ArrayList<TopicName> arrData);
    }

    public void setOnCheckBoxListener(OnSwitchButtonCheckChangeListener onCheckBoxListener) {
        buttonCheckChangeListener = onCheckBoxListener;
    }

    public DetailCheckItemAdapter12() {
        super(R.layout.item_check_sex);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TopicName item) {
        baseViewHolder.setText(R.id.cb_check, item.getName());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_check);
        // A recycled row still holds its previous item's listener, which must not hear this bind.
        checkBox.setOnCheckedChangeListener(null);
        if (item.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checks are handled. After an uncheck the item's flag stays true, so a later
                // rebind shows it checked again.
                if (isChecked) {
                    // Example with keys M and F where M is set: tapping F sets F and clears M,
                    // then reports the list.
                    for (int i = 0; i < topicName.size(); i++) { //获取整个集合互斥
                        if (topicName.get(i).getKey().equals(item.getKey())) {
                            topicName.get(i).setCheck(true);//获取当前点击的Key
                        } else {
                            if (topicName.get(i).isCheck()) {
                                topicName.get(i).setCheck(false);
                            }
                        }
                    }
                    if (buttonCheckChangeListener != null) {
                        buttonCheckChangeListener.onCheckChanged(topicName);
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
