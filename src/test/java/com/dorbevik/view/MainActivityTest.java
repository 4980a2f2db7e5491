/*
 * Exercises the main screen after a normal launch. startMain waits for MainActivity and a few more
 * seconds, so startup requests such as the announcement and update check have finished. The tests
 * then tap the tab buttons and check which tab fragment is visible, which icon resource each tab
 * shows, and which backend calls the switch caused. Backend settings are changed before startMain
 * so that startup already sees them.
 */
package com.dorbevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorbevik.home.HomeFragment;
import com.dorbevik.home.ProfileFragment;
import com.dorbevik.home.TestFragment;
import com.dorbevik.palm.PalmFragment;
import com.dorbevik.welcome.StartFlowTest;
import com.flyco.tablayout.CommonTabLayout;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The main screen reached from the launcher: its four tabs, the announcement and the update prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private MainActivity startMain() {
        host.launch();
        // Waits up to 25 simulated seconds for MainActivity, then 3 more for its startup calls.
        // The cast fails if the main screen was never reached.
        for (int i = 0; i < 25 && !(host.current() instanceof MainActivity); i++) host.run(Duration.ofSeconds(1));
        host.run(Duration.ofSeconds(3));
        return (MainActivity) host.current();
    }

    /** The fragment of the four tabs that the user sees. */
    private Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only these four exact classes count, and the assert fails if two of them are visible
            // at once.
            if (Arrays.asList(HomeFragment.class, TestFragment.class, PalmFragment.class, ProfileFragment.class).contains(f.getClass()) && f.isVisible()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static int icon(CommonTabLayout tabs, int position) {
        // Compares icons by the drawable resource they were created from, which tells a selected
        // icon such as home_p from its plain form home.
        return shadowOf(tabs.getIconView(position).getDrawable()).getCreatedFromResId();
    }

    private void select(CommonTabLayout tabs, int position) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        host.run(Duration.ofSeconds(2));
    }

    @Test
    public void fourTabsEachShowItsFragmentAndTellItWhenSelected() {
        MainActivity main = startMain();
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        List<String> titles = Arrays.asList("Home", "Test", "Palm", "Profile");
        for (int i = 0; i < 4; i++) assertEquals(titles.get(i), tabs.getTitleView(i).getText().toString());
        assertEquals(R.drawable.home_p, icon(tabs, 0));
        assertEquals(R.drawable.my, icon(tabs, 3));
        assertTrue(shown(main) instanceof HomeFragment);
        assertNull("same version: no update prompt", StartFlowTest.findText(main.getWindow().getDecorView(), "New version"));

        // the profile tab loads the user centre when its event 1113 reaches it
        assertTrue(!host.server.calls().contains("UserCenter"));
        select(tabs, 3);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals(R.drawable.my_p, icon(tabs, 3));
        assertEquals(R.drawable.home, icon(tabs, 0));
        assertTrue(host.server.calls().contains("UserCenter"));

        select(tabs, 1);
        assertTrue(shown(main) instanceof TestFragment);
        select(tabs, 2);
        assertTrue(shown(main) instanceof PalmFragment);

        // back on home, event 1110 and the announcement asked again for a user who has not paid
        long before = host.server.calls().stream().filter("Announcement"::equals).count();
        select(tabs, 0);
        assertTrue(shown(main) instanceof HomeFragment);
        assertEquals(before + 1, host.server.calls().stream().filter("Announcement"::equals).count());
    }

    @Test
    public void announcementShowsToAnUnpaidUserAndCloses() {
        MainActivity main = startMain();
        View banner = main.findViewById(R.id.relativeContainer);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Takes the first backend record with operationType "12" and operationStatus "1", which
        // should carry announcement 9001 and sourceType "20".
        Map<String, String> shownMark = host.server.dataBury.stream()
                .filter(d -> "12".equals(d.get("operationType")) && "1".equals(d.get("operationStatus"))).findFirst().orElse(null);
        assertNotNull(shownMark);
        assertEquals("9001", shownMark.get("announcementId"));
        assertEquals("20", shownMark.get("sourceType"));

        // The banner hides at once on close, without advancing the clock.
        main.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void newerVersionPromptsAndYesOpensItsAddress() {
        // "2.0" is newer than the app's "1.0.0", though "20" < "100" without the dots
        host.server.settings.put("updateVersion", "2.0");
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        assertNotNull(StartFlowTest.findText(root, "New version"));
        assertNull("type 1: no way to skip", StartFlowTest.findText(root, "No"));

        StartFlowTest.findText(root, "Yes").performClick();
        List<String> opened = new java.util.ArrayList<>();
        // Drains every started activity. Each must be a VIEW intent, and the download address must
        // be among them.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            opened.add(i.getDataString());
        }
        assertTrue(opened.toString(), opened.contains(host.server.url() + "/download"));
    }

    @Test
    public void anUpdateWithoutVersionAsksNothing() {
        // With no version in the update reply, no prompt appears.
        host.server.settings.put("updateVersion", null);
        MainActivity main = startMain();
        assertNull(StartFlowTest.findText(main.getWindow().getDecorView(), "New version"));
    }
}
