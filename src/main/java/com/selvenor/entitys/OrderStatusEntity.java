/*
 * Holds three String values, a message, an order status and a result, each null until set and
 * returned unchanged by its getter; there is no logic beyond these accessors.
 */
package com.selvenor.entitys;

public class OrderStatusEntity {
    private String message;
    private String orderStatus;
    private String result;

    public String getMessage() {
        return message;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
