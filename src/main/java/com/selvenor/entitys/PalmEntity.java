/*
 * Holds a large record that mixes paging counters (page, offset, limit, row and page totals, with
 * first, last, next and previous flags), display text and links, and three lists of nested
 * Serializable DTOs for function images, image items and product items. Values only pass through
 * getters and setters. No method derives one field from another, so callers must keep the paging
 * fields consistent themselves. A public localData flag and a dataCacheTime value sit beside the
 * other fields and appear in toString and in Java serialization like the rest.
 */
package com.selvenor.entitys;

import java.io.Serializable;
import java.util.List;

public class PalmEntity implements Serializable {

    /**
     * Public and also given a getter and setter, so it can be changed either way; it starts false,
     * and nothing in this class sets it to true.
     */
    public boolean localData = false;

    /**
     * Every String and List field below starts null and every int and boolean starts at its Java
     * default until its setter runs; only localData and dataCacheTime have explicit initial
     * values.
     */
    private String appleProductId;
    private String buttonControl;
    private String buttonDesc;
    private String contentDesc;
    /**
     * Explicitly 0, which matches the long default; getDataCacheTime returns 0 until
     * setDataCacheTime runs, and no unit or clock is applied here.
     */
    private long dataCacheTime = 0;
    private int endRow;
    private String feeContent;
    /**
     * firstPage, lastPage, hasNextPage and hasPrePage are four separate flags, and setting page
     * does not update them. For example, page 3 of totalPages 3 needs lastPage true and
     * hasNextPage false set by hand.
     */
    private boolean firstPage;
    /**
     * Holds FuctionImgItemDTO entries, which implement Serializable so that serializing this
     * object with a filled list does not fail with NotSerializableException.
     */
    private List<FuctionImgItemDTO> fuctionImgItem;
    private boolean hasNextPage;
    private boolean hasPrePage;
    private String imageBottom;
    private String imageTop;
    private List<ImgItemDTO> imgItem;
    private boolean lastPage;
    /**
     * limit and offset are plain ints with no check, so a zero or negative limit is stored as
     * given. totalPages is not recomputed from totalCount and limit: 25 items at limit 10 gives 3
     * pages only if setTotalPages(3) is called.
     */
    private int limit;
    private String message;
    private int nextPage;
    private int offset;
    private int page;
    private int prePage;
    private String privacyProtocol;
    private String productListDisplay;
    /**
     * result is a String in this class, so compare it with equals; it is null until setResult
     * runs.
     */
    private String result;
    private String serviceProtocol;
    /**
     * startRow and endRow are stored independently; nothing checks startRow <= endRow or relates
     * them to offset and page.
     */
    private int startRow;
    private String titleDesc;
    private int totalCount;
    private int totalPages;
    private String transitionPageUrl;
    private String transitionPageVideoUrl;
    private String vipMark;
    /**
     * The Integers are boxed, so elements can be null, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private List<Integer> slider;
    private List<ItemsDTO> items;


    public String getAppleProductId() {
        return appleProductId;
    }

    public String getButtonControl() {
        return buttonControl;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getContentDesc() {
        return contentDesc;
    }

    public long getDataCacheTime() {
        return dataCacheTime;
    }

    public int getEndRow() {
        return endRow;
    }

    public String getFeeContent() {
        return feeContent;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this object;
     * null until set.
     */
    public List<FuctionImgItemDTO> getFuctionImgItem() {
        return fuctionImgItem;
    }

    public String getImageBottom() {
        return imageBottom;
    }

    public String getImageTop() {
        return imageTop;
    }

    public List<ImgItemDTO> getImgItem() {
        return imgItem;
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

    public int getPrePage() {
        return prePage;
    }

    public String getPrivacyProtocol() {
        return privacyProtocol;
    }

    public String getProductListDisplay() {
        return productListDisplay;
    }

    public String getResult() {
        return result;
    }

    public String getServiceProtocol() {
        return serviceProtocol;
    }

    public int getStartRow() {
        return startRow;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getTransitionPageUrl() {
        return transitionPageUrl;
    }

    public String getTransitionPageVideoUrl() {
        return transitionPageVideoUrl;
    }

    public String getVipMark() {
        return vipMark;
    }

    /**
     * The boolean getters use the is prefix, so JavaBeans introspection reports these properties
     * as firstPage, hasNextPage, hasPrePage and lastPage.
     */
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

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setButtonControl(String buttonControl) {
        this.buttonControl = buttonControl;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
    }

    public void setDataCacheTime(long dataCacheTime) {
        this.dataCacheTime = dataCacheTime;
    }

    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }

    public void setFeeContent(String feeContent) {
        this.feeContent = feeContent;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setFuctionImgItem(List<FuctionImgItemDTO> fuctionImgItem) {
        this.fuctionImgItem = fuctionImgItem;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public void setImageBottom(String imageBottom) {
        this.imageBottom = imageBottom;
    }

    public void setImageTop(String imageTop) {
        this.imageTop = imageTop;
    }

    public void setImgItem(List<ImgItemDTO> imgItem) {
        this.imgItem = imgItem;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Sits among the setters even though localData is public; writing the field directly has the
     * same effect and skips this method.
     */
    public void setLocalData(boolean localData) {
        this.localData = localData;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setPrePage(int prePage) {
        this.prePage = prePage;
    }

    public void setPrivacyProtocol(String privacyProtocol) {
        this.privacyProtocol = privacyProtocol;
    }

    public void setProductListDisplay(String productListDisplay) {
        this.productListDisplay = productListDisplay;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setServiceProtocol(String serviceProtocol) {
        this.serviceProtocol = serviceProtocol;
    }

    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTransitionPageUrl(String transitionPageUrl) {
        this.transitionPageUrl = transitionPageUrl;
    }

    public void setTransitionPageVideoUrl(String transitionPageVideoUrl) {
        this.transitionPageVideoUrl = transitionPageVideoUrl;
    }

    public void setVipMark(String vipMark) {
        this.vipMark = vipMark;
    }

    public List<Integer> getSlider() {
        return slider;
    }

    public void setSlider(List<Integer> slider) {
        this.slider = slider;
    }

    public boolean isLocalData() {
        return localData;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    /**
     * Lists every field, including localData; a new field must be added here too. The nested DTOs
     * do not override toString, so list contents print as ClassName@hash, e.g.
     * "[com.selvenor.entitys.PalmEntity$ImgItemDTO@1b6d3586]".
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as 'null', e.g.
        // message='null'; numeric and boolean fields print bare.
        return "PalmEntity{" +
                "localData=" + localData +
                ", slider=" + slider +
                ", hasPrePage=" + hasPrePage +
                ", dataCacheTime=" + dataCacheTime +
                ", lastPage=" + lastPage +
                ", nextPage=" + nextPage +
                ", imageBottom='" + imageBottom + '\'' +
                ", serviceProtocol='" + serviceProtocol + '\'' +
                ", productListDisplay='" + productListDisplay + '\'' +
                ", imgItem=" + imgItem +
                ", totalCount=" + totalCount +
                ", result='" + result + '\'' +
                ", vipMark='" + vipMark + '\'' +
                ", buttonControl='" + buttonControl + '\'' +
                ", limit=" + limit +
                ", fuctionImgItem=" + fuctionImgItem +
                ", feeContent='" + feeContent + '\'' +
                ", titleDesc='" + titleDesc + '\'' +
                ", startRow=" + startRow +
                ", offset=" + offset +
                ", prePage=" + prePage +
                ", hasNextPage=" + hasNextPage +
                ", endRow=" + endRow +
                ", message='" + message + '\'' +
                ", contentDesc='" + contentDesc + '\'' +
                ", privacyProtocol='" + privacyProtocol + '\'' +
                ", firstPage=" + firstPage +
                ", buttonDesc='" + buttonDesc + '\'' +
                ", totalPages=" + totalPages +
                ", imageTop='" + imageTop + '\'' +
                ", appleProductId='" + appleProductId + '\'' +
                ", page=" + page +
                ", items=" + items +
                '}';
    }

    /**
     * Static nested and Serializable; holds an image string and a long lastUpdateTime, which is 0
     * until set.
     */
    public static class FuctionImgItemDTO implements Serializable {

        private String img;
        private long lastUpdateTime;

        public String getImg() {
            return img;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    /**
     * Static nested and Serializable; its fields mix String media references, an int type that is
     * 0 until set and a long lastUpdateTime, with no validation of any of them.
     */
    public static class ImgItemDTO implements Serializable {

        private String localVideo;
        private String img;
        /**
         * The accessors are named getPBanTitle and setPBanTitle. Because the first two letters
         * after get are uppercase, JavaBeans introspection keeps the property name as PBanTitle,
         * not pBanTitle, which matters to any getter-based mapper.
         */
        private String pBanTitle;
        private String pBanSubTitle;
        /**
         * stopTime is held as a String, so any time it carries is unparsed text, and nothing
         * compares it with lastUpdateTime.
         */
        private String stopTime;
        private String video;
        private int type;
        private long lastUpdateTime;

        public String getLocalVideo() {
            return localVideo;
        }

        public String getImg() {
            return img;
        }

        public String getPBanTitle() {
            return pBanTitle;
        }

        public String getPBanSubTitle() {
            return pBanSubTitle;
        }

        public String getStopTime() {
            return stopTime;
        }

        public String getVideo() {
            return video;
        }

        public int getType() {
            return type;
        }

        public long getLastUpdateTime() {
            return lastUpdateTime;
        }

        public void setLocalVideo(String localVideo) {
            this.localVideo = localVideo;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPBanTitle(String pBanTitle) {
            this.pBanTitle = pBanTitle;
        }

        public void setPBanSubTitle(String pBanSubTitle) {
            this.pBanSubTitle = pBanSubTitle;
        }

        public void setStopTime(String stopTime) {
            this.stopTime = stopTime;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setLastUpdateTime(long lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    /**
     * Static nested and Serializable; each product value, including price, is a String. A caller
     * doing arithmetic must parse it, e.g. new BigDecimal(getProductPrice()), which throws
     * NumberFormatException on non-numeric text.
     */
    public static class ItemsDTO implements Serializable {

        private String productType;
        private String productId;
        private String productPrice;
        private String productDesc;
        private String productUnit;
        private String productFeeMark;
        private String productMark;

        public String getProductType() {
            return productType;
        }

        public String getProductId() {
            return productId;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductUnit() {
            return productUnit;
        }

        public String getProductFeeMark() {
            return productFeeMark;
        }

        public String getProductMark() {
            return productMark;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductUnit(String productUnit) {
            this.productUnit = productUnit;
        }

        public void setProductFeeMark(String productFeeMark) {
            this.productFeeMark = productFeeMark;
        }

        public void setProductMark(String productMark) {
            this.productMark = productMark;
        }


    }
}
