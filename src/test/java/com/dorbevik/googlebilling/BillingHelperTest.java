/*
 * Checks BillingHelper against the host's server and the test BillingClient. It covers order codes
 * per product, the purchase callbacks for unpaid and paid answers, the mapping of failure codes to
 * texts, and how often a refused order is checked again. Each test gets a fresh AppHost and a
 * plain started Activity to launch billing from.
 */
package com.dorbevik.googlebilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.selvenor.entitys.OrderCodeEntity;
import com.synetro.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The rules the purchase rests on: the order code the server makes or refuses, the billing flow on the
 * BillingClient API with its failure texts, and the bounded re-checking of an order the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHelperTest {

    /** What the billing helper tells the screen that buys. */
    static class Answers implements SubscribeBackListener {
        /**
         * Records callbacks in order of arrival; the tests compare the whole list as text, e.g.
         * "[start week_vip, failed 1 unsubscribe]".
         */
        final List<String> told = new ArrayList<>();

        @Override
        public void onStartBuying(ProductDetails details) {
            told.add("start " + details.getProductId());
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchases, String productId) {
            told.add("bought " + productId + " " + purchases.size());
        }

        @Override
        public void onFailureState(String error, int code) {
            told.add("failed " + code + " " + error);
        }
    }

    private AppHost host;
    private BillingHelper helper;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        host = new AppHost();
        helper = BillingHelper.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The static paid switch is reset so the next test starts with unpaid answers.
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
    }

    private boolean until(BooleanSupplier done) {
        Instant deadline = Instant.now().plusSeconds(60);
        while (!done.getAsBoolean() && Instant.now().isBefore(deadline)) host.run(Duration.ofMillis(200));
        return done.getAsBoolean();
    }

    private long calls(String name) {
        // Counts every request, because a call name is recorded once per request.
        return host.server.calls().stream().filter(name::equals).count();
    }

    @Test
    public void orderCodeIsMadeForAProductAndRefusedWithout() {
        List<OrderCodeEntity> codes = new ArrayList<>();
        helper.getOrderCode("week_vip").observeForever(codes::add);
        assertTrue(until(() -> codes.size() == 1));
        assertTrue(codes.get(0).getOrderCode().startsWith("O"));
        helper.getOrderCode("").observeForever(codes::add);
        assertTrue(until(() -> codes.size() == 2));
        // An empty product id still reaches the observer, as a null code.
        assertNull(codes.get(1));
    }

    @Test
    public void theStoreAnswersUnpaidWithItsText() {
        Answers answers = new Answers();
        helper.initBilling(activity, "week_vip", answers);
        assertTrue(until(() -> answers.told.size() == 2));
        // One more second after both callbacks, so any further callback would show up in the
        // compared list.
        host.run(Duration.ofSeconds(1));
        assertEquals("[start week_vip, failed 1 unsubscribe]", answers.told.toString());

        BillingClient.testOnlyAnswerPaid = true;
        Answers paid = new Answers();
        helper.initBilling(activity, "month_vip", paid);
        assertTrue(until(() -> paid.told.size() == 2));
        assertEquals("[start month_vip, bought month_vip 1]", paid.told.toString());
    }

    @Test
    public void failureTexts() {
        // Parallel arrays: codes[i] must map to texts[i]; -2 and 3 share the text "Subscription
        // failed".
        int[] codes = {-3, -2, -1, 1, 2, 3, 4, 5, 6, 7, 8};
        String[] texts = {"Service connection timed out", "Subscription failed", "Service not connected", "unsubscribe",
                "service is not available", "Subscription failed", "Product does not exist", "Parameter error", "error",
                "Not consumed", "There is no such product"};
        for (int i = 0; i < codes.length; i++) assertEquals(texts[i], helper.tipStatusInfo(codes[i]));
    }

    @Test
    public void aRefusedOrderIsCheckedAgainABoundedNumberOfTimes() throws Exception {
        List<OrderCodeEntity> codes = new ArrayList<>();
        helper.getOrderCode("week_vip").observeForever(codes::add);
        assertTrue(until(() -> codes.size() == 1));
        helper.checkOrder("1028", codes.get(0).getOrderCode(), "week_vip", "token");
        // After eight checks, 2 s of real time and 1 s of app time pass, so a ninth check, if one
        // came, would be counted.
        assertTrue(until(() -> calls("CheckAndroidOrder") >= 8));
        Thread.sleep(2000);
        host.run(Duration.ofSeconds(1));
        // the first check and seven more (index 0 to 6), then it stops
        assertEquals(8, calls("CheckAndroidOrder"));
    }
}
