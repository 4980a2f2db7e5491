/*
 * Runs a Google Play subscription purchase through a single shared helper, reporting each outcome
 * to a SubscribeBackListener. initBilling stores the activity, listener and product id, then
 * connects a BillingClient. A successful setup leads to querySkuDetailsAsync, which finds the
 * matching product, takes its first offer token and calls startBuying to open the purchase screen.
 * The result arrives in purchasesUpdatedListener. Separately, getOrderCode and checkOrder call the
 * app's server through RxJava and deliver parsed results as LiveData, with checkOrder retrying
 * failed calls through the shared index counter.
 */
package com.dorbevik.googlebilling;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.selvenor.base.BaseApplication;
import com.selvenor.entitys.AndroidOrder;
import com.selvenor.entitys.OrderCodeEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class BillingHelper {

    /**
     * Tag passed to every LogPrint call in this class.
     */
    public static String TAG = "BillingHelper";
    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static BillingHelper billingHelper;
    /**
     * Receives every success and failure callback; each call site checks it for null, so a missing
     * listener silently drops results.
     */
    private SubscribeBackListener backListener;
    private BillingClient billingClient;
    /**
     * Weak so the long-lived singleton does not keep the activity alive; get() can return null
     * once the activity has been collected.
     */
    private WeakReference<Activity> mActivityRef;

    // 消耗商品
    private void consume(final List<Purchase> purchases) {

        // When the client is not connected nothing is consumed and the listener is not told.
        if (billingClient.isReady()) {
            String purchaseToken = "";
            // Each pass overwrites purchaseToken, so only the last purchase's token is consumed;
            // with an empty or null list it stays the initial empty string.
            if (purchases != null && purchases.size() > 0) {
                for (int i = 0; i < purchases.size(); i++) {
                    purchaseToken = purchases.get(i).getPurchaseToken();
                    LogPrint.logD(TAG, "--------purchaseToken==" + (TextUtils.isEmpty(purchaseToken) ? "" : "***"));
                }
            }
            // Reached only when getPurchaseToken itself returned null for the last purchase.
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
            BillingClient client = billingClient;
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                // 监听
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    int responseCode = billingResult.getResponseCode();
                    LogPrint.logD(TAG, "-------consume=" + responseCode);
                    // Success is reported whatever responseCode is, passing the original purchase
                    // list and the product id saved by initBilling.
                    if (backListener != null) {
                        backListener.onSuccessfulPurchase(purchases, mProductId);
                    }
                }
            };
            client.consumeAsync(params, listener);
        }
    }

    public static BillingHelper getInstance() {
        // The second check inside the lock stops two threads that both saw null from each creating
        // an instance.
        if (billingHelper == null) {
            synchronized (BillingHelper.class) {
                if (billingHelper == null) {
                    billingHelper = new BillingHelper();
                }
            }
        }
        return billingHelper;
    }

    // 查询订阅商品历史订单并消耗
    private void queryHistory() {
        // Requires initBilling to have run first; after release() the field is null and this call
        // would throw.
        final BillingClient billingClient = this.billingClient;
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                // A response code of 0 is the library's OK value; any other code, or a null
                // result, reports -2, which tipStatusInfo maps to its default "Subscription
                // failed".
                int responseCode = 0;
                if (billingResult != null) {
                    responseCode = billingResult.getResponseCode();
                }
                if (billingResult == null || responseCode != 0) {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                    return;
                }
                // Hands all returned subscription purchases to consume, which uses only the last
                // one's token.
                consume(purchases);
            }
        };

        // Queries only subscription purchases, matching the "subs" type used when product details
        // are queried.
        billingClient.queryPurchasesAsync("subs", listener);
    }

    // 校验订单
    public MutableLiveData<AndroidOrder> checkOrder(final String skipId, final String orderCode, final String productId, final String tokenData) {
        // Saved in fields before the request; receiptData takes skipId.
        this.orderCode = orderCode;
        this.productId = productId;
        receiptData = skipId;
        final MutableLiveData<AndroidOrder> liveData = new MutableLiveData<>();

        // Builds the request parameters from the four arguments for the order-check call.
        Map<String, String> checkOrder = RequestInfoModel.getInstance(BaseApplication.getContext()).getCheckAndroidOrder(skipId, orderCode, productId, tokenData);
        // The request and JSON parsing run on the io scheduler and results are observed on the
        // main thread, which LiveData.setValue requires.
        HttpClient.Builder.getHttpService().CheckAndroidOrder(checkOrder)
                .flatMap(new Function<ResponseBody, ObservableSource<AndroidOrder>>() {
                    @Override
                    public ObservableSource<AndroidOrder> apply(ResponseBody responseBody) {
                        AndroidOrder androidOrder;
                        try {
                            if (responseBody != null) {
                                String string = responseBody.string();
                                LogPrint.logD(TAG, "-----CheckOrder-==" + string);
                                androidOrder = new Gson().fromJson(string, AndroidOrder.class);
                                // Only a parsed order whose result field equals "0" is passed on;
                                // anything else falls through to the null return.
                                if (androidOrder != null && TextUtils.equals(androidOrder.getResult(), "0")) {
                                    return new ObservableJust<>(androidOrder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // RxJava's flatMap rejects a null source, so an unreadable body, parse
                        // failure or non-"0" result ends up in onError below rather than onNext.
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AndroidOrder>() {
                    @Override
                    public void onNext(AndroidOrder androidOrder) {
                        liveData.setValue(androidOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
                        // Starting from index 0, errors at 0 through 6 each start a new checkOrder
                        // and then increment; once index reaches 6 or more this LiveData gets
                        // null. The retry posts to the new LiveData it creates, not to this one.
                        if (index <= 6) {// 如果报错，则再次判断之前的订单
                            checkOrder(skipId, orderCode, productId, tokenData);
                        }
                        index++;
                        if (index >= 6) {// 6次后就停止
                            liveData.setValue(null);
                            return;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
        // Returned at once with no value; it is filled later on the main thread, with an order or
        // with null.
        return liveData;
    }

    // 生成订单OrderCode
    public MutableLiveData<OrderCodeEntity> getOrderCode(final String saasId) {
        final MutableLiveData<OrderCodeEntity> liveData = new MutableLiveData<>();
        // Builds the request parameters for creating an order code from saasId.
        Map<String, String> androidOrderCode = RequestInfoModel.getInstance(BaseApplication.getContext()).getAndroidOrderCode(saasId);
        HttpClient.Builder.getHttpService().GetAndroidOrderCode(androidOrderCode)
                .flatMap(new Function<ResponseBody, ObservableSource<OrderCodeEntity>>() {
                    @Override
                    public ObservableSource<OrderCodeEntity> apply(ResponseBody responseBody) {
                        OrderCodeEntity entity;
                        try {
                            if (responseBody != null) {
                                String string = responseBody.string();
                                LogPrint.logD(TAG, "-----GetOrderCode-==" + string);
                                entity = new Gson().fromJson(string, OrderCodeEntity.class);
                                // As in checkOrder, only a result of "0" is accepted; every other
                                // case returns null and so reaches onError.
                                if (entity != null && TextUtils.equals(entity.getResult(), "0")) {
                                    return new ObservableJust<>(entity);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderCodeEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
                        // Unlike checkOrder there is no retry: any failure posts null, so
                        // observers must handle a null value.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onNext(OrderCodeEntity orderCodeEntity) {
                        liveData.setValue(orderCodeEntity);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
        return liveData;
    }


    /**
     * Starts a purchase: stores its arguments, connects, and on a good setup continues into the
     * product query and purchase screen. Results arrive asynchronously through the listener.
     */
    public void initBilling(Activity activity, String productId, SubscribeBackListener listener) {
        mActivityRef = new WeakReference<>(activity);
        this.backListener = listener;
        this.mProductId = productId;

        // Uses the activity just stored, so it is non-null here as long as a non-null activity was
        // passed in.
        Context context = mActivityRef.get();
        PurchasesUpdatedListener updatedListener = purchasesUpdatedListener;

        // Purchase results from the Play store are delivered to purchasesUpdatedListener; a new
        // client replaces the field on every call.
        billingClient = BillingClient.newBuilder(context).setListener(updatedListener).enablePendingPurchases().build();
        // A newly built client is not yet connected, so startConnection is the usual path; the
        // else branch reports -2.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    // A dropped connection is reported as the generic -2 failure; no reconnect is
                    // tried here.
                    LogPrint.logE(TAG, "-----==onBillingServiceDisconnected==");
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int billingResultCode = billingResult.getResponseCode();
                    // Code 0 (OK) continues with the product id saved above; any other setup code
                    // is passed to the listener with its own text.
                    if (billingResultCode == 0) {
                        //Access the available products.
                        querySkuDetailsAsync(mProductId);
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(billingResultCode), billingResultCode);
                        }
                    }
                    LogPrint.logE(TAG, "-----==billingResultCode==" + billingResult.getResponseCode());
                }
            });
        } else {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(-2), -2);
            }
        }
    }

    /**
     * Created when the instance is constructed, so it is already set when initBilling reads it.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            if (billingResult != null) {
                int reponseCode = billingResult.getResponseCode();

                // OK results record the current time in PrefShare before the purchases are
                // reported.
                if (reponseCode == 0) {
                    String debugMessage = billingResult.getDebugMessage();
                    LogPrint.logE(TAG, "------debugMessage-====" + debugMessage);
                    long nowTime = System.currentTimeMillis();
                    PrefShare.getInstance().saveTodayTime(nowTime);
                    // An OK result with no purchases is treated as the generic -2 failure.
                    if (purchases != null && purchases.size() > 0) {
                        if (backListener != null) {
                            backListener.onSuccessfulPurchase(purchases, mProductId);
                        }

                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(-2), -2);
                        }
                    }
                } else {
                    if (backListener != null) {
                        // Non-OK codes, such as 1 when the user cancels the sheet, are passed
                        // through with the matching text from tipStatusInfo.
                        backListener.onFailureState(tipStatusInfo(reponseCode), reponseCode);
                    }
                }
            }
        }
    };

    /**
     * Offer token picked from the matched product; if that product has no offers it keeps the
     * value it already held.
     */
    public String offerToken = "";
    /**
     * Count of failed order checks shared by all checkOrder calls; it is compared against 6 to
     * stop retries.
     */
    public int index = 0;
    /**
     * Last product found whose id equals mProductId; startBuying is called with it.
     */
    private ProductDetails mProductDetails;
    /**
     * Product id set by initBilling; querySkuDetailsAsync matches results against it rather than
     * against its own argument.
     */
    private String mProductId;

    /**
     * Query available products for sale.
     */
    public void querySkuDetailsAsync(String productId) {
        // 构建订阅商品的查询参数
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId).setProductType("subs").build();
        // Exactly one product is queried per call.
        List<QueryProductDetailsParams.Product> productList = ImmutableList.of(product);
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
        BillingClient billingClient = this.billingClient;
        ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                if (billingResult == null) {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                    return;
                }
                // A non-zero code stops here with its own text; a null result above reports -2
                // instead.
                int responseCode = billingResult.getResponseCode();
                if (responseCode != 0) {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(responseCode), responseCode);
                    }
                    return;
                }

                if (productDetailsList != null && productDetailsList.size() > 0) {
                    for (ProductDetails productDetails : productDetailsList) {
                        String productId = productDetails.getProductId();
                        List<ProductDetails.SubscriptionOfferDetails> listBean = productDetails.getSubscriptionOfferDetails();
                        // Compares with mProductId, not the productId parameter shadowed by the
                        // local variable above; onStartBuying fires for each match before the
                        // purchase screen opens.
                        if (mProductId.equals(productId)) {
                            mProductDetails = productDetails;
                            if (mProductDetails != null) {
                                if (backListener != null) {
                                    backListener.onStartBuying(productDetails);
                                }

                                if (listBean != null && listBean.size() > 0) {
                                    // Only the first subscription offer is used; later offers and
                                    // base plans are ignored.
                                    offerToken = listBean.get(0).getOfferToken();// 获取offerToken
                                }
                            }
                        }
                    }
                    // mProductDetails is a field, so it can also hold a match from an earlier call
                    // when this response has none.
                    if (mProductDetails != null) {
                        startBuying(mProductDetails, offerToken);
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(-2), -2);
                        }
                    }
                } else {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                }
            }
        };

        billingClient.queryProductDetailsAsync(params, listener);
    }

    // 释放资源
    public void release() {
        // endConnection is only called on a connected client; the field is cleared either way, so
        // initBilling must run again before any other billing call.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
        }

        billingClient = null;
    }

    /**
     * 构建购买参数并启动 Google Play 购买流程
     *
     * @param productDetails 要购买的商品
     * @param offerToken     订阅优惠的 offerToken
     */
    public void startBuying(ProductDetails productDetails, String offerToken) {
        // Each ProductDetailsParams needs the product and, for subscriptions, the offer token
        // selecting which offer to buy.
        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
        productParamsBuilder.setProductDetails(productDetails);
        // 用传入的 offerToken 设置
        productParamsBuilder.setOfferToken(offerToken);
        ImmutableList<BillingFlowParams.ProductDetailsParams> productParamsList =
                ImmutableList.of(productParamsBuilder.build());// 每一个元素对应于一个商品
        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productParamsList).build();

        // Launch the billing flow
        Activity activity = mActivityRef.get();
        // The returned code only reports whether the purchase screen could be launched; the
        // purchase outcome arrives later in purchasesUpdatedListener.
        BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);

        int code = billingResult.getResponseCode();
        // A failed launch is only logged, and only when a listener is set; the listener is not
        // called from here.
        if (code != 0) {
            if (backListener != null) {
                LogPrint.logE(TAG, "-----launchBillingFlow==" + tipStatusInfo(code));// purchasesUpdatedListener gets and reports it
            }
        }
    }

    /**
     * Written by checkOrder; no method in this class reads them.
     */
    private String orderCode, productId, receiptData;

    /**
     * 支付結果狀態信息 : Subscription failed
     *
     * @param subscribeStatusCode 支付結果狀態碼
     */
    public String tipStatusInfo(int subscribeStatusCode) {
        // Codes without a case, including 0 and the -2 used for generic failures here, keep this
        // default; for example tipStatusInfo(7) returns "Not consumed" and tipStatusInfo(-2)
        // returns "Subscription failed".
        String info = "Subscription failed";
        switch (subscribeStatusCode) {
            case -3:
                info = "Service connection timed out";
                break;
            case -1:
                info = "Service not connected";
                break;
            case 1:
                info = "unsubscribe";
                break;
            case 2:
                info = "service is not available";
                break;
            case 4:
                info = "Product does not exist";
                break;
            case 5:
                info = "Parameter error";
                break;
            case 6:
                info = "error";
                break;
            case 7:
                info = "Not consumed";
                break;
            case 8:
                info = "There is no such product";
                break;
        }
        return info;
    }
}
