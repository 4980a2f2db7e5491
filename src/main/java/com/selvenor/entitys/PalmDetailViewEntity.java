/*
 * Holds a result record: three String lists with curve names, a list of ItemDTO entries, and
 * scalar text and int values, each stored and returned as given with no parsing or checks. Every
 * reference field is null and result is 0 until its setter runs.
 */
package com.selvenor.entitys;

import java.util.List;

public class PalmDetailViewEntity {

    private String beatPercent;
    /**
     * Each curve is a List<String>, so if its entries are numbers they arrive as text and the
     * caller must parse them; nothing here checks that the three curves have equal length.
     */
    private List<String> heartCurve;
    /**
     * Typed Object, so the getter hands back whatever was stored; callers need an instanceof check
     * before treating it as a String.
     */
    private Object imgBase64;
    private List<ItemDTO> item;
    private List<String> lifeCurve;
    private String message;
    /**
     * An int here, while several sibling classes in this package keep result as a String, so the
     * way to compare it differs by class.
     */
    private int result;
    private String star;
    private String title;
    private List<String> wisdomCurve;

    public String getBeatPercent() {
        return beatPercent;
    }

    public List<String> getHeartCurve() {
        return heartCurve;
    }

    public Object getImgBase64() {
        return imgBase64;
    }

    /**
     * Returns the stored list reference, not a copy; edits through it change this object.
     */
    public List<ItemDTO> getItem() {
        return item;
    }

    public List<String> getLifeCurve() {
        return lifeCurve;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public String getStar() {
        return star;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getWisdomCurve() {
        return wisdomCurve;
    }

    public void setBeatPercent(String beatPercent) {
        this.beatPercent = beatPercent;
    }

    public void setHeartCurve(List<String> heartCurve) {
        this.heartCurve = heartCurve;
    }

    public void setImgBase64(Object imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public void setItem(List<ItemDTO> item) {
        this.item = item;
    }

    public void setLifeCurve(List<String> lifeCurve) {
        this.lifeCurve = lifeCurve;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWisdomCurve(List<String> wisdomCurve) {
        this.wisdomCurve = wisdomCurve;
    }

    /**
     * Static nested record for one entry of item; like the outer class it keeps beatPercent and
     * star as Strings, so any percentage or rating stays unparsed text.
     */
    public static class ItemDTO {

        private String beatPercent;
        private String contentDsc;
        private String imgUrl;
        private String indexDsc;
        private String star;
        private String type;

        public String getBeatPercent() {
            return beatPercent;
        }

        public String getContentDsc() {
            return contentDsc;
        }

        public String getImgUrl() {
            return imgUrl;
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

        public void setBeatPercent(String beatPercent) {
            this.beatPercent = beatPercent;
        }

        public void setContentDsc(String contentDsc) {
            this.contentDsc = contentDsc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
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
