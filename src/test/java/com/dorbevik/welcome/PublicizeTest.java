package com.dorbevik.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.home.HomeAdItemAdapter;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The publicize path (the server's subscribeSwitch "2") from the launcher: the transition video, the photo, the offer
 * over the blurred photo and its purchase; and the ads, which never load. The billing stand-in answers unpaid; the
 * paid path is followed by setting BillingClient.testOnlyAnswerPaid from the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PublicizeTest.CapturingCamera.class)
public class PublicizeTest {

    /** Robolectric's camera, except that a picture's callback is kept for the test to feed a real JPEG. */
    @Implements(Camera.class)
    public static class CapturingCamera extends ShadowCamera {
        static Camera.PictureCallback jpegCallback;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpegCallback = jpeg;
        }
    }

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        CapturingCamera.jpegCallback = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Camera camera = Camera.open(0);
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "auto", "on", "torch");
        camera.release();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
    }

    /** Lets the app run until done holds, for at most a minute of real time (the backend answers on other threads). */
    private boolean until(BooleanSupplier done) {
        Instant deadline = Instant.now().plusSeconds(60);
        while (!done.getAsBoolean() && Instant.now().isBefore(deadline)) host.run(Duration.ofMillis(500));
        return done.getAsBoolean();
    }

    private void waitFor(Class<?> screen) {
        assertTrue(host.screen() + host.log() + host.server.calls(), until(() -> screen.isInstance(host.current())));
    }

    private long calls(String name) {
        return host.server.calls().stream().filter(name::equals).count();
    }

    private boolean buried(String operationType, String status) {
        for (Map<String, String> bury : host.server.dataBury) {
            if (operationType.equals(bury.get("operationType")) && status.equals(bury.get("operationStatus"))) return true;
        }
        return false;
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
    }

    /** From the launcher, with the server in publicize mode, through the transition page and the photo to the offer. */
    private Activity openOffer() throws Exception {
        host.server.settings.put("subscribeSwitch", "2");
        host.server.settings.put("transitionPageUrl", host.server.url() + "/video/transition.mp4");
        host.launch();
        waitFor(PublicizeActivity.class);
        Activity publicize = host.current();
        // the transition video plays (its cover goes once it is prepared); Back does not leave
        assertTrue(until(() -> publicize.findViewById(R.id.imageRight).getVisibility() == View.INVISIBLE));
        pressBack(publicize);
        host.run(Duration.ofMillis(500));
        assertTrue(publicize == host.current() && !publicize.isFinishing());

        publicize.findViewById(R.id.layout_title).performClick();
        waitFor(CameraXActivity.class);
        assertEquals("2", host.current().getIntent().getStringExtra("subscribeSwitch"));
        assertTrue(until(() -> buried("34", "3")));
        assertTrue(until(() -> calls("PalmProductList") > 0));
        host.run(Duration.ofSeconds(1));
        host.current().findViewById(R.id.img_take_picture).performClick();
        assertTrue(until(() -> CapturingCamera.jpegCallback != null));
        CapturingCamera.jpegCallback.onPictureTaken(jpeg(), null);
        waitFor(PublicizePlayActivity.class);
        Activity offer = host.current();
        assertFalse(offer.getIntent().getStringExtra("screenImgBase64").isEmpty());
        assertEquals("week_vip", offer.getIntent().getStringExtra("AppleProductId"));
        // the photo, blurred, behind the offer
        assertNotNull(((ImageView) offer.findViewById(R.id.backgroundImage)).getDrawable());
        assertTrue(until(() -> buried("34", "6") && calls("Announcement") > 0));
        pressBack(offer);
        host.run(Duration.ofMillis(500));
        assertTrue(offer == host.current() && !offer.isFinishing());
        Thread.sleep(1100);// the app takes no second tap within a second (of the real clock)
        return offer;
    }

    @Test
    public void publicizeOfferUnpaidFailsAndCloseGoesHome() throws Exception {
        Activity offer = openOffer();
        offer.findViewById(R.id.no_tail).performClick();
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0));
        assertEquals("Subscription failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(1, calls("GetAndroidOrderCode"));
        assertTrue(until(() -> buried("34", "9")));
        assertNotEquals("1", PrefShare.getInstance().getVipMark());
        // the announcement's offer comes up after the failure
        assertEquals(View.VISIBLE, offer.findViewById(R.id.contentLayout).getVisibility());

        Thread.sleep(1100);// the app takes no second tap within a second (of the real clock)
        offer.findViewById(R.id.close_icon).performClick();
        waitFor(MainActivity.class);
        assertTrue(offer.isFinishing());
    }

    @Test
    public void publicizePurchaseOpensTheBoughtFeature() throws Exception {
        Activity offer = openOffer();
        BillingClient.testOnlyAnswerPaid = true;
        offer.findViewById(R.id.no_tail).performClick();
        assertTrue(until(() -> "1".equals(PrefShare.getInstance().getVipMark())));
        assertTrue(until(() -> buried("34", "8") && calls("CheckAndroidOrder") > 0));
        // the bought feature: palm (hotType 20), not yet photographed, so its guide
        waitFor(PlayReadyActivity.class);
        assertTrue(host.screen(), until(() -> host.screen().startsWith("PlayReadyActivity > PalmGuideFragment")));
        // Back from there goes home (the start screen stored the publicize mode)
        pressBack(host.current());
        waitFor(MainActivity.class);
    }

    /** An offer opened without a feature (no hotType): the purchase only closes it. */
    @Test
    public void purchaseOnAnOfferWithoutFeatureClosesIt() throws Exception {
        host.launch();
        waitFor(MainActivity.class);
        Activity offer = host.start(new Intent(host.current(), PublicizePlayActivity.class).putExtra("AppleProductId", "week_vip"));
        BillingClient.testOnlyAnswerPaid = true;
        Thread.sleep(1100);// the app takes no second tap within a second (of the real clock)
        offer.findViewById(R.id.no_tail).performClick();
        assertTrue(until(() -> "1".equals(PrefShare.getInstance().getVipMark()) && offer.isFinishing()));
        waitFor(MainActivity.class);
    }

    @Test
    public void adsNeverLoadSoTheAppGoesOnWithout() {
        host.server.settings.put("adSwitch", "1");
        host.launch();
        assertTrue(until(() -> calls("NewHomePage") > 0));
        long homeAsked = SystemClock.uptimeMillis();
        waitFor(MainActivity.class);
        // with ads on, the start screen waits its 6 s for an app-open ad that never comes
        assertTrue(SystemClock.uptimeMillis() - homeAsked >= 6000);
        assertFalse(GoogleAdHelper.getInstance().getAppAdLoad());
        GoogleAdHelper.getInstance().loadRewardedAd(host.current());
        host.run(Duration.ofSeconds(1));
        assertFalse(GoogleAdHelper.getInstance().getLoadRewardedAd());
        // the home page's ad place shows no ad
        assertTrue(until(() -> findRows(host.current().getWindow().getDecorView(), com.chad.library.adapter.base.BaseBinderAdapter.class) != null));
        assertTrue(until(() -> {
            RecyclerView list = findRows(host.current().getWindow().getDecorView(), com.chad.library.adapter.base.BaseBinderAdapter.class);
            list.scrollToPosition(2);
            return findRows(host.current().getWindow().getDecorView(), HomeAdItemAdapter.class) != null;
        }));
        RecyclerView adRows = findRows(host.current().getWindow().getDecorView(), HomeAdItemAdapter.class);
        assertTrue(adRows.getChildCount() > 0);
        for (int i = 0; i < adRows.getChildCount(); i++) {
            assertEquals(View.GONE, adRows.getChildAt(i).findViewById(R.id.my_template).getVisibility());
            assertEquals(View.GONE, adRows.getChildAt(i).findViewById(R.id.native_banner_ad_container).getVisibility());
        }
    }

    @Test
    public void withAdsOffTheStartScreenDoesNotWait() {
        host.launch();
        assertTrue(until(() -> calls("NewHomePage") > 0));
        long homeAsked = SystemClock.uptimeMillis();
        waitFor(MainActivity.class);
        assertTrue(SystemClock.uptimeMillis() - homeAsked < 6000);
    }

    private static RecyclerView findRows(View v, Class<?> adapter) {
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = findRows(((android.view.ViewGroup) v).getChildAt(i), adapter);
                if (found != null) return found;
            }
        }
        return null;
    }

    static byte[] jpeg() throws Exception {
        BufferedImage img = new BufferedImage(480, 640, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE0, 0xB0, 0x90));
        g.fillRect(0, 0, 480, 640);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
