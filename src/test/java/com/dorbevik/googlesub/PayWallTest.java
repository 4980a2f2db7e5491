package com.dorbevik.googlesub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.WebViewActivity;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The pay-wall (PlayReadyActivity with PlayReadyFragment) and buying from it and from MainActivity's announcement,
 * each from the launcher as a new user. The billing stand-in answers unpaid; the paid path is followed by setting
 * BillingClient.testOnlyAnswerPaid from the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWallTest {

    /** The app-wide events the app posts, as a screen that listens to them gets them. */
    public static class Events {
        final List<Integer> tags = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(EventBroadcast event) {
            tags.add(event.getEventTag());
        }
    }

    private AppHost host;
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        host = new AppHost();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        BillingClient.testOnlyAnswerPaid = false;
        EventBus.getDefault().unregister(events);
        host.close();
    }

    /** The server sends a new user to the pay-wall at start (subscribeSwitch "1"). */
    private Activity openPayWall() {
        host.server.settings.put("subscribeSwitch", "1");
        host.launch();
        waitFor(PlayReadyActivity.class);
        assertTrue(until(() -> {
            RecyclerView products = host.current().findViewById(R.id.recyclerView);
            return products != null && products.getAdapter().getItemCount() == 3 && products.getChildCount() == 3;
        }));
        assertTrue(host.screen(), host.screen().startsWith("PlayReadyActivity > PlayReadyFragment"));
        return host.current();
    }

    /** A new user's home screen with the announcement banner up. */
    private Activity openAnnouncement() {
        host.launch();
        waitFor(MainActivity.class);
        assertTrue(until(() -> host.current().findViewById(R.id.relativeContainer).getVisibility() == View.VISIBLE));
        return host.current();
    }

    private void waitFor(Class<?> screen) {
        assertTrue(host.screen() + host.log() + host.server.calls(), until(() -> screen.isInstance(host.current())));
    }

    /** Lets the app run until done holds, for at most a minute of real time (the backend answers on other threads). */
    private boolean until(BooleanSupplier done) {
        Instant deadline = Instant.now().plusSeconds(60);
        while (!done.getAsBoolean() && Instant.now().isBefore(deadline)) host.run(Duration.ofMillis(500));
        return done.getAsBoolean();
    }

    private static View product(Activity payWall, int position) {
        RecyclerView products = payWall.findViewById(R.id.recyclerView);
        return products.findViewHolderForAdapterPosition(position).itemView;
    }

    private long calls(String name) {
        return host.server.calls().stream().filter(name::equals).count();
    }

    private boolean buried(String status) {
        for (Map<String, String> bury : host.server.dataBury) {
            if (status.equals(bury.get("operationStatus"))) return true;
        }
        return false;
    }

    @Test
    public void payWallShowsTheOfferItsLinksAndCloses() {
        Activity payWall = openPayWall();
        assertTrue(host.screen(), AppHost.texts(product(payWall, 1)).contains("Monthly"));
        // the endless strip of feature pictures runs on its own
        RecyclerView strip = payWall.findViewById(R.id.autoPollRecyclerView);
        assertEquals(Integer.MAX_VALUE, strip.getAdapter().getItemCount());
        assertTrue(until(() -> strip.computeHorizontalScrollOffset() > 0));
        // the banner's first page plays its video (through the cache proxy); at its end the banner turns the page
        Banner<?, ?> banner = payWall.findViewById(R.id.banner);
        int page = banner.getCurrentItem();
        assertTrue(BannerVideoAdapter.videoMaps.containsKey(0));
        host.run(Duration.ofSeconds(6));
        assertNotEquals(page, banner.getCurrentItem());
        assertTrue(until(() -> buried("6")));
        // the privacy and terms words in the subtitle open their pages
        TextView subtitle = payWall.findViewById(R.id.subtitleText);
        Spanned text = (Spanned) subtitle.getText();
        List<String> opened = new ArrayList<>();
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(subtitle);
            waitFor(WebViewActivity.class);
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().trim()
                    + " " + host.current().getIntent().getStringExtra("url").replace(host.server.url(), ""));
            host.current().finish();
            assertTrue(until(() -> host.current() == payWall));
        }
        Collections.sort(opened);
        assertEquals("[Privacy Policy /privacy, Terms of Service /terms]", opened.toString());
        // close (the binding's titleText is the view with id titleIv)
        assertEquals(View.VISIBLE, payWall.findViewById(R.id.titleIv).getVisibility());
        payWall.findViewById(R.id.titleIv).performClick();
        assertTrue(until(payWall::isFinishing));
    }

    @Test
    public void buyingUnpaidFailsAndPaidMakesVip() throws Exception {
        Activity payWall = openPayWall();
        product(payWall, 0).performClick();
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0));
        host.run(Duration.ofSeconds(1));
        assertEquals(1, calls("GetAndroidOrderCode"));
        assertTrue(until(() -> buried("7")));
        // the store answers unpaid: one failure message, no VIP, nothing to check
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Purchase failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", PrefShare.getInstance().getVipMark());
        assertEquals(0, calls("CheckAndroidOrder"));
        assertFalse(events.tags.contains(119));
        assertTrue(payWall == host.current());

        BillingClient.testOnlyAnswerPaid = true;
        Thread.sleep(1100);// the app takes no second tap within a second (of the real clock)
        product(payWall, 1).performClick();
        assertTrue(until(() -> "1".equals(PrefShare.getInstance().getVipMark())));
        assertEquals(2, calls("GetAndroidOrderCode"));
        assertTrue(events.tags.contains(119));
        assertTrue(until(() -> buried("8")));
        // the order is sent for checking (the server refuses it, see BillingHelperTest)
        assertTrue(until(() -> calls("CheckAndroidOrder") > 0));
        // no feature was asked for (no hotType), so the pay-wall just closes
        assertTrue(until(payWall::isFinishing));
    }

    @Test
    public void announcementBuysAndAVipIsNotAskedAgain() {
        host.server.settings.put("announcementIosJump", "2");
        Activity main = openAnnouncement();
        View banner = main.findViewById(R.id.relativeContainer);
        main.findViewById(R.id.btn_sure).performClick();
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(1, calls("GetAndroidOrderCode"));
        assertEquals("Purchase failed, please try again", ShadowToast.getTextOfLatestToast());
        assertNotEquals("1", PrefShare.getInstance().getVipMark());

        BillingClient.testOnlyAnswerPaid = true;
        main.findViewById(R.id.btn_sure).performClick();
        assertTrue(until(() -> "1".equals(PrefShare.getInstance().getVipMark())));
        assertTrue(events.tags.contains(119));
        assertTrue(until(() -> calls("CheckAndroidOrder") > 0));
        assertEquals(View.GONE, banner.getVisibility());
        // a VIP's tap buys nothing
        main.findViewById(R.id.btn_sure).performClick();
        host.run(Duration.ofSeconds(2));
        assertEquals(2, calls("GetAndroidOrderCode"));
    }

    @Test
    public void announcementOfAFeatureOpensIt() {
        host.server.settings.put("announcementIosJump", "1");
        openAnnouncement().findViewById(R.id.btn_sure).performClick();
        waitFor(PlayReadyActivity.class);
        assertTrue(events.tags.contains(120));
        // the announced feature (palm, hotType 20, to be paid) opens on its pay-wait page
        assertEquals("20", host.current().getIntent().getStringExtra("hotType"));
        assertEquals(0, calls("GetAndroidOrderCode"));
    }
}
