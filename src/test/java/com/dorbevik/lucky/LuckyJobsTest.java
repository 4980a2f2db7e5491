/*
 * Robolectric tests that walk a new user through the fortune feature by real clicks, from the
 * launcher to the birthday form, the five fortune tabs, saving and sharing, and the pay-wall. Each
 * test gets a fresh device and launched host in setUp, and waits for MainActivity. The helpers
 * stack into the user's path: fortune calls openForm, fillForm and the Next tap, and fillForm uses
 * pickBirthday. Every step moves the host's clock, through tap, click or runUntil. The checks read
 * both the screens and the host's server, which records call names, user records, settings and
 * dataBury entries, and they read the PrefShare singleton.
 */
package com.dorbevik.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * The fortune (lucky) jobs from the launcher, as a new user: the home page's "Today's fortune" opens the form
 * (gender, birthday, SubmitInfo), then the five fortune tabs of LuckyDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyJobsTest {
    /**
     * Built fresh in each setUp and closed in each tearDown, so no server record or setting
     * carries over between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Runs before the host is built, so the new host starts on the fresh device state.
        AppHost.newDevice();
        host = new AppHost();
        host.launch();
        // Launch goes through the launcher screens, so this allows up to 40 seconds of host time
        // (80 half-second steps) to reach MainActivity.
        runUntil(MainActivity.class, 40);
    }

    @After
    public void tearDown() {
        // Closing here also ends the host's screens and server for the next test.
        host.close();
    }

    @Test
    public void formThenFiveFortuneTabsThenAllTestsBackHome() {
        // The whole happy path: form, submit, Today's page, the Year tab, then back to the home
        // tab.
        SubmitInfoActivity form = openForm();
        fillForm(form, "Female");
        tap(form, R.id.next_btn);
        // The schedule text is fetched by the time Next has been tapped and its 300 ms have run.
        assertTrue(host.server.calls().contains("GetScheduleText"));
        // The form's submit and the first fortune load both run on the host clock, so up to 15
        // seconds are allowed.
        LuckyDetailActivity lucky = (LuckyDetailActivity) runUntil(LuckyDetailActivity.class, 15);

        // SubmitInfo is the one signed request: the server takes the form only with the right MD5 sign
        Map<String, String> info = host.server.users.values().stream().filter(u -> u.info.containsKey("birthday"))
                .findFirst().get().info;
        // The server's record of the user holds the form as sent. The birthday is stored in the
        // same text the form shows.
        assertEquals("Female", info.get("sex"));
        assertEquals("March 5, 1990", info.get("birthday"));
        // "1" marks the form as sent. The refused-form test expects "" instead.
        assertEquals("1", PrefShare.getInstance().getLuckySubmit());

        TabLayout tabs = lucky.findViewById(R.id.luckyTabLayout);
        assertEquals(5, tabs.getTabCount());
        // Index 4 is the last of the five tabs.
        assertEquals("Year", tabs.getTabAt(4).getText());
        // The first fragment the manager holds is Today's page, the one shown first.
        View page = lucky.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("Today's fortune", ((TextView) page.findViewById(R.id.title_tv)).getText());
        assertFalse(((TextView) page.findViewById(R.id.lucky_num)).getText().toString().isEmpty());
        String star = ((TextView) page.findViewById(R.id.star_tv)).getText().toString();
        // The ring's value is the star text times ten, within 0.01. For example, a star text of
        // "4.5" must give an mValue of 45.
        assertEquals(Float.parseFloat(star) * 10, ReflectionHelpers.<Float>getField(page.findViewById(R.id.circleProgress_star), "mValue"), 0.01f);
        RecyclerView heads = page.findViewById(R.id.rec_view);
        // Looked up by a numeric id rather than an R constant.
        RecyclerView rows = page.findViewById(2131231334);
        assertEquals(3, heads.getAdapter().getItemCount());
        assertEquals(3, rows.getAdapter().getItemCount());

        // Only the Year page is loaded by this tap, so two LuckyDetail calls are expected: Today's
        // and this one.
        tabs.getTabAt(4).view.performClick();
        host.run(Duration.ofSeconds(3));
        assertEquals(2, Collections.frequency(host.server.calls(), "LuckyDetail"));
        assertTrue(AppHost.texts(lucky.getWindow().getDecorView()).contains("This year's fortune"));

        // This button closes the fortune screen and lands on the home page's first bottom tab.
        tap(lucky, R.id.all_popular_tests);
        MainActivity main = (MainActivity) runUntil(MainActivity.class, 5);
        assertTrue(lucky.isFinishing());
        com.flyco.tablayout.CommonTabLayout bottom = main.findViewById(R.id.commonTabLayout);
        assertEquals(0, bottom.getCurrentTab());
    }

    /** Today > Year > Today: Today's page, whose view the pager made again, shows its values again. */
    @Test
    public void todayShowsItsValuesAgainAfterAFarTab() {
        // Loads Today's page, then Year's. Going back to Today makes a third LuckyDetail call,
        // because the page's view was made again.
        LuckyDetailActivity lucky = fortune();
        TabLayout tabs = lucky.findViewById(R.id.luckyTabLayout);
        tabs.getTabAt(4).view.performClick();
        host.run(Duration.ofSeconds(3));
        tabs.getTabAt(0).view.performClick();
        host.run(Duration.ofSeconds(3));
        // Read through the activity's own fragments list, where index 0 is Today.
        View today = ReflectionHelpers.<java.util.List<LuckyDetailFragment>>getField(lucky, "fragments").get(0).getView();
        assertEquals("Today's fortune", ((TextView) today.findViewById(R.id.title_tv)).getText());
        assertFalse(((TextView) today.findViewById(R.id.lucky_num)).getText().toString().isEmpty());
        // The three calls are Today's, Year's, then Today's again.
        assertEquals(3, Collections.frequency(host.server.calls(), "LuckyDetail"));
    }

    /** Next stays off until both fields are chosen; a form the server refuses keeps the user on the form. */
    @Test
    public void nextNeedsBirthdayAndGenderAndARefusedFormIsNotRecordedAsSent() {
        SubmitInfoActivity form = openForm();
        View next = form.findViewById(R.id.next_btn);
        // Next starts off. A birthday alone does not turn it on; a gender is needed too.
        assertFalse(next.isEnabled());
        pickBirthday(form);
        assertFalse(next.isEnabled());
        click(form, "Gender");
        click(form, "Other");
        assertTrue(next.isEnabled());

        // This server setting makes the SubmitInfo call fail.
        host.server.settings.put("failCall", "SubmitInfo");
        tap(form, R.id.next_btn);
        // Six seconds give the failing request time to finish and any screen change time to
        // happen.
        host.run(Duration.ofSeconds(6));
        assertEquals(form, host.current());
        assertTrue(host.server.calls().contains("SubmitInfo"));
        // The call was made, yet the sent mark stays empty.
        assertEquals("", PrefShare.getInstance().getLuckySubmit());

        // so the fortune still asks for the form first
        host.server.settings.remove("failCall");
        form.onBackPressed();
        runUntil(MainActivity.class, 5);
        // Tapping the fortune again must open the form again, not the fortune tabs.
        assertEquals(SubmitInfoActivity.class, openForm().getClass());
    }

    /** The pager and the pages tell each other their scroll states (113, 122, 123). */
    @Test
    public void pagerAndPageScrollStatesBlockEachOther() {
        LuckyDetailActivity lucky = fortune();
        ViewPager2 pager = lucky.findViewById(R.id.viewPager2);
        View page = lucky.getSupportFragmentManager().getFragments().get(0).getView();
        SwipeRefreshLayout refresh = page.findViewById(R.id.luckyRefreshLayout);
        RecyclerView list = page.findViewById(R.id.luckyRecyclerView);

        // While the list scrolls, the pager takes no swipes. Two seconds later the scroll has
        // settled and swipes are allowed again.
        list.smoothScrollBy(0, 200);
        assertFalse(pager.isUserInputEnabled());
        host.run(Duration.ofSeconds(2));
        assertTrue(pager.isUserInputEnabled());

        // The opposite direction: dragging the pager turns off the page's pull-to-refresh until
        // the drag ends and settles.
        pager.beginFakeDrag();
        assertFalse(refresh.isEnabled());
        pager.endFakeDrag();
        host.run(Duration.ofSeconds(2));
        assertTrue(refresh.isEnabled());
    }

    /** Save puts the page image into the gallery, share offers it to other apps; the gif is the pay-wall. */
    @Test
    public void saveShareAndTheGifPayWall() {
        // Saving into MediaStore needs READ_MEDIA_IMAGES here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        LuckyDetailActivity lucky = fortune();
        // the gallery's files: the first and second image the app adds
        ShadowContentResolver gallery = shadowOf(lucky.getContentResolver());
        ByteArrayOutputStream saved = new ByteArrayOutputStream(), shared = new ByteArrayOutputStream();
        // With the counter at 0, the streams registered under /1 and /2 catch the first and second
        // image the app inserts: first the saved one, then the shared one.
        gallery.setNextDatabaseIdForInserts(0);
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), shared);

        tap(lucky, R.id.save_tv);
        host.run(Duration.ofSeconds(1));
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        // The bytes written through the resolver show that an image was really written, not just
        // that a toast appeared.
        assertTrue(saved.size() > 0);

        tap(lucky, R.id.share_iv_view);
        host.run(Duration.ofSeconds(1));
        assertTrue(shared.size() > 0);
        assertTrue(host.log().toString(), host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("CHOOSER")));
        // Save and share each leave a dataBury entry, one with operationStatus "12" and one with
        // "13".
        assertTrue(host.server.dataBury.stream().anyMatch(d -> "12".equals(d.get("operationStatus"))));
        assertTrue(host.server.dataBury.stream().anyMatch(d -> "13".equals(d.get("operationStatus"))));

        // The gif leads an unpaid user to the pay-wall, closes the fortune screen and sets no VIP
        // mark.
        tap(lucky, R.id.gif_img);
        Activity wall = runUntil(PlayReadyActivity.class, 5);
        assertTrue(lucky.isFinishing());
        assertNotNull(wall);
        assertFalse("1".equals(PrefShare.getInstance().getVipMark()));
    }

    /** After the screen is made again (a rotation), share shares the page the pager shows. */
    @Test
    public void shareAfterTheScreenIsMadeAgain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TabLayout tabs = fortune().findViewById(R.id.luckyTabLayout);
        // Tab 3 is chosen so the check after the rebuild cannot pass by landing on tab 0.
        tabs.getTabAt(3).view.performClick();
        host.run(Duration.ofSeconds(3));
        // recreate returns the new activity. The old one must not be used after this point.
        LuckyDetailActivity lucky = (LuckyDetailActivity) host.recreate();
        host.run(Duration.ofSeconds(2));
        assertEquals(3, ((ViewPager2) lucky.findViewById(R.id.viewPager2)).getCurrentItem());
        ShadowContentResolver gallery = shadowOf(lucky.getContentResolver());
        ByteArrayOutputStream shared = new ByteArrayOutputStream();
        // Share is the first insert in this test, so only /1 is registered.
        gallery.setNextDatabaseIdForInserts(0);
        gallery.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), shared);
        tap(lucky, R.id.share_iv_view);
        host.run(Duration.ofSeconds(1));
        assertTrue(shared.size() > 0);
        assertTrue(host.log().toString(), host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("CHOOSER")));
    }

    /** A paid fortune opened from the home page's announcement keeps the announcement's id up to the pay-wall. */
    @Test
    public void anAnnouncedFortuneTakesItsAnnouncementToThePayWall() {
        // as the announcement's button posts it (MainActivity): paid fortune, announcement 9001
        EventBus.getDefault().post(new EventBroadcast(120, "1", "30", "301", "9001", "1"));
        host.run(Duration.ofSeconds(1));
        SubmitInfoActivity form = (SubmitInfoActivity) runUntil(SubmitInfoActivity.class, 5);
        fillForm(form, "Male");
        tap(form, R.id.next_btn);
        Activity wall = runUntil(PlayReadyActivity.class, 15);
        // The id reaches the pay-wall as the announcementId extra of its intent.
        assertEquals("9001", wall.getIntent().getStringExtra("announcementId"));
    }

    // --- the user's steps

    private SubmitInfoActivity openForm() {
        // Clicks the home page's text, so it works only while the current screen shows that text.
        click(host.current(), "Today's fortune");
        return (SubmitInfoActivity) runUntil(SubmitInfoActivity.class, 5);
    }

    private void fillForm(SubmitInfoActivity form, String gender) {
        // Gender is chosen before the birthday, then Next must already be on.
        click(form, "Gender");
        click(form, gender);
        pickBirthday(form);
        assertTrue(form.findViewById(R.id.next_btn).isEnabled());
    }

    private void pickBirthday(SubmitInfoActivity form) {
        tap(form, R.id.birthday_tv);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 is March, which gives "March 5, 1990".
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the date takes 300 ms of host time before the label shows the picked date.
        host.run(Duration.ofMillis(300));
        assertEquals("March 5, 1990", ((TextView) form.findViewById(R.id.birthday_tv)).getText().toString());
    }

    private LuckyDetailActivity fortune() {
        SubmitInfoActivity form = openForm();
        fillForm(form, "Male");
        tap(form, R.id.next_btn);
        // The same 15-second wait as the submit in the first test.
        return (LuckyDetailActivity) runUntil(LuckyDetailActivity.class, 15);
    }

    private Activity runUntil(Class<? extends Activity> screen, int seconds) {
        // Runs the host in half-second steps, twice the number of seconds given, and stops as soon
        // as the screen is the wanted class. For example, 5 seconds allows up to 10 steps.
        for (int i = 0; i < seconds * 2 && !screen.isInstance(host.current()); i++) host.run(Duration.ofMillis(500));
        // On failure, the message carries the screen tree, the host log and the server calls.
        assertTrue(host.screen() + host.log() + host.server.calls(), screen.isInstance(host.current()));
        return host.current();
    }

    private void tap(Activity activity, int id) {
        View v = find(activity.getWindow().getDecorView(), id);
        assertNotNull("no view " + id, v);
        // The click happens straight on the view, and then 300 ms run so its handlers can act.
        v.performClick();
        host.run(Duration.ofMillis(300));
    }

    /** Taps the shown text (or hint), as a finger would: the nearest view that takes clicks gets it. */
    private void click(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on " + host.screen(), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(Duration.ofMillis(300));
    }

    private static View find(View v, int id) {
        // Skips hidden subtrees, whether GONE or INVISIBLE, so a hidden view with the same id is
        // never chosen.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            // Children are searched from last to first, so the view drawn on top wins when an id
            // repeats.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matches the exact text, or the hint when the text is empty. A view with no hint compares
        // against "null" through String.valueOf.
        if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
                || ((TextView) v).getText().length() == 0 && text.contentEquals(String.valueOf(((TextView) v).getHint())))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
