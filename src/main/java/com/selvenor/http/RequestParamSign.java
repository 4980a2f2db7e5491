/*
 * Produces an MD5 request signature. createLinkString joins every map entry as key followed by
 * value, in case-insensitive key order, and createMD5Sign appends encodeString, hashes the UTF-8
 * bytes and returns lowercase hex.
 */
package com.selvenor.http;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class RequestParamSign {
    private static final String TAG = "RequestParamSign";
    public static final String encodeString = "YOUR_SIGN_SECRET";  //配置加密串

    /**
     * With no separators, {"b":"2","A":"1"} becomes "A1b2", and a null value is appended as the
     * text "null".
     */
    public static String createLinkString(Map<String, String> params) {

        int size = params.size();
        String[] key = new String[size];
        int i = 0;
        Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            key[i] = entry.getKey();
            i++;
        }
        // 排序
        Arrays.sort(key, String.CASE_INSENSITIVE_ORDER);
        String prestr = "";
        for (int j = 0; j < size; j++) {
            prestr += (key[j]+ params.get(key[j]));
        }
        return prestr;
    }

    public static String createMD5Sign(Map<String, String> params) {
        String source = createLinkString(params);

        source = source + encodeString;
        if (TextUtils.equals(source, "")) {
            return "";
        }

        // 获取摘要器 MessageDigest

        MessageDigest digest = null;
        StringBuffer buffer = new StringBuffer("");
        try {


            digest = MessageDigest.getInstance("MD5");
            // 通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] bs = digest.digest(source.getBytes("UTF-8"));

            for (int i = 0; i < bs.length; i++) {

                int c = bs[i];

                // A negative signed byte is moved into 0..255 and small values are zero-padded: -1
                // becomes "ff" and 10 becomes "0a", giving 32 hex characters in all.
                if (c < 0)
                    // 如果是负数，则将其转为正数
                    c += 256;
                if (c < 16)
                    // 如果是小16，则在字符串前面补0，凑满两位
                    buffer.append("0");

                // 将十进制整型数字转换为十六进制数字形式的字符串
                buffer.append(Integer.toHexString(c));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();

            // On failure null is returned, so the caller stores a null sign.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return buffer.toString();
    }
}
