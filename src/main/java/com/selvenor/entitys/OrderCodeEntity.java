package com.selvenor.entitys;

/**
 * Answer of GetAndroidOrderCode: a String result ("0" is success) and the new order code.
 */
public class OrderCodeEntity {
    private String result;
    private String orderCode;

    public String getResult() {
        return result;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
