/*
 * Drives the app from its launcher through AppHost and checks the start flow one case per test.
 * Without attribution the splash waits and then asks Init, UploadAfData and NewHomePage, while a
 * second host on the same device asks Init at once. Conversion data handed to the application's
 * listener ends the wait early and reaches the server's user record. Init's subscribeSwitch sends
 * the app to the pay wall, the publicize screen or the main screen. Each test gets a fresh device
 * and host in setUp, and tearDown closes whichever host is current, which stops its server and
 * resets RxJava's scheduler hooks.
 */
package com.dorbevik.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.dorbevik.MApplication;
import com.flyco.tablayout.CommonTabLayout;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The start flow from the launcher against the stand-in backend: the intro video, the wait for attribution, Init and
 * UploadAfData, and the routes that Init's subscribeSwitch chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Made anew in setUp; a test may close it and put a new one here to start the same device
     * again, and tearDown then closes that one.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Clears the app's singletons before the host is made, so each test starts as a first
        // install instead of inheriting stored settings from an earlier test in the JVM.
        AppHost.newDevice();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Runs the app second by second until the named activity is on top (at most the given seconds). */
    static void runUntil(AppHost host, String activity, int seconds) {
        // Checks before each one-second step, so an activity already on top costs no time; the
        // loop gives up after the given number of steps of the app's clock.
        for (int i = 0; i < seconds && !host.current().getClass().getSimpleName().equals(activity); i++) {
            host.run(Duration.ofSeconds(1));
        }
        // The failure message is the host's log of started and finished activities, which shows
        // where the flow stopped instead.
        assertEquals(host.log().toString(), activity, host.current().getClass().getSimpleName());
    }

    public static View findText(View v, String text) {
        // A hidden view hides its whole subtree, so only text the user could see is found; the
        // search is depth first and returns the first match, or null.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so a styled CharSequence still matches a plain String
        // with the same text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchWithoutAttributionWaitsFifteenSecondsThenOpensTheMainScreen() {
        Activity welcome = host.launch();
        VideoView video = welcome.findViewById(R.id.welcomeVideo);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + 2131689473));
        // Twelve seconds is below the fifteen-second wait named in the test, so the splash must
        // still be on top and Init not yet asked.
        host.run(Duration.ofSeconds(12));
        assertEquals("WelcomeActivity", host.current().getClass().getSimpleName());
        assertFalse(host.server.calls().contains("Init"));

        // At most ten more seconds, so the main screen must come up within 22 s of launch.
        runUntil(host, "MainActivity", 10);
        // The first three calls must be exactly these three, in any order among themselves.
        assertTrue(host.server.calls().subList(0, 3).containsAll(java.util.Arrays.asList("Init", "UploadAfData", "NewHomePage")));
        // With no attribution the user is stored with isNonOrganic "0".
        assertTrue(host.server.users.values().stream().anyMatch(u -> "0".equals(u.info.get("isNonOrganic"))));
        assertTrue(welcome.isFinishing());
        CommonTabLayout tabs = host.current().findViewById(R.id.commonTabLayout);
        assertEquals(4, tabs.getTabCount());
    }

    @Test
    public void laterLaunchAsksInitAtOnceAndTakesTheHomePageFromTheCache() throws Exception {
        host.launch();
        // The first host runs the whole first-launch flow, which fills the cache; closing it and
        // making a new host without newDevice starts the same device again.
        runUntil(host, "MainActivity", 25);
        host.close();

        host = new AppHost();
        host.launch();
        // Only two seconds: a later launch must not wait for attribution.
        runUntil(host, "MainActivity", 2);
        java.util.List<String> calls = host.server.calls();
        assertEquals("Init", calls.get(0));
        // NewHomePage may be skipped because the home page comes from the cache; if it is asked at
        // all, it must come after Announcement.
        assertTrue(calls.toString(), !calls.contains("NewHomePage") || calls.indexOf("NewHomePage") > calls.indexOf("Announcement"));
    }

    @Test
    public void attributionFromAppsFlyerEndsTheWaitAndIsSentWithInit() {
        host.launch();
        // Two seconds into the wait, the conversion data are handed straight to the application's
        // conversion listener.
        host.run(Duration.ofSeconds(2));
        Map<String, Object> conversion = new HashMap<>();
        conversion.put("af_status", "Non-organic");
        conversion.put("is_first_launch", true);
        conversion.put("media_source", "spring_campaign");
        conversion.put("af_message", "ok");
        ((MApplication) RuntimeEnvironment.getApplication()).conversionListener.onConversionDataSuccess(conversion);

        // Four seconds suffice because the data end the wait early, while without them the splash
        // was still up after twelve.
        runUntil(host, "MainActivity", 4);
        // A "Non-organic" status becomes isNonOrganic "1", and media_source is sent as
        // mediaSource.
        assertTrue(host.server.users.values().stream().anyMatch(u -> "1".equals(u.info.get("isNonOrganic"))));
        assertTrue(host.server.users.values().stream().anyMatch(u -> "spring_campaign".equals(u.info.get("mediaSource"))));
    }

    @Test
    public void switchOneOpensThePayWallAndBackAsksTheServerAgain() {
        host.server.settings.put("subscribeSwitch", "1");
        host.launch();
        runUntil(host, "PlayReadyActivity", 20);
        assertEquals("8", host.current().getIntent().getStringExtra("type"));

        // the splash stays below; back there, it asks Init again and follows the new answer
        host.server.settings.put("subscribeSwitch", "0");
        // Back finishes the pay wall and uncovers the splash, which asks Init again and, with the
        // switch now "0", opens the main screen, so Init is counted twice.
        pressBack(host.current());
        runUntil(host, "MainActivity", 5);
        assertEquals(2, host.server.calls().stream().filter("Init"::equals).count());
    }

    @Test
    public void switchTwoSavesItAndOpensThePublicizeScreen() {
        host.server.settings.put("subscribeSwitch", "2");
        Activity welcome = host.launch();
        runUntil(host, "PublicizeActivity", 20);
        // The switch goes both into the intent, with Init's answer serialized beside it, and into
        // PrefShare, and the splash finishes behind the publicize screen.
        assertEquals("2", host.current().getIntent().getStringExtra("subscribeSwitch"));
        assertNotNull(host.current().getIntent().getSerializableExtra("inItIfoEntity"));
        assertEquals("2", PrefShare.getInstance().getSubscribeSwitch());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void offlineShowsTheNetworkTipAndItsOkClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity welcome = host.launch();
        host.run(Duration.ofSeconds(20));
        // Twenty seconds pass without a single call, so the tip replaces Init.
        assertTrue(host.server.calls().isEmpty());
        View root = welcome.getWindow().getDecorView();
        assertNotNull(findText(root, "Unable to connect to the service, please check the mobile network."));
        // The tip's ok button finishes the splash.
        findText(root, "ok").performClick();
        assertTrue(welcome.isFinishing());
    }

    static void pressBack(Activity activity) {
        // Only the key events are sent, leaving Back to the activity's own key handling;
        // onBackPressed is not called directly.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
