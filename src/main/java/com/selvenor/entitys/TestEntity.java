/*
 * Holds a list of question items along with status strings, a cache time and paging counters.
 * Every field is filled through its setter and read through its getter, with no checks and no
 * derived values. The nested QuestionItemDTO implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so an adapter from that library can ask each item for its
 * view type. getItemType gets that type by parsing the item's picType string as an int.
 */
package com.selvenor.entitys;

import com.selvenor.utils.PrefShare;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TestEntity {

    /**
     * This flag is changed only through setLocal and read through isLocal, so a new instance holds
     * false.
     */
    private boolean local;
    private String message;
    private String result;
    private int totalCount;
    private String vipMark;
    private String palmStatus;
    private String basicInfo;
    /**
     * Defaults to false in a new instance, and nothing here changes it except setNeedUpdata.
     */
    private boolean needUpdata;
    /**
     * Kept as a raw long with no unit conversion or comparison in this class; a new instance holds
     * 0.
     */
    private long dataCacheTime;
    /**
     * The getter returns this very list, not a copy, so changes made through it alter this entity.
     * It stays null until setQuestionItem is called.
     */
    private List<QuestionItemDTO> questionItem;

    /**
     * The paging fields from here down to type are set one by one and never checked against each
     * other. So page, prePage, nextPage, firstPage, lastPage and totalPages can disagree if the
     * source values do. Each int starts at 0 and each boolean at false.
     */
    private int endRow;
    private int limit;
    private int nextPage;
    private int offset;
    private int page;


    private int startRow;

    private int totalPages;
    private boolean firstPage;

    private boolean hasNextPage;
    private boolean hasPrePage;
    private boolean lastPage;
    /**
     * The accessors pass the same list reference in and out, and it is null until set.
     */
    private List<Integer> slider;
    private int prePage;
    private String type;

    public String getBasicInfo() {
        return basicInfo;
    }

    public long getDataCacheTime() {
        return dataCacheTime;
    }

    public int getEndRow() {
        return endRow;
    }

    public int getLimit() {
        return limit;
    }

    public String getMessage() {
        return message;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getOffset() {
        return offset;
    }

    public int getPage() {
        return page;
    }

    public String getPalmStatus() {
        return palmStatus;
    }

    public int getPrePage() {
        return prePage;
    }

    public List<QuestionItemDTO> getQuestionItem() {
        return questionItem;
    }

    public String getResult() {
        return result;
    }

    public List<Integer> getSlider() {
        return slider;
    }

    public int getStartRow() {
        return startRow;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getType() {
        return type;
    }

    public String getVipMark() {
        return vipMark;
    }

    public boolean isFirstPage() {
        return firstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public boolean isHasPrePage() {
        return hasPrePage;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isNeedUpdata() {
        return needUpdata;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setDataCacheTime(long dataCacheTime) {
        this.dataCacheTime = dataCacheTime;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedUpdata(boolean needUpdata) {
        this.needUpdata = needUpdata;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPalmStatus(String palmStatus) {
        this.palmStatus = palmStatus;
    }

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setQuestionItem(List<QuestionItemDTO> questionItem) {
        this.questionItem = questionItem;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSlider(List<Integer> slider) {
        this.slider = slider;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVipMark(String vipMark) {
        this.vipMark = vipMark;
    }

    /**
     * One entry of a multi-layout list, whose view type comes from picType; the constants below
     * give the values 1 to 3 names.
     */
    public static class QuestionItemDTO implements MultiItemEntity {
        /**
         * getItemType does not look these constants up; it returns the parsed picType as it is. So
         * an item matches ITEM_VIEW_2 only when picType is "2", and a picType of "7" yields 7,
         * which no constant names.
         */
        public static final int ITEM_VIEW_1 = 1;
        public static final int ITEM_VIEW_2 = 2;
        public static final int ITEM_VIEW_3 = 3;

        private String desc;
        private String feeMark;
        private String functionMark;
        private String hotType;
        private String imgUrl;
        private String picType;
        private String privilegeMark;
        private String skipId;
        private String title;
        private String vipMarkImgUrl;


        public String getDesc() {
            return desc;
        }

        public String getFeeMark() {
            return feeMark;
        }

        public String getFunctionMark() {
            return functionMark;
        }

        public String getHotType() {
            return hotType;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        @Override
        public int getItemType() {
            PrefShare.getInstance().getVipMark();
            // Integer.parseInt throws NumberFormatException when picType is null, empty, padded
            // with spaces or not a decimal integer. Every item must therefore carry a numeric
            // picType before the list asks for its type. For example, "3" gives 3, and "03" also
            // gives 3.
            return Integer.parseInt(getPicType());
        }

        public String getPicType() {
            return picType;
        }

        public String getPrivilegeMark() {
            return privilegeMark;
        }

        public String getSkipId() {
            return skipId;
        }

        public String getTitle() {
            return title;
        }

        public String getVipMarkImgUrl() {
            return vipMarkImgUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFeeMark(String feeMark) {
            this.feeMark = feeMark;
        }

        public void setFunctionMark(String functionMark) {
            this.functionMark = functionMark;
        }

        public void setHotType(String hotType) {
            this.hotType = hotType;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * No check happens here; the value is parsed only later in getItemType, so a bad string
         * fails then, not when it is set.
         */
        public void setPicType(String picType) {
            this.picType = picType;
        }

        public void setPrivilegeMark(String privilegeMark) {
            this.privilegeMark = privilegeMark;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVipMarkImgUrl(String vipMarkImgUrl) {
            this.vipMarkImgUrl = vipMarkImgUrl;
        }
    }
}
