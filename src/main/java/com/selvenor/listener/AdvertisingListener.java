package com.selvenor.listener;

/**
 * Callbacks for product info results and the two subscription actions.
 */
public interface AdvertisingListener {

    void onProductInfoDTORet(String currsor,String nextFlag,String field1,String field2);

    void subscription ();

    void subscriptionJump ();

}
