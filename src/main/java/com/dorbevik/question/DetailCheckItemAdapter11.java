/*
 * Binds TopicName rows to check boxes and keeps their check flags in step with taps. The flags are
 * changed directly on the objects in the list given to setNewList, so the caller sees every
 * change. After a tap, the listener gets onCheckChanged with a full copy of the list when a check
 * applies, and notifyData with the live list for both checks and unchecks. setNewList must run
 * before any tap, because topicName starts null.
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
import java.util.Map;

/**
 * 多选，最后一项与其他项互斥
 */

public class DetailCheckItemAdapter11 extends BaseQuickAdapter<TopicName, BaseViewHolder> {
    public String TAG = "DetailCheckItemAdapter11";

    private Map<String, Boolean> isSelected;
    private ArrayList<TopicName> topicName;
    /**
     * Reused on every report: it is cleared and refilled with all items, not just the checked
     * ones, and filled only when a listener is set.
     */
    public ArrayList<TopicName> checkItem = new ArrayList<>();

    /**
     * The adapter and the caller share this list object, so flag changes made by taps show up in
     * the caller's data.
     */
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

    public DetailCheckItemAdapter11() {
        super(R.layout.item_check_list_item);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TopicName item) {
        baseViewHolder.setText(R.id.cb_check, item.getName());
        CheckBox checkBox = baseViewHolder.getView(R.id.cb_check);
        // A recycled row still holds its previous item's listener, which must not hear this bind.
        checkBox.setOnCheckedChangeListener(null);
        // The box state comes only from the item flag, so rebinding restores what the list
        // records.
        if (item.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The layout position is compared with data indexes, so it matches only when
                    // no rows come before the data.
                    int pos = baseViewHolder.getLayoutPosition();
                    // Example with rows A, B, C, None: tapping None (position 3) sets it and
                    // clears A to C, so the last row excludes every other row.
                    if (pos == topicName.size() - 1) {
                        topicName.get(pos).setCheck(true);
                        for (int i = 0; i < pos; i++) {
                            topicName.get(i).setCheck(false);
                        }
                        checkItem.clear();
                        if (buttonCheckChangeListener != null) {
                            checkItem.addAll(topicName);
                            buttonCheckChangeListener.onCheckChanged(checkItem);
                        }
                    } else {
                        // Sets every item whose key matches the tapped one. When the loop reaches
                        // the last index it clears the last row and reports once. Example: tapping
                        // B after None was checked leaves B set and None cleared.
                        for (int i = 0; i < topicName.size(); i++) {
                            if (topicName.get(i).getKey().equals(item.getKey())) {
                                topicName.get(i).setCheck(true);
                            }
                            if (i == topicName.size() - 1) {
                                if (topicName.get(i).isCheck()) {
                                    topicName.get(i).setCheck(false);
                                }
                                checkItem.clear();
                                if (buttonCheckChangeListener != null) {
                                    checkItem.addAll(topicName);
                                    buttonCheckChangeListener.onCheckChanged(checkItem);
                                }
                            }
                        }
                    }
                    // The adapter calls no notify method here, so other rows' boxes change on
                    // screen only if the listener refreshes the list it is given.
                    if (buttonCheckChangeListener != null) {
                        buttonCheckChangeListener.notifyData(topicName);
                    }

                } else {
                    // Unchecking clears only the matching key and sends notifyData, not
                    // onCheckChanged.
                    for (int i = 0; i < topicName.size(); i++) {
                        if (topicName.get(i).getKey().equals(item.getKey())) { //当前选择的值
                            topicName.get(i).setCheck(false);
                        }
                    }
                    if (buttonCheckChangeListener != null) {
                        buttonCheckChangeListener.notifyData(topicName);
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
