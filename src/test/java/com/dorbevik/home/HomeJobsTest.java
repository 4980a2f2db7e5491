/*
 * Drives the app under Robolectric from launch to the main screen, then works the home pager's
 * pages, the all-tests list, the profile's recommendation list and the list caches by tapping
 * views and posting EventBus events. Most checks look at which activity comes up on top and the
 * skipId and operationType extras it was started with. Each test begins from AppHost.newDevice and
 * the host made in setUp. A test that needs other server settings closes that host and makes
 * another, then starts it through startApp, which also waits for "Popular", or restart, which
 * waits only for MainActivity. Simulated time moves only inside host.run, so most steps are
 * followed by a run before their result is checked.
 */
package com.dorbevik.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbevik.view.adapter.TestItemAdapter;
import com.google.android.material.tabs.TabLayout;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.synetro.AppHost;
import com.synetro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab, the AI / fun / self pages, the Test tab and "you may like", driven from the launcher against the
 * stand-in backend as a new (unpaid) user.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Replaced, not reused, when a test needs other server settings; the old host is closed first,
     * and tearDown closes whichever one is current then.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // a new user: no stored preferences or cached lists left by an earlier test of this JVM
        AppHost.newDevice();
        host = new AppHost();
        startApp();
    }

    @After
    public void tearDown() {
        // After a restart this closes the replacement host, not the one setUp made.
        host.close();
    }

    /** From the launcher until the home page shows its sections. */
    private void startApp() {
        host.launch();
        // Polls in one-second steps for at most 40 simulated seconds, stopping once MainActivity
        // is on top and a visible "Popular" text is in its window; if the text never shows, the
        // assert below still passes as long as MainActivity is on top.
        for (int i = 0; i < 40 && !(host.current().getClass().getSimpleName().equals("MainActivity")
                && find(host.current().getWindow().getDecorView(), "Popular") != null); i++) {
            host.run(Duration.ofSeconds(1));
        }
        assertEquals("MainActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void homePageRoutesItemsToTheirScreensAndPaidOnesToThePayWall() {
        // homePage selects tab 0 and returns the child fragment tagged "f0"; its view is reused
        // after coming back from each opened screen.
        View home = homePage(0).getView();
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Popular", "Palm reading", "Your future baby")));
        // tap climbs from the matched TextView to the first ancestor with a click listener, then
        // runs two seconds so the started activity becomes current.
        tap(home, "Palm reading");
        assertScreen("PlayReadyActivity", "201", "2");
        back();

        // The image view belongs to the home fragment itself, not to the pager page, and its
        // screen gets no skipId, so null makes assertScreen skip that extra.
        homeFragment().getView().findViewById(R.id.imageView).performClick();
        host.run(Duration.ofSeconds(2));
        assertScreen("PlayReadyActivity", null, "10");
        back();

        ((RecyclerView) home.findViewById(R.id.homeRecyclerView)).scrollToPosition(2);
        host.run(Duration.ofMillis(500));
        tap(home, "What kind of friend are you?");
        assertScreen("DetailQuestionActivity", "101", "2");
        back();

        // the banner's first picture, the palm one, routes as the palm row does
        ((RecyclerView) home.findViewById(R.id.homeRecyclerView)).scrollToPosition(0);
        host.run(Duration.ofMillis(500));
        com.youth.banner.Banner<?, ?> banner = home.findViewById(R.id.banner);
        // The banner's ViewPager2 keeps its pages in an inner RecyclerView at child 0; the holder
        // at the banner's current item is the picture on screen, and its itemView is clicked as a
        // tap on the banner would be.
        RecyclerView pictures = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pictures.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        host.run(Duration.ofSeconds(2));
        assertScreen("PlayReadyActivity", "201", "1");
    }

    @Test
    public void withAdsOnTheAdSlotSitsBelowTheFirstSectionAndStaysEmpty() throws Exception {
        // setUp already started with default settings, so a new host gets adSwitch before startApp
        // launches it and the first requests see it.
        host.close();
        host = new AppHost();
        host.server.settings.put("adSwitch", "2");
        startApp();
        View home = homePage(0).getView();
        // getData is the section list as bound; index 1 is the slot right after the first section.
        List<?> sections = ((com.chad.library.adapter.base.BaseBinderAdapter)
                ((RecyclerView) home.findViewById(R.id.homeRecyclerView)).getAdapter()).getData();
        assertEquals("104", ((com.selvenor.entitys.HomePageEntity.HomeItemDTO) sections.get(1)).getType());
        RecyclerView list = home.findViewById(R.id.homeRecyclerView);
        // Scrolling to position 2 binds the slot's row; the test expects its ad container to stay
        // GONE.
        list.scrollToPosition(2);
        host.run(Duration.ofSeconds(1));
        assertEquals(View.GONE, home.findViewById(R.id.native_banner_ad_container).getVisibility());
        list.scrollToPosition(0);
        host.run(Duration.ofSeconds(1));
        // Back at the top, the palm row still routes with skipId 201, so the inserted slot does
        // not change routing.
        tap(home, "Palm reading");
        assertScreen("PlayReadyActivity", "201", "2");
    }

    @Test
    public void aiPageAndTestTabListTestsByTitleAndRouteATap() {
        View ai = homePage(1).getView();
        assertTrue(AppHost.texts(ai).contains("Your hidden talent"));
        tap(ai, "Your hidden talent");
        assertScreen("DetailQuestionActivity", "104", "21");
        back();

        // the list of all tests, from the foot of the home page; its title leads back
        View tests = allTests();
        // With the default server data the list of all tests holds ten rows.
        assertEquals(10, rows(tests).getData().size());
        // Clicking the title text returns to MainActivity, so allTests is called again below to
        // open a fresh list.
        host.current().findViewById(R.id.titleText).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals("MainActivity", host.current().getClass().getSimpleName());
        tap(allTests(), "Which colour is your mood?");
        assertScreen("DetailQuestionActivity", "102", "24");
    }

    private View allTests() {
        // Scrolls the home sections to their last item, where "All popular tests" sits, taps it
        // and returns TestAllActivity's decor view; the assert lets callers search that view
        // directly.
        View home = homePage(0).getView();
        RecyclerView sections = home.findViewById(R.id.homeRecyclerView);
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        host.run(Duration.ofMillis(500));
        tap(home, "All popular tests");
        assertEquals("TestAllActivity", host.current().getClass().getSimpleName());
        return host.current().getWindow().getDecorView();
    }

    @Test
    public void youMayLikeListsUntakenTestsAndRoutesATap() {
        mainTab(3);
        // The profile fragment is picked by type; get() throws if it is not among the activity's
        // fragments, which fails the test.
        Fragment profile = ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get();
        // The recommendation list is a child fragment of the profile, held in fragment_like.
        View like = profile.getChildFragmentManager().findFragmentById(R.id.fragment_like).getView();
        assertTrue(AppHost.texts(like).contains("Which colour is your mood?"));
        tap(like, "Which colour is your mood?");
        assertScreen("DetailQuestionActivity", "102", "30");
    }

    @Test
    public void testListsAreCachedPerTypeAndReadBackAtTheNextStart() throws Exception {
        MySQLManager db = MySQLManager.getInstance(RuntimeEnvironment.getApplication());
        // The lists stored while startApp loaded the pages must already exist for each of the
        // three types.
        assertNotNull(db.queryTestAi());
        assertNotNull(db.queryTestFun());
        assertNotNull(db.queryTestSelf());

        host.close();
        // No newDevice call comes before this host, so the stored lists carry over; with no
        // QuestionList request at the second start, the third page's text can only come from them.
        host = new AppHost();
        startApp();
        host.run(Duration.ofSeconds(2));
        assertFalse(host.server.calls().contains("QuestionList"));
        assertTrue(AppHost.texts(homePage(2).getView()).contains("Which colour is your mood?"));
    }

    @Test
    public void purchaseEventReloadsTheFirstPageOfTheTestLists() throws Exception {
        host.close();
        host = new AppHost();
        // pageLimit 3 makes each page three rows, so the counts show pages: 3 after the pull, 4
        // once the AI list's second page adds its single remaining row, and 6 for the Test tab's
        // two full pages.
        host.server.settings.put("pageLimit", "3");
        startApp();
        View page = homePage(1).getView();
        TestItemAdapter ai = rows(page);
        // the first load read the cache; a pull fetches page 1, scrolling to its end loads page 2
        refreshListener(page.findViewById(R.id.refreshLayout)).onRefresh();
        host.run(Duration.ofSeconds(2));
        assertEquals(3, ai.getData().size());
        scrollToEnd(page);
        assertEquals(4, ai.getData().size());
        // Tab 1 of the main screen holds TestFragment, whose view has its own recyclerView and
        // adapter.
        mainTab(1);
        View tests = ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TestFragment).findFirst().get().getView();
        TestItemAdapter all = rows(tests);
        assertEquals(3, all.getData().size());
        scrollToEnd(tests);
        assertEquals(6, all.getData().size());

        EventBus.getDefault().post(new EventBroadcast(119, ""));   // as a purchase posts it
        host.run(Duration.ofSeconds(2));
        // Both lists drop back to their first page of three rows instead of keeping the pages
        // already loaded.
        assertEquals(3, ai.getData().size());
        assertEquals(3, all.getData().size());
        // the home page reloads too, keeps the VIP mark the purchase gave and (116) hides the VIP entry
        assertEquals(View.GONE, homeFragment().getView().findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void pullReloadsHomePagerScrollTogglesItAndTheReadPalmGoesWithThePalmItem() throws Exception {
        View home = homePage(0).getView();
        SwipeRefreshLayout pull = home.findViewById(R.id.homeRefreshLayout);
        host.run(Duration.ofSeconds(6));     // the page's own first load (after 5 s)
        // Counts are taken after the page's own load, so the pull's requests are the only new
        // ones.
        int pages = count("NewHomePage"), notices = count("Announcement");
        // The listener comes by reflection from SwipeRefreshLayout's mListener field, so onRefresh
        // runs as a pull would, without a gesture.
        refreshListener(pull).onRefresh();
        host.run(Duration.ofSeconds(2));
        assertEquals(pages + 1, count("NewHomePage"));
        assertEquals(notices + 1, count("Announcement"));   // 121: the main screen asks for its notice again

        EventBus.getDefault().post(new EventBroadcast(112, "1"));
        // The check follows the post with no host.run, so the enabled state must change while the
        // event is delivered.
        assertFalse(pull.isEnabled());
        EventBus.getDefault().post(new EventBroadcast(112, "0"));
        assertTrue(pull.isEnabled());

        EventBus.getDefault().post(new EventBroadcast(118, ""));   // as the palm analysis posts it
        tap(home, "Palm reading");
        // After event 118 the palm row's started intent carries mPalmStatus "1".
        assertEquals("1", host.current().getIntent().getStringExtra("mPalmStatus"));
    }

    @Test
    public void sectionsThatOnlyTheRefreshBringsAreShown() throws Exception {
        // Set after setUp's start, so only the page's delayed load receives the empty section
        // list.
        host.server.settings.put("newhomepage.homeItem", "[]");
        host.run(Duration.ofSeconds(6));     // the page's own load (after 5 s) keeps a page without sections
        restart();                           // which the next start shows; its own load brings the sections
        host.run(Duration.ofSeconds(6));
        assertTrue(AppHost.texts(homePage(0).getView()).contains("Popular"));
    }

    @Test
    public void withAdsOnAndNoSectionsTheAdSlotIsTheOnlySection() throws Exception {
        // restart takes key, value pairs; both settings are in place before the launch.
        restart("adSwitch", "2", "newhomepage.homeItem", "[]");
        host.run(Duration.ofSeconds(6));     // the page's own load (after 5 s)
        List<?> sections = ((com.chad.library.adapter.base.BaseBinderAdapter)
                ((RecyclerView) homePage(0).getView().findViewById(R.id.homeRecyclerView)).getAdapter()).getData();
        assertEquals(1, sections.size());
        assertEquals("104", ((com.selvenor.entitys.HomePageEntity.HomeItemDTO) sections.get(0)).getType());
    }

    @Test
    public void twoGridSectionsShowEachItsOwnItems() throws Exception {
        // Two sections of type 100 with one and two items; the expected list fixes the order
        // title, then that section's items, and shows no item under the other section.
        host.server.settings.put("newhomepage.homeItem", "[{\"type\":\"100\",\"title\":\"First\",\"item\":[{\"desc\":\"One\"}]},"
                + "{\"type\":\"100\",\"title\":\"Second\",\"item\":[{\"desc\":\"Two\"},{\"desc\":\"Three\"}]}]");
        host.run(Duration.ofSeconds(6));     // the page's own load (after 5 s)
        View home = homePage(0).getView();
        ((RecyclerView) home.findViewById(R.id.homeRecyclerView)).scrollToPosition(2);   // both sections in view
        host.run(Duration.ofMillis(500));
        // The whole text list must equal this, so any other visible text on the page fails the
        // test.
        assertEquals(Arrays.asList("First", "One", "Second", "Two", "Three"), AppHost.texts(home));
    }

    @Test
    public void aType3FootRowShowsItsPicture() throws Exception {
        host.server.settings.put("newhomepage.homeItem", "[{\"type\":\"101\",\"title\":\"Foot\",\"item\":[{\"picType\":\"3\",\"imgUrl\":\"{base}/img/201.png\"}]}]");
        host.run(Duration.ofSeconds(6));     // the page's own load (after 5 s)
        android.widget.ImageView picture = homePage(0).getView().findViewById(R.id.itemFootImg);
        // Waits at most ten simulated seconds, in half-second steps, for the drawable to be set.
        for (int i = 0; i < 20 && picture.getDrawable() == null; i++) host.run(Duration.ofMillis(500));   // loads off the main thread
        assertNotNull(picture.getDrawable());
    }

    @Test
    public void onceTheInfoIsInAFortuneFromYouMayLikeSkipsTheForm() throws Exception {
        // A single recommended item, set before launch so the first request already returns it.
        restart("youlike.questionItem", "[{\"title\":\"Today's fortune\",\"desc\":\"Your lucky day\",\"hotType\":\"30\","
                + "\"skipId\":\"301\",\"feeMark\":\"0\",\"picType\":\"2\",\"type\":\"21\",\"vipMarkImgUrl\":\"0\"}]");
        mainTab(3);
        Fragment profile = ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileFragment).findFirst().get();
        View like = profile.getChildFragmentManager().findFragmentById(R.id.fragment_like).getView();
        EventBus.getDefault().post(new EventBroadcast(117, ""));   // the user's info is in
        tap(like, "Today's fortune");
        // The fortune item opens LuckyDetailActivity directly once event 117 has been posted.
        assertEquals("LuckyDetailActivity", host.current().getClass().getSimpleName());
    }

    // ---- helpers

    /** The same phone started again, with these server settings (key, value, ...), up to the main screen. */
    private void restart(String... settings) throws Exception {
        host.close();
        host = new AppHost();
        // Settings come in pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
        // key.
        for (int i = 0; i < settings.length; i += 2) host.server.settings.put(settings[i], settings[i + 1]);
        host.launch();
        // Waits only for MainActivity, not for "Popular", because the settings passed here may
        // leave the home page without sections.
        for (int i = 0; i < 40 && !host.current().getClass().getSimpleName().equals("MainActivity"); i++) {
            host.run(Duration.ofSeconds(1));
        }
        assertEquals("MainActivity", host.current().getClass().getSimpleName());
    }

    private Fragment homeFragment() {
        // Casts the top activity to FragmentActivity and takes its first HomeFragment; get()
        // throws NoSuchElementException if there is none.
        return ((FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    /** A page of the home pager, selected through its tab as the user does. */
    private Fragment homePage(int position) {
        Fragment home = homeFragment();
        TabLayout tabs = home.getView().findViewById(R.id.tabLayout);
        // Clicking the tab's view selects the page as a user would; the one-second run lets the
        // child fragment tagged "f" plus the position be added before it is looked up.
        tabs.getTabAt(position).view.performClick();
        host.run(Duration.ofSeconds(1));
        return home.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private void mainTab(int position) {
        // The CommonTabLayout's first child holds one view per tab, so position indexes it
        // directly; the two-second run lets the tab's fragment show and load.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.current().findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        host.run(Duration.ofSeconds(2));
    }

    private int count(String call) {
        // Counts exact matches of the call name in the server's record of all calls so far.
        return (int) host.server.calls().stream().filter(call::equals).count();
    }

    private void scrollToEnd(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Scrolls to the last row so the list asks for its next page, then runs two seconds for it
        // to arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.run(Duration.ofSeconds(2));
    }

    private static TestItemAdapter rows(View page) {
        return (TestItemAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter();
    }

    /** What a pull-to-refresh gesture calls. */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener; getDeclaredField throws
        // NoSuchFieldException if the library has no field of that name.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
    }

    /** Taps the row that shows the text: the nearest view around it that takes clicks. */
    private void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no row shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        host.run(Duration.ofSeconds(2));
    }

    static TextView find(View v, String text) {
        // Depth-first from first child to last, skipping any subtree that is INVISIBLE or GONE;
        // returns the first TextView whose text equals the string exactly, or null.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void assertScreen(String screen, String skipId, String operationType) {
        Activity top = host.current();
        assertEquals(screen, top.getClass().getSimpleName());
        // A null skipId leaves that extra unchecked; operationType is always compared.
        if (skipId != null) assertEquals(skipId, top.getIntent().getStringExtra("skipId"));
        assertEquals(operationType, top.getIntent().getStringExtra("operationType"));
    }

    private void back() {
        // Finishes the top activity directly instead of pressing back, then requires MainActivity
        // to be on top again.
        host.current().finish();
        host.run(Duration.ofSeconds(1));
        assertEquals("MainActivity", host.current().getClass().getSimpleName());
    }
}
