/*
 * Reports a subscription purchase flow: when buying starts, the purchases that succeed with their
 * product ID, or a failure message and code.
 */
package com.dorbevik.googlebilling;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SubscribeBackListener {
    void onSuccessfulPurchase(List<Purchase> purchases, String productId);
    void onFailureState(String msg, int code);
    void onStartBuying(ProductDetails productDetails);
}
