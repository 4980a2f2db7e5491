/*
 * Models a home page response: display control strings, a result and message, VIP marker and
 * image, a user id, a banner list, grouped home sections and title entries, plus a cache timestamp
 * and an update flag. Gson maps JSON onto the fields. The nested HomeItemDTO.ItemDTO feeds a
 * multi-type list adapter by turning its picType string into an item type. The entity is
 * Serializable with a fixed serialVersionUID, and every nested DTO is Serializable too, because
 * default serialization needs it of each object reachable through non-transient fields. A copy
 * restored by Java serialization has err null, since that field is transient.
 */
package com.selvenor.entitys;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomePageEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits; changing it makes stored copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = 123456789L;

    /**
     * dataCacheTime defaults to 0 until set; the class stores it without interpreting it, so
     * callers decide its unit.
     */
    private long dataCacheTime;

    /**
     * The four control flags are raw strings, each null until set, and callers compare their text.
     */
    private String edgeControl;
    private String palmStatus;
    private String statusControl;
    private String photoControl;



    private String message;
    /**
     * result is a String here, unlike the int result of BabyTogetherEntity and ChooseTopicEntity,
     * so success checks compare text.
     */
    private String result;
    /**
     * vipMark and vipHomeEnterImgUrl are independent strings; nothing in this class ties showing
     * the image to the mark's value.
     */
    private String vipMark;
    private String vipHomeEnterImgUrl;

    /**
     * userId is a String here, while InItIfoEntity stores its userId as an int.
     */
    private String userId;

    /**
     * bannerItem, homeItem and titleItem are null rather than empty when unset, so iterating them
     * needs a null check.
     */
    private List<BannerItemDTO> bannerItem;
    private String basicInfo;
    private List<HomeItemDTO> homeItem;
    private List<TitleItemDTO> titleItem;
    /**
     * needupdata is read through isNeedupdata and stays false when the JSON omits it, because Gson
     * allocates the object without a constructor and leaves primitive defaults.
     */
    private boolean needupdata;
    /**
     * err is final and assigned only in the constructor, so it cannot change after creation.
     * It is transient: Gson neither reads nor writes it (Gson cannot open Throwable's fields on
     * JDK 17, which made every parse of this entity fail).
     */
    final private transient Throwable err;

    /**
     * This is the only constructor, and there is no no-argument one. Gson therefore allocates
     * instances without running it, which leaves err null.
     */
    public HomePageEntity(Throwable err) {
        this.err = err;
    }

    public List<BannerItemDTO> getBannerItem() {
        return bannerItem;
    }

    public String getBasicInfo() {
        return basicInfo;
    }

    public long getDataCacheTime() {
        return dataCacheTime;
    }

    public String getEdgeControl() {
        return edgeControl;
    }

    /**
     * Returns the Throwable given to the constructor. Instances built by Gson report null here, so
     * a non-null value appears only on an entity created in code with a non-null argument.
     */
    public Throwable getErr() {
        return err;
    }

    public List<HomeItemDTO> getHomeItem() {
        return homeItem;
    }

    public String getMessage() {
        return message;
    }

    public String getPalmStatus() {
        return palmStatus;
    }

    public String getPhotoControl() {
        return photoControl;
    }

    public String getResult() {
        return result;
    }

    public String getStatusControl() {
        return statusControl;
    }

    public List<TitleItemDTO> getTitleItem() {
        return titleItem;
    }

    public String getUserId() {
        return userId;
    }

    public String getVipHomeEnterImgUrl() {
        return vipHomeEnterImgUrl;
    }

    public String getVipMark() {
        return vipMark;
    }

    public boolean isNeedupdata() {
        return needupdata;
    }

    public void setBannerItem(List<BannerItemDTO> bannerItem) {
        this.bannerItem = bannerItem;
    }

    public void setBasicInfo(String basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setDataCacheTime(long dataCacheTime) {
        this.dataCacheTime = dataCacheTime;
    }

    public void setEdgeControl(String edgeControl) {
        this.edgeControl = edgeControl;
    }

    public void setHomeItem(List<HomeItemDTO> homeItem) {
        this.homeItem = homeItem;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedupdata(boolean needupdata) {
        this.needupdata = needupdata;
    }

    public void setPalmStatus(String palmStatus) {
        this.palmStatus = palmStatus;
    }

    public void setPhotoControl(String photoControl) {
        this.photoControl = photoControl;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStatusControl(String statusControl) {
        this.statusControl = statusControl;
    }

    public void setTitleItem(List<TitleItemDTO> titleItem) {
        this.titleItem = titleItem;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipHomeEnterImgUrl(String vipHomeEnterImgUrl) {
        this.vipHomeEnterImgUrl = vipHomeEnterImgUrl;
    }

    public void setVipMark(String vipMark) {
        this.vipMark = vipMark;
    }

    public static class BannerItemDTO implements Serializable {
        private String bannerType;
        private String feeMark;
        private String functionMark;
        private String imgUrl;
        /**
         * lastUpdateTime and skipUrl are typed Object, so Gson fills them with whatever JSON type
         * arrives (a String, a number as Double, a map or a list). Callers must check the runtime
         * type before use.
         */
        private Object lastUpdateTime;
        private String privilegeMark;
        private String skipId;

        private Object skipUrl;

        public String getBannerType() {
            return bannerType;
        }

        public String getFeeMark() {
            return feeMark;
        }

        public String getFunctionMark() {
            return functionMark;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public Object getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getPrivilegeMark() {
            return privilegeMark;
        }

        public String getSkipId() {
            return skipId;
        }

        public Object getSkipUrl() {
            return skipUrl;
        }

        public void setBannerType(String bannerType) {
            this.bannerType = bannerType;
        }

        public void setFeeMark(String feeMark) {
            this.feeMark = feeMark;
        }

        public void setFunctionMark(String functionMark) {
            this.functionMark = functionMark;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLastUpdateTime(Object lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setPrivilegeMark(String privilegeMark) {
            this.privilegeMark = privilegeMark;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public void setSkipUrl(Object skipUrl) {
            this.skipUrl = skipUrl;
        }
    }

    public static class HomeItemDTO implements Serializable {
        @SerializedName("order")
        private String order;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        /**
         * item holds this section's entries; each entry picks its own list layout through
         * getItemType.
         */
        @SerializedName("item")
        private List<ItemDTO> item;

        public List<ItemDTO> getItem() {
            return item;
        }

        public String getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setItem(List<ItemDTO> item) {
            this.item = item;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * ItemDTO is both Serializable and a MultiItemEntity, so the same object can be saved with
         * its parent and handed straight to a multi-type adapter.
         */
        public static class ItemDTO implements Serializable, MultiItemEntity {

            @SerializedName("desc")
            private String desc;
            @SerializedName("feeMark")
            private String feeMark;
            @SerializedName("functionMark")
            private String functionMark;
            @SerializedName("hotType")
            private String hotType;
            @SerializedName("imgUrl")
            private String imgUrl;
            @SerializedName("privilegeMark")
            private String privilegeMark;
            @SerializedName("skipId")
            private String skipId;
            @SerializedName("title")
            private String title;

            @SerializedName("vipMarkImgUrl")
            private String vipMarkImgUrl;

            /**
             * picType is kept as a string but must hold a decimal integer, because getItemType
             * parses it.
             */
            @SerializedName("picType")
            private String picType;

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
                // Parses picType on every call: "2" yields item type 2, while a null, empty or
                // non-numeric picType throws NumberFormatException.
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

    /**
     * TitleItemDTO has the same order, title and type keys as HomeItemDTO but no item list, so it
     * carries only those three strings.
     */
    public static class TitleItemDTO implements Serializable {

        /**
         * order is a String, so sorting entries by it compares text and puts "10" before "9"
         * unless callers parse it first.
         */
        @SerializedName("order")
        private String order;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private String type;

        public String getOrder() {
            return order;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
