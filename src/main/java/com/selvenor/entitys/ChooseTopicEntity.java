/*
 * Wraps a list of question items with a message and an integer result code. Each ItemDTO
 * implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library. A multi-type list
 * adapter can therefore pick a layout for each item from its questionType.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ChooseTopicEntity implements Serializable {

    private List<ItemDTO> item;
    private String message;
    private int result;

    public List<ItemDTO> getItem() {
        return item;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setItem(List<ItemDTO> item) {
        this.item = item;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class ItemDTO implements MultiItemEntity, Serializable {

        /**
         * ITEM_VIEW_11 through ITEM_VIEW_14 name the questionType values 11 to 14, which
         * getItemType returns as item types.
         */
        public static final  int ITEM_VIEW_11 = 11;
        public static final  int ITEM_VIEW_12 = 12;
        public static final  int ITEM_VIEW_13 = 13;
        public static final  int ITEM_VIEW_14 = 14;

        private String explanImg;
        /**
         * explanTitle is typed as Object, so callers must check its runtime type before casting
         * it.
         */
        private Object explanTitle;
        private String questionOption;
        private String questionTitle;
        private int questionType;

        public String getExplanImg() {
            return explanImg;
        }

        public Object getExplanTitle() {
            return explanTitle;
        }

        @Override
        public int getItemType() {
            // Forwards questionType unchanged: an item with questionType 12 reports item type 12,
            // matching ITEM_VIEW_12. Any other integer, including the default 0, passes through as
            // is.
            return getQuestionType();
        }

        public String getQuestionOption() {
            return questionOption;
        }

        public String getQuestionTitle() {
            return questionTitle;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setExplanImg(String explanImg) {
            this.explanImg = explanImg;
        }

        public void setExplanTitle(Object explanTitle) {
            this.explanTitle = explanTitle;
        }

        public void setQuestionOption(String questionOption) {
            this.questionOption = questionOption;
        }

        public void setQuestionTitle(String questionTitle) {
            this.questionTitle = questionTitle;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }
    }
}
