package com.selvenor.entitys;

/**
 * Answer of CheckAndroidOrder; result is a String, "0" meaning the order checked out.
 */
public class AndroidOrder {
    private String result;

    public String getResult() {
        return result;
    }
}
