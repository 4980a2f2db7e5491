/*
 * Process-wide store of app settings and flags in the default SharedPreferences, reached through a
 * lazily created singleton. Private typed helpers write with commit and read with defaults of 0 or
 * the empty string. Each public key has a save/get pair built on those helpers, and the savers
 * catch and print any exception so that callers see no failure. onDestroy drops the instance, and
 * the next getInstance call builds a new one.
 */
package com.selvenor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.selvenor.base.BaseApplication;

/*
 *      进入APP开屏广告所存状态等数据 时间
 */
public class PrefShare {
    /**
     * Set on the first getInstance call and cleared by onDestroy.
     */
    private static PrefShare prefShare;
    private SharedPreferences preferences;
    private Context context;

    private PrefShare() {
        // Opens the app's default preference file through the context BaseApplication returns, so
        // callers need not pass a context.
        preferences = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    public static PrefShare getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (prefShare == null) {
            synchronized (PrefShare.class) {
                if (prefShare == null) {
                    prefShare = new PrefShare();
                }
            }
        }
        return prefShare;
    }

    /**
     * The save and get helpers are synchronized on the instance, so one thread's edit-and-commit
     * through these methods is not interleaved with another's.
     */
    private synchronized boolean saveInt(String key, int value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt(key, value);

        // commit writes to disk before returning and reports success as a boolean, which the
        // public savers discard.
        return editor.commit();

    }

    private synchronized boolean saveLong(String key, long value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putLong(key, value);

        return editor.commit();

    }


    private synchronized boolean saveString(String key, String value) {

        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(key, value);

        return editor.commit();

    }


    private synchronized boolean saveDouble(String key, double value) {

        // A double is kept as its decimal text, so 2.5 is stored as "2.5" and getDouble parses it
        // back.
        return saveString(key, String.valueOf(value));

    }


    private synchronized int getInt(String key) {

        // A key that was never saved reads as 0, the same as a stored 0.
        return preferences.getInt(key, 0);

    }



    private synchronized Long getLong(String key) {

        // Returned boxed; getTodayTime unboxes it to a primitive long.
        return preferences.getLong(key, 0);

    }


    private synchronized String getString(String key) {

        // A missing key reads as the empty string, so every String getter built on this returns ""
        // for unset values.
        return preferences.getString(key, "");

    }


    private synchronized double getDouble(String key) {

        String strValue = getString(key);

        double value = 0;

        // A key never saved comes back as "", which Double.valueOf rejects with a
        // NumberFormatException, so parsing succeeds only for text that saveDouble wrote.
        if (strValue != null) {

            value = Double.valueOf(strValue);

        }


        return value;

    }


    public void onDestroy() {

        // After this, any instance a caller kept has no preferences and its calls throw
        // NullPointerException; getInstance must be called again.
        this.preferences = null;

        // Clears the static singleton through the instance, so the next getInstance builds a fresh
        // one.
        this.prefShare = null;

    }


    public void remove(String key) {

        // Uses commit, so the key is gone from disk when this returns.
        preferences.edit().remove(key).commit();

    }


    /**
     * Keys here are fixed strings; renaming one makes values already stored on the device
     * unreachable through its getter.
     */
    private static final String INIT_DATA = "InitData";
    public void saveInitData(String InitData){//原数据
        // Every public saver follows this pattern: any exception is printed and not rethrown.
        try {
            saveString(INIT_DATA, InitData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getInitData(){//原数据
        // Returns "" when nothing has been saved under the key.
        return getString(INIT_DATA);
    }

    private static final String USER_ID = "UserId";
    public void saveUserId(String userId){//用户id
        try {
            saveString(USER_ID, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getUserId(){//用户id
        return getString(USER_ID);
    }

    private static final String VIP_MARK = "VipMark";
    public void saveVipMark(String vip_mark){//用户是否为vip
        try {
            saveString(VIP_MARK, vip_mark);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getVipMark(){//用户是否为vip
        return getString(VIP_MARK);
    }

    private static final String AF_MESSAGE = "af_message";
    public void saveAf_message(String af_message){
        try {
            saveString(AF_MESSAGE, af_message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAf_message(){
        return getString(AF_MESSAGE);
    }


    private static final String MEDIA_SOURCE = "media_source";
    public void saveAf_media_source(String media_source){
        try {
            saveString(MEDIA_SOURCE, media_source);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAf_media_source(){
        return getString(MEDIA_SOURCE);
    }


    private static final String MATCH_TYPE = "match_type";
    public void saveAf_match_type(String match_type){
        try {
            saveString(MATCH_TYPE, match_type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAf_match_type(){
        return getString(MATCH_TYPE);
    }

    private static final String AF_STATUS = "af_status";
    public void saveAf_status(String af_status){
        try {
            saveString(AF_STATUS, af_status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAf_status(){
        return getString(AF_STATUS);
    }

    private static final String IS_FIRST_LAUNCH = "is_first_launch";
    public void saveIs_first_launch(String is_first_launch){
        try {
            saveString(IS_FIRST_LAUNCH, is_first_launch);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getIs_first_launch(){
        return getString(IS_FIRST_LAUNCH);
    }

    private static final String AfData = "AfData";
    public void saveAfData(String afData){
        try {
            saveString(AfData, afData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAfData(){
        return getString(AfData);
    }


    private static final String PALM_STATUS = "PalmStatus";
    public void savePalmStatus(String palm_status){
        try {
            saveString(PALM_STATUS, palm_status);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getPalmStatus(){
        return getString(PALM_STATUS);
    }


    private static final String STAR_NUMBER = "StarNumber";
    public void saveStarNumber(int StarNumber){
        try {
            // Stored as an int, so getStarNumber reads 0 before the first save.
            saveInt(STAR_NUMBER, StarNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public int getStarNumber(){
        return getInt(STAR_NUMBER);
    }


    private static final String INIT_NUMBER = "InitNumber";//进入APP 次数
    public void saveInitNumber(int InitNumber){
        try {
            saveInt(INIT_NUMBER, InitNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public int getInitNumber(){
        return getInt(INIT_NUMBER);
    }

    private static final String APP_OPEN_AD_LOAD_TIME = "AppOpenAdLoadTime_Life";//开屏广告加载时间
    public void saveAppOpenAdLoadTime(Long AppOpenAdLoadTime){
        try {
            // The Long parameter is unboxed for saveLong, so passing null throws a
            // NullPointerException, which the catch below prints, leaving the old value in place.
            saveLong(APP_OPEN_AD_LOAD_TIME, AppOpenAdLoadTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public Long getAppOpenAdLoadTime(){
        // Returns 0 when no load time has been saved.
        return getLong(APP_OPEN_AD_LOAD_TIME);
    }

    private static final String PLAY_DATA_CACHE_TIME = "PlayDataCacheTime";//play 缓存数据的 当前时间
    public void savePlayDataCacheTime(Long PlayDataCacheTime){
        try {
            saveLong(PLAY_DATA_CACHE_TIME, PlayDataCacheTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public Long getPlayDataCacheTime(){
        return getLong(PLAY_DATA_CACHE_TIME);
    }

    private static final String TODAY_TIME= "todayTime";//今天的时间
    public void saveTodayTime(long todayTime){
        // Takes a primitive long, so unlike the Long savers it cannot receive null.
        try {
            saveLong(TODAY_TIME, todayTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public long getTodayTime(){
        // Unboxes the Long from getLong; a missing key gives 0.
        return getLong(TODAY_TIME);
    }



    private static final String SUBSCRIBE_SWITCH = "subscribeSwitch";//订阅总开关
    public void saveSubscribeSwitch(String subscribeSwitch){
        try {
            saveString(SUBSCRIBE_SWITCH, subscribeSwitch);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getSubscribeSwitch(){

        return getString(SUBSCRIBE_SWITCH);

    }

    private static final String AD_SWITCH = "AdSwitch";//广告总开关  未设置时为"0"
    public void saveAdSwitch(String AdSwitch){
        try {
            saveString(AD_SWITCH, AdSwitch);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getAdSwitch(){
        // Maps an empty value or the literal text "null" to "0": a stored "1" returns "1", while a
        // stored "null" or no value at all returns "0".
        String s = getString(AD_SWITCH);
        if (s!=null&&!TextUtils.equals(s,"null")&&!TextUtils.isEmpty(s)) {
            // Reads the same key a second time instead of returning s.
            return getString(AD_SWITCH);
        } else {
            return "0";
        }
    }

    private static final String COMENT_POP = "ComentPop";//是否弹出好评
    public void saveComentPop(String ComentPop){
            try {
            saveString(COMENT_POP, ComentPop);
            } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getComentPop(){
        return getString(COMENT_POP);
    }

    private static final String LUCKY_SUBMIT = "LuckySubmit";//幸运转盘
    public void saveLuckySubmit(String LuckySubmit){
        try {
            saveString(LUCKY_SUBMIT, LuckySubmit);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getLuckySubmit(){
        return getString(LUCKY_SUBMIT);
    }

    private static final String PLAY_BANNER = "PlayBanner";
    public void savePlayBanner(String PlayBanner){
        try {
            saveString(PLAY_BANNER, PlayBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getPlayBanner(){
        return getString(PLAY_BANNER);
    }

    private static final String TRANSITION_PAGE_URL = "TransitionPageUrl";//转折/落地页url值
    public void saveTransitionPageUrl(String TransitionPageUrl){
        try {
            saveString(TRANSITION_PAGE_URL, TransitionPageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getTransitionPageUrl(){
        return getString(TRANSITION_PAGE_URL);
    }

    private static final String SKIP_ID = "SkipId";
    public void saveSkipId(String SkipId){
        try {
            saveString(SKIP_ID, SkipId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getSkipId(){
        return getString(SKIP_ID);
    }

    private static final String FIRST = "first";
    public void saveFirst(String first){
        try {
            saveString(FIRST, first);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getFirst(){
        return getString(FIRST);
    }

    private static final String DEV_ID = "deviceId";//获取deviceId
    public void saveDevId(String dev_id){
        try {
            saveString(DEV_ID, dev_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public String getDevId(){
        return getString(DEV_ID);
    }

    private static final String DATA_CACHE_TIME = "DataCacheTime";//缓存数据的 当前时间
    public void saveDataCacheTime(Long DataCacheTime){
        // As with saveAppOpenAdLoadTime, a null Long here is caught and printed without anything
        // being written.
        try {
            saveLong(DATA_CACHE_TIME, DataCacheTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public Long getDataCacheTime(){
        return getLong(DATA_CACHE_TIME);
    }

    private static final String TEST_DATA_CACHE_TIME = "TestDataCacheTime";//缓存数据的 当前测试时间
    public void saveTestDataCacheTime(Long TestDataCacheTime){
        try {
            saveLong(TEST_DATA_CACHE_TIME, TestDataCacheTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public Long getTestDataCacheTime(){
        return getLong(TEST_DATA_CACHE_TIME);
    }

    //----------------------------- 清除用户信息------
    public static void clearUser(){
        // Removes only the "user" key; the value under "UserId" and every other key above stay.
        // This works after onDestroy too, since it goes through getInstance.
        PrefShare.getInstance().remove("user");
    }
}
