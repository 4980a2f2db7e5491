/*
 * Holds one flat record of seventeen String values and one int user id, each exposed through a
 * plain getter and setter pair with no validation, conversion or defaults of its own. Setters
 * store exactly the value passed, null included, and getters hand it back unchanged, so every rule
 * about what a value means or which values are allowed lives in the code that fills or reads the
 * record. Nothing here ties one field to another, so the fields can be set in any order.
 */
package com.selvenor.entitys;

public class InitSdkEntity {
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

    /**
     * The value stays a String even though the name suggests a count, so a caller that needs a
     * number must parse it and handle null or non-numeric text itself.
     */
    public String getComentStartNum() {
        return comentStartNum;
    }

    public String getFeeContent() {
        return feeContent;
    }

    public String getHomePageAdMark() {
        return homePageAdMark;
    }

    /**
     * The flag is a String rather than a boolean, so readers compare the text themselves; a record
     * that was never filled returns null here.
     */
    public String getIsIntegrateAFSDK() {
        return isIntegrateAFSDK;
    }

    public String getLuckyMenu() {
        return luckyMenu;
    }

    public String getMessage() {
        return message;
    }

    public String getPalmMenu() {
        return palmMenu;
    }

    public String getPopViewCancelJump() {
        return popViewCancelJump;
    }

    public String getPrivateProtocol() {
        return privateProtocol;
    }

    public String getResult() {
        return result;
    }

    public String getResultAdMark() {
        return resultAdMark;
    }

    public String getServiceProtocol() {
        return serviceProtocol;
    }

    public String getSubscribeSwitch() {
        return subscribeSwitch;
    }

    /**
     * Because userId is a primitive int, a record whose id was never set returns 0 rather than
     * null, which cannot be told apart from an explicit 0.
     */
    public int getUserId() {
        return userId;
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

    public void setFeeContent(String feeContent) {
        this.feeContent = feeContent;
    }

    public void setHomePageAdMark(String homePageAdMark) {
        this.homePageAdMark = homePageAdMark;
    }

    public void setIsIntegrateAFSDK(String isIntegrateAFSDK) {
        this.isIntegrateAFSDK = isIntegrateAFSDK;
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

    public void setPopViewCancelJump(String popViewCancelJump) {
        this.popViewCancelJump = popViewCancelJump;
    }

    public void setPrivateProtocol(String privateProtocol) {
        this.privateProtocol = privateProtocol;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultAdMark(String resultAdMark) {
        this.resultAdMark = resultAdMark;
    }

    public void setServiceProtocol(String serviceProtocol) {
        this.serviceProtocol = serviceProtocol;
    }

    public void setSubscribeSwitch(String subscribeSwitch) {
        this.subscribeSwitch = subscribeSwitch;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The fields are declared after the accessors; until a setter runs, the String fields are null
     * and userId is 0.
     */
    private int  userId;
    private String isIntegrateAFSDK;
    private String privateProtocol;
    private String serviceProtocol;
    /**
     * adSwitch and subscribeSwitch are kept as raw text like the other fields, so the class does
     * not restrict them to any fixed set of values.
     */
    private String adSwitch;
    private String subscribeSwitch;
    private String comentStartNum;
    private String feeContent;
    private String comentPop;
    private String popViewCancelJump;
    private String result;
    private String message;
    private String homePageAdMark;
    private String resultAdMark;
    private String analyseAdMark;
    private String palmMenu;
    private String articleMenu;
    private String luckyMenu;


}
