/*
 * Carries one announcement record: an id, image and H5 page URLs, an iOS jump value, fee and
 * product markers, trigger and display flags, and a nested product description. Every field is a
 * String except productInfo, which is a nested ProductInfoDTO. Each accessor stores or returns the
 * reference unchanged, with no checks or defaults. Flags such as whetherShow and triggerType stay
 * as raw text, so callers compare strings rather than booleans or enums.
 */
package com.selvenor.entitys;

public class AnnouncementEntity {
    private String announcementId;
    private String h5Url;
    private String imageUrl;
    private String iosJump;
    private String message;
    /**
     * productFeeMark is a separate field from productInfo.feeMark; setting one leaves the other
     * untouched, so the two can disagree.
     */
    private String productFeeMark;
    private String productId;
    /**
     * productInfo is null until set, so callers must check it before reading its fields. The
     * setter and getter share the object rather than copying it.
     */
    private ProductInfoDTO productInfo;
    /**
     * result is a String here, unlike the int result of BabyTogetherEntity and ChooseTopicEntity,
     * so success checks compare text.
     */
    private String result;
    private String triggerType;
    /**
     * whetherShow is kept as text rather than a boolean and is null until set; its meaning depends
     * entirely on how callers compare it.
     */
    private String whetherShow;

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIosJump() {
        return iosJump;
    }

    public String getMessage() {
        return message;
    }

    public String getProductFeeMark() {
        return productFeeMark;
    }

    public String getProductId() {
        return productId;
    }

    public ProductInfoDTO getProductInfo() {
        return productInfo;
    }

    public String getResult() {
        return result;
    }

    public String getTriggerType() {
        return triggerType;
    }

    public String getWhetherShow() {
        return whetherShow;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIosJump(String iosJump) {
        this.iosJump = iosJump;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductFeeMark(String productFeeMark) {
        this.productFeeMark = productFeeMark;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInfo(ProductInfoDTO productInfo) {
        this.productInfo = productInfo;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public void setWhetherShow(String whetherShow) {
        this.whetherShow = whetherShow;
    }

    /**
     * Being a static nested class, ProductInfoDTO can be created without an AnnouncementEntity. It
     * has the same eight fields as HomePageEntity.HomeItemDTO.ItemDTO but lacks picType and
     * vipMarkImgUrl, so it cannot supply an adapter item type.
     */
    public static class ProductInfoDTO {
        private String desc;
        private String feeMark;
        private String functionMark;
        private String hotType;
        private String imgUrl;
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
}
