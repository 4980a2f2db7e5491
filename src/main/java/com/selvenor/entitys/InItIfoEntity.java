/*
 * Holds a response made of menu and feature switch strings, comment pop-up settings, ad marks for
 * three screens, transition page URLs and button text, a product list, a version update record, a
 * result, a message and an integer user id. Gson fills it by field name, and only the update
 * record's "new" key is renamed. Several fields sit after the nested classes at the bottom; this
 * changes nothing for Java or Gson, since declaration order plays no part in the mapping.
 */
package com.selvenor.entitys;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InItIfoEntity implements Serializable {

    /**
     * The menu, pop-up and switch flags are raw strings, null until set, and callers compare their
     * text rather than booleans.
     */
    private String palmMenu;
    private String comentPop;

    /**
     * comentStartNum is stored as a String, so any numeric use needs parsing: "4" gives 4 through
     * Integer.parseInt, while null or blank text throws NumberFormatException.
     */
    private String comentStartNum;

    private String articleMenu;
    private String luckyMenu;
    private String subscribeSwitch;

    /**
     * Each ad mark is stored independently of adSwitch; the class applies no precedence between
     * them.
     */
    private String analyseAdMark;
    private String resultAdMark;
    private String homePageAdMark;

    private String adSwitch;

    public String getAdSwitch() {
        return adSwitch;
    }

    public String getAnalyseAdMark() {
        return analyseAdMark;
    }



    public String getArticleMenu() {
        return articleMenu;
    }

    public String getComentPop() {
        return comentPop;
    }

    public String getComentStartNum() {
        return comentStartNum;
    }

    public String getHomePageAdMark() {
        return homePageAdMark;
    }

    public String getLuckyMenu() {
        return luckyMenu;
    }

    /**
     * getMessage and several accessors above read fields declared at the end of the class, which
     * Java resolves whatever the declaration order.
     */
    public String getMessage() {
        return message;
    }

    public String getPalmMenu() {
        return palmMenu;
    }

    public List<ProductItemDTO> getProductItem() {
        return productItem;
    }

    public String getProductLaunchMark() {
        return productLaunchMark;
    }

    public String getResult() {
        return result;
    }

    public String getResultAdMark() {
        return resultAdMark;
    }

    public String getSubscribeSwitch() {
        return subscribeSwitch;
    }

    public String getTransitionPageButtonDesc() {
        return transitionPageButtonDesc;
    }

    public String getTransitionPageDefaultUrl() {
        return transitionPageDefaultUrl;
    }

    public String getTransitionPageUrl() {
        return transitionPageUrl;
    }

    /**
     * userId is an int, so it reads 0 until set or when the JSON omits it; HomePageEntity keeps
     * its userId as a String.
     */
    public int getUserId() {
        return userId;
    }

    /**
     * The accessor names keep the underscore of version_update, so bean-style tools see a property
     * named version_update.
     */
    public VersionUpdateDTO getVersion_update() {
        return version_update;
    }

    public void setAdSwitch(String adSwitch) {
        this.adSwitch = adSwitch;
    }

    public void setAnalyseAdMark(String analyseAdMark) {
        this.analyseAdMark = analyseAdMark;
    }



    public void setArticleMenu(String articleMenu) {
        this.articleMenu = articleMenu;
    }

    public void setComentPop(String comentPop) {
        this.comentPop = comentPop;
    }

    public void setComentStartNum(String comentStartNum) {
        this.comentStartNum = comentStartNum;
    }

    public void setHomePageAdMark(String homePageAdMark) {
        this.homePageAdMark = homePageAdMark;
    }

    public void setLuckyMenu(String luckyMenu) {
        this.luckyMenu = luckyMenu;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPalmMenu(String palmMenu) {
        this.palmMenu = palmMenu;
    }

    public void setProductItem(List<ProductItemDTO> productItem) {
        this.productItem = productItem;
    }

    public void setProductLaunchMark(String productLaunchMark) {
        this.productLaunchMark = productLaunchMark;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultAdMark(String resultAdMark) {
        this.resultAdMark = resultAdMark;
    }

    public void setSubscribeSwitch(String subscribeSwitch) {
        this.subscribeSwitch = subscribeSwitch;
    }

    public void setTransitionPageButtonDesc(String transitionPageButtonDesc) {
        this.transitionPageButtonDesc = transitionPageButtonDesc;
    }

    public void setTransitionPageDefaultUrl(String transitionPageDefaultUrl) {
        this.transitionPageDefaultUrl = transitionPageDefaultUrl;
    }

    public void setTransitionPageUrl(String transitionPageUrl) {
        this.transitionPageUrl = transitionPageUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVersion_update(VersionUpdateDTO version_update) {
        this.version_update = version_update;
    }

    /**
     * Describes one version update entry with an int id, a disabled flag held as an int, text
     * fields and a boolean new flag. No code here links disabled, newX and version.
     */
    public static class VersionUpdateDTO implements Serializable {

        private String c;
        private String ch;

        /**
         * id and disabled are ints that default to 0 when absent, so a 0 cannot be told apart from
         * a missing value.
         */
        private int id;
        private String title;
        private String type;
        private String url;
        private String content;
        /**
         * version is a String, so comparing versions as text orders "1.10" before "1.9"; a numeric
         * comparison needs the parts split and parsed.
         */
        private String version;
        private int disabled;
        // "new" is a Java keyword, so the JSON key is mapped explicitly
        @SerializedName("new")
        private boolean newX;

        public String getC() {
            return c;
        }

        public String getCh() {
            return ch;
        }

        public String getContent() {
            return content;
        }

        public int getDisabled() {
            return disabled;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        /**
         * The boolean getter uses the is prefix, so the bean property is newX while the JSON key
         * stays new.
         */
        public boolean isNewX() {
            return newX;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setCh(String ch) {
            this.ch = ch;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setNewX(boolean newX) {
            this.newX = newX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * ProductItemDTO holds the same nine product fields as HomePageEntity's section item, without
     * vipMarkImgUrl. It does not implement MultiItemEntity, so its picType is never turned into an
     * item type here.
     */
    public static class ProductItemDTO implements Serializable {

        private String desc;
        private String feeMark;
        private String functionMark;
        private String hotType;
        private String imgUrl;
        private String picType;
        private String privilegeMark;
        private String skipId;
        private String title;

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
    }

    /**
     * productItem is null, not empty, until set, so callers iterating it need a null check.
     */
    private List<ProductItemDTO> productItem;
    private String productLaunchMark;
    private String result;
    private String transitionPageButtonDesc;
    private String transitionPageDefaultUrl;
    /**
     * transitionPageUrl and transitionPageDefaultUrl are separate fields. The class never falls
     * back from one to the other, so callers choose which one to use.
     */
    private String transitionPageUrl;
    private int userId;
    private VersionUpdateDTO version_update;
    private String message;
}
