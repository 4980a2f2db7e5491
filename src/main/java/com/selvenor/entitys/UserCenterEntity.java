/*
 * Holds user-profile values as strings (name, sex, birthday, head image, protocol text fields and
 * a VIP mark), plus a cache time and a list of ItemsDTO entries. Each is filled and read through
 * plain accessors with no checks. ItemsDTO is a separate holder for one list entry, with its own
 * type, pop-up text, image and h5Url strings and a long update time. The list reference is the
 * only link between the two levels; no value is copied or derived across them.
 */
package com.selvenor.entitys;

import java.util.List;

public class UserCenterEntity {

    /**
     * The accessors for this field are named getaCancleSubscribeMark and setaCancleSubscribeMark,
     * with a lowercase a. Renaming the field therefore means renaming both methods and every
     * caller.
     */
    private String aCancleSubscribeMark;
    private String result;
    private String message;
    private String headImg;
    private String name;
    private String sex;
    /**
     * Birthday is a plain string; no date parsing or format check happens here.
     */
    private String birthday;
    private String serviceProtocol;
    private String privacyProtocol;
    private String itemTitle;
    private String vipMark;

    /**
     * Kept as a raw long with no unit conversion here; a new instance holds 0.
     */
    private long dataCacheTime;
    /**
     * getItems hands back this same list, not a copy, and it is null until setItems runs.
     */
    private List<ItemsDTO> items;
    private String vipSetEnterImgUrl;

    public String getBirthday() {
        return birthday;
    }

    public long getDataCacheTime() {
        return dataCacheTime;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public String getResult() {
        return result;
    }

    public String getServiceProtocol() {
        return serviceProtocol;
    }

    public String getSex() {
        return sex;
    }

    public String getVipMark() {
        return vipMark;
    }

    public String getVipSetEnterImgUrl() {
        return vipSetEnterImgUrl;
    }

    public String getaCancleSubscribeMark() {
        return aCancleSubscribeMark;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDataCacheTime(long dataCacheTime) {
        this.dataCacheTime = dataCacheTime;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivacyProtocol(String privacyProtocol) {
        this.privacyProtocol = privacyProtocol;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServiceProtocol(String serviceProtocol) {
        this.serviceProtocol = serviceProtocol;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setVipMark(String vipMark) {
        this.vipMark = vipMark;
    }

    public void setVipSetEnterImgUrl(String vipSetEnterImgUrl) {
        this.vipSetEnterImgUrl = vipSetEnterImgUrl;
    }

    public void setaCancleSubscribeMark(String aCancleSubscribeMark) {
        this.aCancleSubscribeMark = aCancleSubscribeMark;
    }

    /**
     * One entry of the items list. Every field is independent and unchecked, so which fields are
     * filled can differ from one entry to the next.
     */
    public static class ItemsDTO {

        private String type;
        private String popTitle;
        private String popAccount;
        private String imgUrl;
        private String contactDesc;
        /**
         * Kept exactly as given; this class does no URL parsing or validation.
         */
        private String h5Url;
        /**
         * Stored as a long with no conversion, and 0 in a new instance.
         */
        private long lastUpdateTime;

        public String getContactDesc() {
            return contactDesc;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getPopAccount() {
            return popAccount;
        }

        public String getPopTitle() {
            return popTitle;
        }

        public String getType() {
            return type;
        }

        public void setContactDesc(String contactDesc) {
            this.contactDesc = contactDesc;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPopAccount(String popAccount) {
            this.popAccount = popAccount;
        }

        public void setPopTitle(String popTitle) {
            this.popTitle = popTitle;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
