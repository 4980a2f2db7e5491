/*
 * Callback contract for product info results and two subscription actions.
 */
package com.selvenor.listener;

public interface AdvertisingListener {

    void onProductInfoDTORet(String feeMark,String hotType,String skipId,String announcementId);

    void subscription ();

    void subscriptionJump ();

}
