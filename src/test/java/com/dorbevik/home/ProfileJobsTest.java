/*
 * Runs the app under Robolectric to MainActivity and, in setUp, moves to tab 3 to check the
 * profile tab: its texts, the rows that open web, feedback and pay-wall screens, the copy popup,
 * refresh, and the reset flow. Steps go through click, which finds a visible text and clicks its
 * nearest clickable ancestor, and runUntil, which advances simulated time in half-second steps
 * until a given activity is on top. Requests are checked by counting names in host.server.calls(),
 * so counts include those setUp's start already made.
 */
package com.dorbevik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.FeedBackActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.WebViewActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The profile tab (ProfileFragment) from the launcher, as a new user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private AppHost host;
    /**
     * Set in setUp; a test that makes a new host sets it again, and most checks search its window
     * even after another screen was opened and closed.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        host = new AppHost();
        host.launch();
        main = (MainActivity) runUntil(MainActivity.class, 40);
        // selectTab runs three seconds, so the tab's first UserCenter request has returned before
        // any test body runs.
        selectTab(3);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void profileTabShowsTheUserCentreAndItsRowsOpenTheirPages() {
        // Exactly one UserCenter request after the first show; on failure the message holds the
        // calls and the screen.
        assertEquals(host.server.calls() + host.screen(), 1, userCentreCalls());
        List<String> texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("1.0.0", "Write to us", "Help centre", "Send feedback",
                "What kind of friend are you?")));

        click("Write to us");
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("support@synetro.example"));
        // Copy puts the address on the clipboard and closes the popup, so the address text is gone
        // afterwards.
        click("Copy");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@synetro.example", clipboard.getText().toString());
        assertFalse(AppHost.texts(main.getWindow().getDecorView()).contains("support@synetro.example"));

        // opens returns the activity after back has closed it; its intent can still be read for
        // the url.
        assertTrue(opens("Help centre", WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/help"));
        opens("Send feedback", FeedBackActivity.class);
        assertTrue(opens("Privacy Policy", WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/privacy"));
        assertTrue(opens("Terms of Service", WebViewActivity.class).getIntent().getStringExtra("url").endsWith("/terms"));

        click("All popular tests");
        // This entry switches the main tabs to index 0 instead of opening a new screen.
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.commonTabLayout)).getCurrentTab());
    }

    /** Showing the tab again loads nothing new while the VIP mark is the same; a pull reloads both lists. */
    @Test
    public void showingTheTabAgainKeepsTheDataAndAPullReloadsIt() {
        selectTab(0);
        selectTab(3);
        // Leaving the tab and coming back must not add a UserCenter request.
        assertEquals(1, userCentreCalls());

        SwipeRefreshLayout refresh = find(main.getWindow().getDecorView(), R.id.refreshLayout);
        int youLike = Collections.frequency(host.server.calls(), "YouLike");
        // ReflectionHelpers reads the private mListener so onRefresh runs as a pull would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        host.run(Duration.ofSeconds(2));
        assertEquals(2, userCentreCalls());
        assertEquals(youLike + 1, Collections.frequency(host.server.calls(), "YouLike"));
        assertFalse(refresh.isRefreshing());
    }

    /** The VIP entry leads an unpaid user to the pay-wall, and no further. */
    @Test
    public void vipEntryStopsAtThePayWall() {
        View entry = find(main.getWindow().getDecorView(), R.id.vip_img_profile);
        assertNotNull(entry);
        entry.performClick();
        runUntil(PlayReadyActivity.class, 5);
        // At least one recorded dataBury entry must carry operationType "11" together with
        // operationStatus "6".
        assertTrue(host.server.dataBury.stream().anyMatch(d -> "11".equals(d.get("operationType"))
                && "6".equals(d.get("operationStatus"))));
        assertFalse("1".equals(PrefShare.getInstance().getVipMark()));
    }

    /** Reset asks first; "Yes" clears the server's user, the image cache and the marks, then starts over. */
    @Test
    public void resetClearsEverythingAndStartsOver() throws Exception {
        File cached = new File(FileUtils.getImageCacheDir(main), "palm.jpg");
        // createNewFile returns true only if the file did not exist yet, so the file is known to
        // be new.
        assertTrue(cached.createNewFile());
        PrefShare.getInstance().saveLuckySubmit("1");
        PrefShare.getInstance().savePalmStatus("1");
        // The server's user record is keyed by the id stored on the device.
        Object user = host.server.users.get(PrefShare.getInstance().getUserId());
        assertNotNull(user);

        click("Reset");
        // "No" must leave the file and send no CleanCache request.
        click("No");
        assertTrue(cached.exists());
        assertFalse(host.server.calls().contains("CleanCache"));

        click("Reset");
        click("Yes");
        host.run(Duration.ofSeconds(2));
        assertTrue(host.server.calls().contains("CleanCache"));
        assertFalse(host.server.users.containsValue(user));
        assertFalse(cached.exists());
        assertEquals("0", PrefShare.getInstance().getLuckySubmit());
        assertEquals("0", PrefShare.getInstance().getPalmStatus());
        assertEquals("0", PrefShare.getInstance().getVipMark());
        assertTrue(main.isFinishing());
        // WelcomeActivity started twice: once at launch and once after the reset.
        assertEquals(2, Collections.frequency(host.log(), "start WelcomeActivity"));
    }

    /** An e-mail row whose account the server left out: Copy copies nothing and closes the popup. */
    @Test
    public void copyWithoutAnAccountCopiesNothing() throws Exception {
        host.close();
        host = new AppHost();
        // An e-mail row with no account field, so the popup has nothing to copy.
        host.server.settings.put("usercenter.items", "[{\"type\":\"1\",\"popTitle\":\"E-mail\",\"contactDesc\":\"Write to us\"}]");
        host.launch();
        main = (MainActivity) runUntil(MainActivity.class, 40);
        selectTab(3);
        click("Write to us");
        click("Copy");
        assertFalse(AppHost.texts(main.getWindow().getDecorView()).contains("Copy"));
        assertFalse(((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
    }

    // --- the user's steps

    private long userCentreCalls() {
        // Counts UserCenter entries in all calls so far.
        return Collections.frequency(host.server.calls(), "UserCenter");
    }

    private void selectTab(int position) {
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        host.run(Duration.ofSeconds(3));
    }

    private Activity opens(String text, Class<? extends Activity> screen) {
        click(text);
        Activity opened = runUntil(screen, 5);
        // Goes back through onBackPressed, then waits up to two seconds for MainActivity to
        // return.
        opened.onBackPressed();
        runUntil(MainActivity.class, 2);
        return opened;
    }

    private Activity runUntil(Class<? extends Activity> screen, int seconds) {
        // seconds * 2 steps of half a second each; the assert message gives the screen, log and
        // calls if the activity never appears.
        for (int i = 0; i < seconds * 2 && !screen.isInstance(host.current()); i++) host.run(Duration.ofMillis(500));
        assertTrue(host.screen() + host.log() + host.server.calls(), screen.isInstance(host.current()));
        return host.current();
    }

    /** Taps the shown text, as a finger would: the nearest view that takes clicks gets it. */
    private void click(String text) {
        View v = findText(host.current().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on " + host.screen(), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(Duration.ofMillis(500));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                T f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Same last-to-first order as find, unlike HomeJobsTest.find, which goes first to
            // last.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
