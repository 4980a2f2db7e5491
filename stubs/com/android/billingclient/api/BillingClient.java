// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served): a client that
// connects, answers product queries and opens a purchase flow, but never sells anything: every purchase flow ends
// with USER_CANCELED and no purchase, so the app stays unpaid. It never answers ITEM_ALREADY_OWNED. Listeners are
// called on the main looper, as the real library does. Only testOnlyAnswerPaid (set by test code alone) makes a
// flow end in a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BillingClient {

    /**
     * Test-only hook. When a test sets it to true, a purchase flow launched afterwards ends with OK and one
     * purchase of the first product (a made-up token), as a paid flow would. Production code (src/main) must never
     * set it: left false, the stand-in answers unpaid.
     */
    public static volatile boolean testOnlyAnswerPaid = false;

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final int DISCONNECTED = 0;
    private static final int CONNECTED = 2;
    private static final int CLOSED = 3;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Purchase> deliveredPurchases = new ArrayList<>();
    private final List<String> deliveredTypes = new ArrayList<>();
    private volatile int state = DISCONNECTED;
    private int purchaseCount = 0;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return state == CONNECTED;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (state == CONNECTED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        if (state == CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance.")));
            return;
        }
        state = CONNECTED;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        state = CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Service not connected"), new ArrayList<ProductDetails>()));
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    /**
     * Opens the (stand-in) purchase flow: answers OK when it could be opened. The flow's outcome comes later
     * through the PurchasesUpdatedListener: USER_CANCELED without purchases, or (testOnlyAnswerPaid) OK with one.
     * A flow that can't be opened is answered with its error, which (as the library does) also goes to the
     * PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            final BillingResult failed = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected");
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(failed, null));
            return failed;
        }
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (testOnlyAnswerPaid) {
            BillingFlowParams.ProductDetailsParams first = params.getProductDetailsParamsList().get(0);
            Purchase purchase = newPurchase(first.productDetails.getProductId());
            purchases = Collections.singletonList(purchase);
            synchronized (deliveredPurchases) {
                deliveredPurchases.add(purchase);
                deliveredTypes.add(first.productDetails.getProductType());
            }
            outcome = result(BillingResponseCode.OK, "");
        } else {
            purchases = null;
            outcome = result(BillingResponseCode.USER_CANCELED, "The user canceled the purchase flow.");
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK, "");
    }

    /** Answers the purchases this client has delivered (none unless testOnlyAnswerPaid was set). */
    public void queryPurchasesAsync(String productType, final PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Service not connected"), new ArrayList<Purchase>()));
            return;
        }
        final List<Purchase> owned = new ArrayList<>();
        synchronized (deliveredPurchases) {
            for (int i = 0; i < deliveredPurchases.size(); i++) {
                if (deliveredTypes.get(i).equals(productType)) {
                    owned.add(deliveredPurchases.get(i));
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /** Consumes a purchase this client delivered; any other token is ITEM_NOT_OWNED. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onConsumeResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Service not connected"), params.getPurchaseToken()));
            return;
        }
        boolean found = false;
        synchronized (deliveredPurchases) {
            Iterator<Purchase> purchases = deliveredPurchases.iterator();
            Iterator<String> types = deliveredTypes.iterator();
            while (purchases.hasNext()) {
                types.next();
                if (purchases.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                    purchases.remove();
                    types.remove();
                    found = true;
                    break;
                }
            }
        }
        final BillingResult answer = found ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
        post(() -> listener.onConsumeResponse(answer, params.getPurchaseToken()));
    }

    private Purchase newPurchase(String productId) {
        purchaseCount++;
        try {
            JSONObject json = new JSONObject();
            json.put("productId", productId);
            json.put("purchaseToken", "test-token-" + productId + "-" + purchaseCount);
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 1);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by"
                        + " calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(listener);
        }
    }
}
