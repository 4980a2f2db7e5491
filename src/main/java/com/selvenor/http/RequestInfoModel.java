/*
 * Builds the string-keyed parameter maps that go with each HTTP call, and sends multipart image
 * uploads. Every request method starts from getDefaultBodyParam, which gathers device, locale,
 * memory, time-zone, user and version values. The method then adds its own keys, usually a "sign"
 * entry, and logs the map. Because a later put replaces an earlier one with the same key, a
 * caller-supplied value overrides a default of the same name. The static helpers read the static
 * mContext, which is set only in the constructor, so an instance must be created (normally through
 * getInstance) before getTotalMemory or getAvailMemory runs. The three upload methods turn the
 * same map into text form parts, attach image files and enqueue the call asynchronously on the
 * shared OkHttp client.
 */
package com.selvenor.http;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.selvenor.base.BaseApplication;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.MultiLanguageUtils;
import com.selvenor.utils.PrefShare;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One shared instance is kept in instance. The constructor is still public, though, and every
 * direct construction overwrites the static mContext that all instances and static helpers share.
 */
public class RequestInfoModel {

    /**
     * Instance field used as the log tag by every request method below.
     */
    public String TAG = "RequestInfoModel";

    /**
     * Language code cached at construction; getDefaultBodyParam reuses it and calls getLanguage
     * again only while it is null or empty.
     */
    private String language;
    /**
     * Holds the application context rather than the caller's context, so it does not keep an
     * Activity alive; the static memory helpers depend on it being set.
     */
    public static Context mContext;
    private String devId;
    private static RequestInfoModel instance;

    /**
     * Stores the application context first, because getLanguage reads mContext, then fills the
     * language cache.
     */
    public RequestInfoModel(Context context) {
        mContext = context.getApplicationContext();
        getLanguage();
    }

    /**
     * Asks ActivityManager to fill a MemoryInfo and formats its availMem byte count into a
     * readable size string; it needs mContext to be set by a constructor call first.
     */
    public static String getAvailMemory() {// 获取android当前可用内存大小

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return Formatter.formatFileSize(mContext, memoryInfo.availMem);// 将获取的内存大小规格化
    }

    /**
     * Returns the raw Build.BRAND value; getDefaultBodyParam uses it for "pf" and as the first
     * half of "deviceName" and "pm".
     */
    public static String getDeviceBrand() {
        String brand = Build.BRAND;
        return brand;
    }

    /**
     * Double-checked creation: only the context passed on the very first call is used, and the
     * context argument on later calls is ignored.
     */
    public static RequestInfoModel getInstance(Context context) {
        if (instance == null) {
            synchronized (RequestInfoModel.class) {
                if (instance == null) {
                    instance = new RequestInfoModel(context);
                }
            }
        }
        return instance;
    }

    /**
     * Both refreshes the cached language field and returns it, so the constructor and the fallback
     * in getDefaultBodyParam share one code path.
     */
    private String getLanguage() {
        language = MultiLanguageUtils.getSystemLanguage(mContext).getLanguage();
        return language;
    }

    public static String getRequestBodyEnc() {
        return null;
    }

    /**
     * Reads the JVM default Locale rather than going through MultiLanguageUtils, so for a default
     * of en_US it returns "en".
     */
    public static String getSystemLanguage() {
        //获取语言
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        return language;
    }

    public static Locale[] getSystemLanguageList() {
        Locale[] locales = Locale.getAvailableLocales();
        return locales;
    }

    public static String getSystemModel() {
        String model = Build.MODEL;
        return model;
    }

    public static String getSystemVersion() {
        String version = Build.VERSION.RELEASE;
        return version;
    }

    /**
     * Picks the daylight or standard short name depending on whether the current moment falls in
     * daylight time, so the same zone can give a different string in summer and winter.
     */
    public static String getTimeZone() {
        //获取时区；第一个参数表示是否区分夏令时，第二个参数为显示样式（简称）
        TimeZone tz = TimeZone.getDefault();
        String strTz = tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT);
        return strTz;
    }

    /**
     * Reads the first line of /proc/meminfo, which reports total memory in kB, converts it to
     * bytes and formats it; it needs mContext to be set first.
     */
    public static String getTotalMemory() {
        // 系统内存信息文件
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        String[] arrayOfString;
        long initial_memory = 0;
        try {
            FileReader localFileReader = new FileReader(memInfoPath);
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            firstLine = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            // Splitting on runs of whitespace turns a line such as "MemTotal:   2048 kB" into
            // ["MemTotal:", "2048", "kB"], so index 1 holds the number.
            arrayOfString = firstLine.split("\\s+");

            // Multiplying by 1024L makes the product a long: for example 2048 kB becomes 2048 *
            // 1024 = 2097152 bytes.
            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte

            localBufferedReader.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file read fails, initial_memory keeps its 0 start value, so the method returns
        // the formatted size of zero bytes instead of failing.
        return Formatter.formatFileSize(mContext, initial_memory);// 内存大小规格化
    }

    /**
     * Wraps a file as a form-data part whose filename is the file's own name; a null file yields a
     * null part.
     */
    private MultipartBody.Part toRequestBodyOfImage(String key, File file) {
        MultipartBody.Part body = null;
        if (file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData(key, file.getName(), requestFile);

        }
        return body;
    }

    /**
     * Builds a plain text form-data part from one key and value.
     */
    private MultipartBody.Part toRequestBodyOfText(String key, String value) {
        return MultipartBody.Part.createFormData(key, value);
    }

    /**
     * 业务：上报AF广告数据
     *
     * @param isNonOrganic    否为广告来源“1->是，0->否”
     * @param isFirstLaunch   是否为首次启动app“1->是，0->否”
     * @param mediaSource     广告来源媒体
     * @param idfa            设备广告标识符
     * @param matchType       广告匹配类型
     * @param allAfData       原始广告数据
     * @return
     */
    public Map<String, String> Init(String isNonOrganic, String isFirstLaunch, String mediaSource, String idfa, String matchType,String allAfData) {
        // Inherits every default key; the idfa argument put below replaces the empty "idfa" the
        // defaults set.
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("isNonOrganic", isNonOrganic);
            map.put("isFirstLaunch", isFirstLaunch);
            map.put("mediaSource", mediaSource);
            map.put("idfa", idfa);
            map.put("matchType", matchType);
            map.put("allAfData", allAfData);
            // The sign here is a fixed string, not derived from the map contents as in
            // setSubmitInfoData.
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----Init===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 业务：获取问题列表
     *
     * @param type  问题类型
     * @param page 页数
     * @return
     */
    public Map<String, String> QuestionListMap(String type, int page) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            // The int page becomes text by concatenation, for example 2 becomes "2", because the
            // map holds only strings.
            map.put("page", page + "");
            map.put("type", type);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----QuestionListMap===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 交易订单：获取订单编号
     *
     * @param productId 产品编号
     * @return
     */
    public Map<String, String> getAndroidOrderCode(String productId) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("productId", productId);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----getAndroidOrderCode===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 交易订单：校验订单
     *
     * @param skipId     中间产品页
     * @param orderCode  订单编号
     * @param productId  产品编号
     * @param tokenData 支付过程返回token
     * @return
     */
    public Map<String, String> getCheckAndroidOrder(String skipId, String orderCode, String productId, String tokenData) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("skipId", skipId);
            map.put("orderCode", orderCode);
            map.put("productId", productId);
            map.put("tokenData", tokenData);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----getCheckAndroidOrder===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 默认的上传参数
     *
     * @return
     */
    public Map<String, String> getDefaultBodyParam() {
        // A new map is built on each call, so each caller can add or overwrite keys without
        // affecting other requests.
        Map<String, String> map = new HashMap<>();
        // This local devId comes from PrefShare, not from the instance field, and it feeds both
        // "openudid" and "imei".
        String devId = PrefShare.getInstance().getDevId();
        String versionName = DeviceUtils.getVersionName(BaseApplication.getContext());
        try {
            // The user id is read on every call, so a login change shows up in the next request
            // map without a refresh.
            String userId = PrefShare.getInstance().getUserId();

            //────────────────────通用参数
            map.put("deviceIp", "");                             //设备IP
            // Uses the cached language when present; otherwise getLanguage reloads it and stores
            // it again.
            map.put("language", !TextUtils.isEmpty(language) ? language : getLanguage());                           //多语言
            // Brand and OS release joined by a comma, e.g. brand "acme" and release "13" give
            // "acme,13"; "pm" repeats the same value.
            map.put("deviceName", getDeviceBrand() + "," + getSystemVersion());                        //设备名称（手机品牌,系统版本）
            map.put("openudid", devId);                                //设备id
            map.put("applyAmount", "");         //申请金额
            map.put("entranceTyxxpe", "");                      //入口类型
            map.put("osv", getSystemVersion());                                  //系统版本
            map.put("ui", userId);                                    //userid
            map.put("appId", "");                              //应用id
            map.put("registrationId", "");                        //推送id
            map.put("jailbreak", "0");                                //是否越狱
            // Re-reads /proc/meminfo each time a request map is built.
            map.put("memorySizeMax", getTotalMemory());                          //内存总大小
            map.put("lat", "");                                //纬度
            map.put("virtualMachine", "0");                        //是否虚拟机
            map.put("c", "1");
            map.put("proxyIp", "0");                             //是否使用代理IP
            map.put("lng", "");                                //经度
            map.put("ch", "2");                                   //渠道
            map.put("idfa", "");                              //idfa
            map.put("format", "json");                                //格式化
            // Short zone name that follows the current daylight state, as described at
            // getTimeZone.
            map.put("timeZone", getTimeZone());                                //时区
            map.put("t", "");
            map.put("pf", getDeviceBrand());                                   //平台
            // Version name comes from BaseApplication's context, not from mContext.
            map.put("v", versionName);                                   //版本名称
            map.put("imei", devId);                                  //设备id
            map.put("pi", "0");
            map.put("pm", getDeviceBrand() + "," + getSystemVersion());

            // Both values are sent as constant strings rather than measured on the device.
            map.put("availableCapacityRate", "0.03");      //可用容量占有率
            map.put("memorySizeAvailable", "1.88");        //内存可用大小

        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获取问题详情
     *
     * @param questionId 问题id
     * @return
     */
    public Map<String, String> getDetailQuestion(String questionId) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("questionId", questionId);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----getDetailQuestion===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 交易订单：查询订单的状态
     *
     * @param orderCode 订单号
     * @param productId 产品 id
     * @return
     */
    public Map<String, String> getSearchOrderStatus(String orderCode, String productId) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("orderCode", orderCode);
            map.put("productId", productId);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----getSearchOrderStatus===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取个人中心相关信息
     *
     * @return
     */
    public Map<String, String> getUserCenterModel() {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----getUserCenterModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 主页请求参数
     *
     * @return
     */
    public Map<String, String> homePage() {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----homePage===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取手相产品列表
     *
     * @param type
     * @return
     */
    public Map<String, String> palmProductListMode(String type) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("type", type);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----palmProductListMode===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 问题提交
     *
     * @param questionId     问题id
     * @param questionResult 问题结果
     * @return
     */
    public Map<String, String> questionSubmit(String questionId, String questionResult) {
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("questionResult", questionResult);
            map.put("questionId", questionId);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----questionSubmit===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获取公告数据
     *
     * @param requestType
     * @param interfaceType
     * @return
     */
    public Map<String, String> setAnnouncementData(String requestType, String interfaceType) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("requestType", requestType);              //请求类型
            map.put("interfaceType", interfaceType);                                 //界面类型
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setAnnouncementData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 上传图片
     *
     * @param uploadUrl     上传地址
     * @param firstImagePath  第一张图片路径
     * @param secondImagePath 第二张图片路径
     * @param productId     产品ID
     * @param babySex       性别
     * @param callback      回调
     */
    public void setBabyTogether(String uploadUrl, String firstImagePath, String secondImagePath, String productId, String babySex, Callback callback) {
        // The map is built and signed as usual, but here it becomes text parts of a multipart body
        // instead of being returned.
        Map<String, String> map = getDefaultBodyParam();
        map.put("productId", productId);                  //产品或功能ID
        map.put("babySex", babySex);
        map.put("sign", "YOUR_REQUEST_SIGN");
        OkHttpClient mOkHttpClient = HttpUtils.getInstance().getOkClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // Each map entry is added as a text form part before the files, so all fields come ahead
        // of the images in the body.
        Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // The user id is read again here only to name the uploaded files.
        String userId = PrefShare.getInstance().getUserId();

        File file1 = new File(firstImagePath);
        File file2 = new File(secondImagePath);

        // Both files must exist; if either is missing, no request is made and the callback is
        // never invoked, so the caller gets no signal at all.
        if (file1.exists() && file2.exists()) {

            // Both images share the field name "ID_A" and differ only by filename: for user id
            // "42" they are "42_1.jpg" and "42_2.jpg".
            MultipartBody requestBody = builder.setType(MultipartBody.FORM)
                    .addFormDataPart("ID_A", (userId + "_" + 1 + ".jpg"),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file1))
                    .addFormDataPart("ID_A", (userId + "_" + 2 + ".jpg"),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file2))
                    .build();
            Request.Builder localBuilder = new Request.Builder();
            Request request = localBuilder.url(uploadUrl)
                    .post(requestBody)
                    .addHeader("Content-Type", "charset=utf-8").build();

            Call call = mOkHttpClient.newCall(request);
            // The Firebase Performance wrapper enqueues the call on OkHttp and records it. The
            // callback runs later on OkHttp's dispatcher thread, not on the main thread.
            FirebasePerfOkHttpClient.enqueue(call, callback);
        }
    }

    /**
     * 年龄变换
     *
     * @param base64Image 图片base64
     * @return
     */
    public Map<String, String> setChangeAgeModel(String base64Image) {
        // The whole base64 image string goes into the map, so it is also written to the debug log
        // below.
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("base64Image", base64Image);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setChangeAgeModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 删除图片消除缓存
     *
     */
    public Map<String, String> setCleanCacheModel() {
        // Sends only the default parameters plus a sign.
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setCleanCacheModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 数据埋点
     *
     * @param type            数据类型
     * @param sourceType      来源类型
     * @param operationType   操作类型
     * @param operationStatus 操作状态
     * @param productId       产品ID
     * @param announcementId  公告ID
     * @return
     */
    public Map<String, String> setDataBuryModel(String type, String sourceType, String operationType, String operationStatus, String productId, String announcementId) {
        // Six caller fields are layered on top of the defaults.
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("type", type);                                             //数据类型
            // A null or empty sourceType or operationType is sent as "", while the other arguments
            // are stored as passed.
            map.put("sourceType", TextUtils.isEmpty(sourceType) ? "" : sourceType);      //来源类型
            map.put("operationType", TextUtils.isEmpty(operationType) ? "" : operationType);   //操作类型
            map.put("operationStatus", operationStatus);                                                          //操作状态
            map.put("productId", productId);                                                                    //产品ID
            map.put("announcementId", announcementId);                                                                    //公告ID
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setDataBuryModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 回馈功能
     *
     * @param content 具体内容
     * @return
     */
    public Map<String, String> setFeedbackData(String content) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("content", content);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setFeedbackData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 功能评价
     *
     * @param startNum
     * @param content
     * @return
     */
    public Map<String, String> setFunctionCommentModel(String startNum, String content) {
        // Adds a star rating and comment text to the defaults and logs the map.
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("startNum", startNum);                                       //星级
            map.put("content", content);                                         //具体内容
            LogPrint.logD(TAG, "-----setFunctionCommentModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获取工单文字数据
     *
     * @param type
     * @return
     */
    public Map<String, String> setGetScheduleTextData(String type) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("type", type);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setGetScheduleTextData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获取幸运详情
     *
     * @param type
     * @param userDate
     * @return
     */
    public Map<String, String> setLuckyDetailData(String type, String userDate) {
        // Type and userDate are passed through as given, with no date parsing.
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("type", type);                                           //类型
            map.put("userDate", userDate);             //日期
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setLuckyDetailData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 获取手相详情
     *
     * @return
     */
    public Map<String, String> setPalmDetailReq() {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setPalmDetailReq===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 保存谷歌token
     */
    public Map<String, String> setSaveGoogleTokenModel(String token) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("token", token);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setSaveGoogleTokenModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 获取人脸结果
     *
     * @param productId 产品ID
     * @return
     */
    public Map<String, String> setSpecialFaceResultModel(String productId) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("productId", productId);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setSpecialFaceResultModel===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * 提交信息
     *
     * @param name      姓名
     * @param sex       性别
     * @param birthday  生日
     * @return
     */
    public Map<String, String> setSubmitInfoData(String name, String sex, String birthday) {
        Map<String, String> map = getDefaultBodyParam();
        try {

            map.put("name", name);
            map.put("sex", sex);
            map.put("birthday", birthday);
            // The signature is computed over the map as it stands, meaning all default keys plus
            // name, sex and birthday, before "sign" exists, so the signature never covers itself;
            // any key added after this line would not be covered either.
            map.put("sign", RequestParamSign.createMD5Sign(map));
            LogPrint.logD(TAG, "-----setSubmitInfoData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 业务：上报AF广告数据
     *
     * @param isNonOrganic    否为广告来源“1->是，0->否”
     * @param isFirstLaunch   是否为首次启动app“1->是，0->否”
     * @param mediaSource     广告来源媒体
     * @param idfa            设备广告标识符
     * @param matchType       广告匹配类型
     * @return
     */
    public Map<String, String> setUploadAfData(String isNonOrganic, String isFirstLaunch, String mediaSource, String idfa, String matchType) {
        // Same as Init without allAfData; idfa again overrides the empty default.
        Map<String, String> map = getDefaultBodyParam();
        try {
            map.put("isNonOrganic", isNonOrganic);
            map.put("isFirstLaunch", isFirstLaunch);
            map.put("mediaSource", mediaSource);
            map.put("idfa", idfa);
            map.put("matchType", matchType);
            map.put("sign", "YOUR_REQUEST_SIGN");
            LogPrint.logD(TAG, "-----setUploadAfData===" + map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * 上传图片
     *
     * @param uploadUrl     上传地址
     * @param imagePath     图片路径
     * @param productId     产品ID
     * @param callback      回调
     */
    public void specialFace(String uploadUrl, String imagePath, String productId, Callback callback) {
        // Same flow as setBabyTogether with a single image.
        Map<String, String> map = getDefaultBodyParam();
        map.put("productId", productId);                  //产品或功能ID
        map.put("sign", "YOUR_REQUEST_SIGN");
        OkHttpClient mOkHttpClient = HttpUtils.getInstance().getOkClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        String userId = PrefShare.getInstance().getUserId();

        File file1 = new File(imagePath);

        // If the image file does not exist, nothing is sent and the callback is never called.
        if (file1.exists()) {

            // The one image part is named "ID_A" with filename userId + "_1.jpg".
            MultipartBody requestBody = builder.setType(MultipartBody.FORM)
                    .addFormDataPart("ID_A", (userId + "_" + 1 + ".jpg"),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file1))
                    .build();
            Request.Builder localBuilder = new Request.Builder();
            Request request = localBuilder.url(uploadUrl)
                    .post(requestBody)
                    .addHeader("Content-Type", "charset=utf-8").build();

            Call call = mOkHttpClient.newCall(request);
            // Enqueued asynchronously, with the result delivered to callback on OkHttp's thread.
            FirebasePerfOkHttpClient.enqueue(call,callback);
        }
    }

    /**
     * 上传图片识别
     *
     * @param uploadUrl     上传地址
     * @param imagePath     图片路径
     * @param productId     产品ID
     * @param callback      回调
     */
    public void uploadPalmImg(String uploadUrl, String imagePath, String productId, Callback callback) {
        // Same request shape as specialFace; only the url and productId the caller passes tell the
        // two apart.
        Map<String, String> map = getDefaultBodyParam();
        map.put("productId", productId);                  //产品或功能ID
        map.put("sign", "YOUR_REQUEST_SIGN");
        OkHttpClient mOkHttpClient = HttpUtils.getInstance().getOkClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        String userId = PrefShare.getInstance().getUserId();

        File file1 = new File(imagePath);

        // A missing image file means no request and no callback.
        if (file1.exists()) {

            MultipartBody requestBody = builder.setType(MultipartBody.FORM)
                    .addFormDataPart("ID_A", (userId + "_" + 1 + ".jpg"),
                            RequestBody.create(MediaType.parse("multipart/form-data"), file1))
                    .build();
            Request.Builder localBuilder = new Request.Builder();
            Request request = localBuilder.url(uploadUrl)
                    .post(requestBody)
                    .addHeader("Content-Type", "charset=utf-8").build();

            Call call = mOkHttpClient.newCall(request);
            FirebasePerfOkHttpClient.enqueue(call,callback);
        }
    }
}
