package com.dorbevik.googlebilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.m0_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.y_2;
import com.selvenor.base.BaseApplication;
import com.selvenor.entitys.AndroidOrder;
import com.selvenor.entitys.OrderCodeEntity;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import androidrx.AndroidSchedulers;
import disposables.Disposable;
import functions.Function;
import operators.ObservableJust;
import reactive.ObservableSource;
import reactive.Observer2;
import schedulers.Schedulers;

public class BillingHelper {

    public static String TAG = "BillingHelper";
    private static BillingHelper billingHelper;
    private SubscribeBackListener backListener;
    private BillingClient billingClient;
    private WeakReference<Activity> mActivityRef;

    // 消耗商品
    private void consume(final List<Purchase> purchases) {

        if (billingClient.a()) {
            String purchaseToken = "";
            if (purchases != null && purchases.size() > 0) {
                for (int i = 0; i < purchases.size(); i++) {
                    purchaseToken = purchases.get(i).a();
                    LogPrint.logD(TAG, "--------purchaseToken==" + (TextUtils.isEmpty(purchaseToken) ? "" : "***"));
                }
            }
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }

            ConsumeParams params = new ConsumeParams();
            params.a = purchaseToken;
            BillingClient client = billingClient;
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                // 监听
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    int responseCode = billingResult.a;
                    LogPrint.logD(TAG, "-------consume=" + responseCode);
                    if (backListener != null) {
                        backListener.onSuccessfulPurchase(purchases, mProductId);
                    }
                }
            };
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            if (!clientImpl.a()) {
                listener.onConsumeResponse(a0_2.j, params.a);
            } else if (clientImpl.h(new s_2(clientImpl, params, listener, 2), 30000L, new m0_2(listener, params), clientImpl.d()) == null) {
                listener.onConsumeResponse(clientImpl.f(), params.a);
            }
        }
    }

    public static BillingHelper getInstance() {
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
        final BillingClient billingClient = this.billingClient;
        PurchasesResponseListener listener = new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
                int responseCode = 0;
                if (billingResult != null) {
                    responseCode = billingResult.a;
                }
                if (billingResult == null || responseCode != 0) {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                    return;
                }
                consume(purchases);
            }
        };

        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (!client.a()) {
            BillingResult result = a0_2.j;
            listener.onQueryPurchasesResponse(result, zzu.zzl());
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzo("BillingClient", "Please provide a valid product type.");
            BillingResult result = a0_2.f;
            listener.onQueryPurchasesResponse(result, zzu.zzl());
        } else if (client.h(new s_2(client, "subs", listener, 1), 30000L, new t_2(listener), client.d()) == null) {
            BillingResult result = client.f();
            listener.onQueryPurchasesResponse(result, zzu.zzl());
        }
    }

    // 校验订单
    public MutableLiveData<AndroidOrder> checkOrder(final String skipId, final String orderCode, final String productId, final String tokenData) {
        this.orderCode = orderCode;
        this.productId = productId;
        receiptData = skipId;
        final MutableLiveData<AndroidOrder> liveData = new MutableLiveData<>();

        Map<String, String> checkOrder = RequestInfoModel.getInstance(BaseApplication.getContext()).getCheckAndroidOrder(skipId, orderCode, productId, tokenData);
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
                                if (androidOrder != null && TextUtils.equals(androidOrder.getResult(), "0")) {
                                    return new ObservableJust<>(androidOrder);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<AndroidOrder>() {
                    @Override
                    public void onNext(AndroidOrder androidOrder) {
                        liveData.setValue(androidOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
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
        return liveData;
    }

    // 生成订单OrderCode
    public MutableLiveData<OrderCodeEntity> getOrderCode(final String saasId) {
        final MutableLiveData<OrderCodeEntity> liveData = new MutableLiveData<>();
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
                .subscribeOn(Schedulers.IO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<OrderCodeEntity>() {
                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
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


    public void initBilling(Activity activity, String productId, SubscribeBackListener listener) {
        mActivityRef = new WeakReference<>(activity);
        this.backListener = listener;
        this.mProductId = productId;

        Context context = mActivityRef.get();
        PurchasesUpdatedListener updatedListener = purchasesUpdatedListener;

        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }

        if (updatedListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        BillingClientImpl client = new BillingClientImpl(true, context, updatedListener);
        billingClient = client;
        if (!client.a()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    LogPrint.logE(TAG, "-----==onBillingServiceDisconnected==");
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int billingResultCode = billingResult.a;
                    if (billingResultCode == 0) {
                        //Access the available products.
                        querySkuDetailsAsync(mProductId);
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(billingResultCode), billingResultCode);
                        }
                    }
                    LogPrint.logE(TAG, "-----==billingResultCode==" + billingResult.a);
                }
            });
        } else {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(-2), -2);
            }
        }
    }

    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            if (billingResult != null) {
                int reponseCode = billingResult.a;

                if (reponseCode == 0) {
                    String debugMessage = billingResult.b;
                    LogPrint.logE(TAG, "------debugMessage-====" + debugMessage);
                    long nowTime = System.currentTimeMillis();
                    PrefShare.getInstance().saveTodayTime(nowTime);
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
                        backListener.onFailureState(tipStatusInfo(reponseCode), reponseCode);
                    }
                }
            }
        }
    };

    public String offerToken = "";
    public int index = 0;
    private ProductDetails mProductDetails;
    private String mProductId;

    /**
     * Query available products for sale.
     */
    public void querySkuDetailsAsync(String productId) {
        // 构建订阅商品的查询参数
        QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
        QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
        productBuilder.a = productId;
        productBuilder.b = "subs";
        if (productId == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        List<QueryProductDetailsParams.Product> productList = ImmutableList.of(new QueryProductDetailsParams.Product(productBuilder));
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        boolean hasInApp = false;
        boolean hasSubs = false;
        for (QueryProductDetailsParams.Product product : productList) {
            hasInApp |= product.b.equals("inapp");
            hasSubs |= product.b.equals("subs");
        }
        if (hasInApp && hasSubs) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = zzu.zzk(productList);
        QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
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
                int responseCode = billingResult.a;
                if (responseCode != 0) {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(responseCode), responseCode);
                    }
                    return;
                }

                if (productDetailsList != null && productDetailsList.size() > 0) {
                    for (ProductDetails productDetails : productDetailsList) {
                        String productId = productDetails.c;
                        List<ProductDetails.SubscriptionOfferDetails> listBean = productDetails.g;
                        if (mProductId.equals(productId)) {
                            mProductDetails = productDetails;
                            if (mProductDetails != null) {
                                if (backListener != null) {
                                    backListener.onStartBuying(productDetails);
                                }

                                if (listBean != null && listBean.size() > 0) {
                                    offerToken = listBean.get(0).a;// 获取offerToken
                                }
                            }
                        }
                    }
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

        BillingClientImpl client = (BillingClientImpl) billingClient;
        if (!client.a()) {
            listener.onProductDetailsResponse(a0_2.j, new ArrayList<ProductDetails>());
        } else if (!client.p) {
            zzb.zzo("BillingClient", "Querying product details is not supported.");
            listener.onProductDetailsResponse(a0_2.o, new ArrayList<ProductDetails>());
        } else {
            Future future = client.h(new k0_2(client, params, listener), 30000L, new l0_2(listener), client.d());
            if (future == null) {
                BillingResult result = client.f();
                listener.onProductDetailsResponse(result, new ArrayList<ProductDetails>());
            }
        }
    }

    // 释放资源
    public void release() {
        if (billingClient != null && billingClient.a()) {
            BillingClientImpl client = (BillingClientImpl) billingClient;
            try {
                client.d.a();
                if (client.g != null) {
                    y_2 serviceConnection = client.g;
                    synchronized (serviceConnection.c) {
                        serviceConnection.f = null;
                        serviceConnection.d = true;
                    }
                }

                if (client.g != null && client.f != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.g);
                    client.g = null;
                }

                client.f = null;
                ExecutorService executor = client.s;
                if (executor != null) {
                    executor.shutdownNow();
                    client.s = null;
                }
            } catch (Exception e) {
                zzb.zzp("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                client.a = 3;
            }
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
        BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams.Builder();
        updateParamsBuilder.a = true;

        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
        productParamsBuilder.a = productDetails;
        if (productDetails.a() != null) {
            productParamsBuilder.b = productDetails.a().a;
        }
        // 用传入的 offerToken 设置
        productParamsBuilder.b = offerToken;
        zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        ImmutableList<BillingFlowParams.ProductDetailsParams> productParamsList =
                ImmutableList.of(new BillingFlowParams.ProductDetailsParams(productParamsBuilder));// 每一个元素对应于一个商品

        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>(productParamsList);
        boolean hasProducts = !paramsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        BillingFlowParams.ProductDetailsParams firstParams = paramsList.get(0);
        for (int i = 0; i < paramsList.size(); i++) {
            BillingFlowParams.ProductDetailsParams params = paramsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (BillingFlowParams.ProductDetailsParams params : paramsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        BillingFlowParams flowParams = new BillingFlowParams();
        flowParams.a = hasProducts && !paramsList.get(0).a.b().isEmpty();
        flowParams.b = null;
        flowParams.c = null;
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!updateParamsBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
        updateParams.a = null;
        updateParams.b = 0;
        flowParams.d = updateParams;
        flowParams.f = new ArrayList<>();
        flowParams.g = false;
        flowParams.e = zzu.zzk(paramsList);

        // Launch the billing flow
        BillingClient client = this.billingClient;
        Activity activity = mActivityRef.get();
        BillingClientImpl clientImpl = (BillingClientImpl) client;
        BillingResult billingResult;
        launch:
        {
            if (!clientImpl.a()) {
                billingResult = a0_2.j;
                clientImpl.e(billingResult);
            } else {
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(flowParams.f);
                List productParams = flowParams.e;
                SkuDetails skuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                BillingFlowParams.ProductDetailsParams firstProduct = (BillingFlowParams.ProductDetailsParams) zzz.zza(productParams, null);
                String skuType;
                String sku;
                if (skuDetails != null) {
                    sku = skuDetails.a();
                    skuType = skuDetails.b();
                } else {
                    ProductDetails details = firstProduct.a;
                    sku = details.c;
                    skuType = details.d;
                }
                boolean hasExtraParams = flowParams.b != null || flowParams.c != null || flowParams.d.b != 0 || flowParams.a || flowParams.g;
                if (skuType.equals("subs") && !clientImpl.h) {
                    zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                    billingResult = a0_2.l;
                    clientImpl.e(billingResult);
                } else if (hasExtraParams && !clientImpl.j) {
                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                    billingResult = a0_2.g;
                    clientImpl.e(billingResult);
                } else if (skuDetailsList.size() > 1 && !clientImpl.o) {
                    zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                    billingResult = a0_2.m;
                    clientImpl.e(billingResult);
                } else if (!productParams.isEmpty() && !clientImpl.p) {
                    zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    billingResult = a0_2.o;
                    clientImpl.e(billingResult);
                } else {
                    Future future;
                    if (clientImpl.j) {
                        Bundle bundle = zzb.zzf(flowParams, clientImpl.k, clientImpl.q, clientImpl.r, clientImpl.b);
                        boolean hasPackageName;
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            for (SkuDetails detailsItem : skuDetailsList) {
                                if (!detailsItem.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(detailsItem.b.optString("skuDetailsToken"));
                                }
                                String offerIdToken = detailsItem.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = detailsItem.b.optString("offer_id_token");
                                }
                                String offerId = detailsItem.b.optString("offer_id");
                                int offerType = detailsItem.b.optInt("offer_type");
                                String serializedDocid = detailsItem.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(offerType);
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            hasPackageName = true;
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int position = 1; position < skuDetailsList.size(); position++) {
                                    additionalSkus.add(skuDetailsList.get(position).a());
                                    additionalSkuTypes.add(skuDetailsList.get(position).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            hasPackageName = true;
                            ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            for (int position = 0; position < productParams.size(); position++) {
                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productParams.get(position);
                                ProductDetails details = params.a;
                                if (!details.f.isEmpty()) {
                                    skuDetailsTokens.add(details.f);
                                }
                                offerIdTokens.add(params.b);
                                if (position > 0) {
                                    additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParams.get(position)).a.c);
                                    additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParams.get(position)).a.d);
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.m) {
                            billingResult = a0_2.n;
                            clientImpl.e(billingResult);
                            break launch;
                        }
                        if (skuDetails != null && !TextUtils.isEmpty(skuDetails.c())) {
                            bundle.putString("skuPackageName", skuDetails.c());
                        } else if (firstProduct != null && !TextUtils.isEmpty(firstProduct.a.b())) {
                            bundle.putString("skuPackageName", firstProduct.a.b());
                        } else {
                            hasPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        Intent activityIntent = activity.getIntent();
                        if (activityIntent == null) {
                            zzb.zzo("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        int apiVersion = clientImpl.p && !productParams.isEmpty() ? 17 : clientImpl.n && hasPackageName ? 15 : clientImpl.k ? 9 : 6;
                        future = clientImpl.h(new r_2(clientImpl, apiVersion, sku, skuType, flowParams, bundle), 5000L, null, clientImpl.c);
                    } else {
                        future = clientImpl.h(new s_2(clientImpl, sku, skuType, 0), 5000L, null, clientImpl.c);
                    }
                    try {
                        Bundle resultBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = zzb.zzb(resultBundle, "BillingClient");
                        String debugMessage = zzb.zzk(resultBundle, "BillingClient");
                        if (responseCode != 0) {
                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            billingResult = new BillingResult();
                            billingResult.a = responseCode;
                            billingResult.b = debugMessage;
                            clientImpl.e(billingResult);
                            break launch;
                        }
                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(buyIntent);
                    } catch (TimeoutException | CancellationException e) {
                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        billingResult = a0_2.k;
                        clientImpl.e(billingResult);
                        break launch;
                    } catch (Exception e) {
                        zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        billingResult = a0_2.j;
                        clientImpl.e(billingResult);
                        break launch;
                    }
                    billingResult = a0_2.i;
                }
            }
        }

        int code = billingResult.a;
        if (code != 0) {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(code), code);
            }
        }
    }

    private String orderCode, productId, receiptData;

    /**
     * 支付結果狀態信息 : Subscription failed
     *
     * @param subscribeStatusCode 支付結果狀態碼
     */
    public String tipStatusInfo(int subscribeStatusCode) {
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
