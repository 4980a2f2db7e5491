/*
 * Turns a network exception message into user-facing text by matching it against a fixed table of
 * known fragments, with a generic message as fallback.
 */
package com.selvenor.http;

import java.util.HashMap;

public class HttpState {
    public final static HashMap<String, String> getHttpStateMap() {
        HashMap<String, String> httpStateMap = new HashMap<>();
        // 超时
        httpStateMap.put("timeout", "Request timed out");
        httpStateMap.put("time out", "Request timed out");
        httpStateMap.put("connect timed out", "Request timed out");
        //与服务端链接错误
        httpStateMap.put("connection closed by peer", "Can't connect to the network");
        httpStateMap.put("HTTP 404","The network seems to be weak...");
        httpStateMap.put("HTTP 404 Not Found","The network seems to be weak...");
        httpStateMap.put("No route to host","The network seems to be weak...");
        return httpStateMap;
    }

    /***
     * 将异常信息转换为提示文本
     * @param message 异常信息
     * @return 提示文本
     */
    public static String getStateErr(String message) {
        try {
            for (String key : getHttpStateMap().keySet()) {
                // Case-sensitive substring test: "java.net.SocketTimeoutException: connect timed
                // out" contains "connect timed out" and yields "Request timed out". Keys that
                // overlap as substrings map to the same text.
                if (message.contains(key)) {
                    return getHttpStateMap().get(key);
                }
            }
            return "network anomaly...";
        } catch (Exception exception) {
            exception.fillInStackTrace();
        }
        // Reached only when the loop throws, for instance when message is null.
        return "network anomaly...";
    }
}
