/*
 * Holds a flat set of text values plus a list of StarItemDTO entries, each only stored and
 * returned through getter and setter pairs with no checks or derived values. Every field is null
 * until its setter runs, and the nested DTO is a separate record type that the outer list holds.
 */
package com.selvenor.entitys;

import java.util.List;

public class LuckyDetailEntity {

    private String dayNotice;
    private String generalTxt;
    private String luckyColor;
    private String luckyNum;
    private String luckyTime;
    /**
     * Declared as Object rather than String, so whatever was stored comes back untyped; callers
     * must check its runtime type with instanceof before casting.
     */
    private Object luckyTitle;
    private String message;
    /**
     * Kept as a String, so a caller testing it must compare with equals, not ==, and no numeric
     * range is enforced.
     */
    private String result;
    private List<StarItemDTO> starItem;
    private String summaryStar;

    public String getDayNotice() {
        return dayNotice;
    }

    public String getGeneralTxt() {
        return generalTxt;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getLuckyNum() {
        return luckyNum;
    }

    public String getLuckyTime() {
        return luckyTime;
    }

    public Object getLuckyTitle() {
        return luckyTitle;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; null until setStarItem runs.
     */
    public List<StarItemDTO> getStarItem() {
        return starItem;
    }

    public String getSummaryStar() {
        return summaryStar;
    }

    public void setDayNotice(String dayNotice) {
        this.dayNotice = dayNotice;
    }

    public void setGeneralTxt(String generalTxt) {
        this.generalTxt = generalTxt;
    }

    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyNum(String luckyNum) {
        this.luckyNum = luckyNum;
    }

    public void setLuckyTime(String luckyTime) {
        this.luckyTime = luckyTime;
    }

    public void setLuckyTitle(Object luckyTitle) {
        this.luckyTitle = luckyTitle;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStarItem(List<StarItemDTO> starItem) {
        this.starItem = starItem;
    }

    public void setSummaryStar(String summaryStar) {
        this.summaryStar = summaryStar;
    }

    /**
     * Static nested, so instances need no outer LuckyDetailEntity and can be built on their own;
     * all four fields are plain Strings with no checks.
     */
    public static class StarItemDTO {

        private String contentDsc;
        private String indexDsc;
        private String star;
        private String type;

        public String getContentDsc() {
            return contentDsc;
        }

        public String getIndexDsc() {
            return indexDsc;
        }

        public String getStar() {
            return star;
        }

        public String getType() {
            return type;
        }

        public void setContentDsc(String contentDsc) {
            this.contentDsc = contentDsc;
        }

        public void setIndexDsc(String indexDsc) {
            this.indexDsc = indexDsc;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
