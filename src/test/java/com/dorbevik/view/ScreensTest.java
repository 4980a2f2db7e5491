/*
 * Covers screens reached from the profile tab, or started directly: feedback, subscription
 * management, the web page and the rating popup. launch waits for MainActivity, and the tests then
 * navigate by tapping visible text. Popups are recognised as direct children of an activity's
 * decor view. Launches that leave the app show up in host.log as entries starting with "outside".
 * Every launch adds to the start count that decides when the rating popup appears, which the
 * rating tests rely on.
 */
package com.dorbevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorbevik.view.popup.RatingsPopupView;
import com.dorbevik.view.popup.SubscriptionPopupView;
import com.flyco.tablayout.CommonTabLayout;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.selvenor.utils.PrefShare;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Map;

/** Feedback, subscription management, the web page and the rating popup, from the launcher as a new user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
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

    @Test
    public void feedbackIsSentAndItsAnswerClosesTheScreen() {
        FeedBackActivity feedback = (FeedBackActivity) profileRow("Send feedback", FeedBackActivity.class);
        EditText input = feedback.findViewById(R.id.feedBackInput);
        View submit = feedback.findViewById(R.id.submit_button);
        // Submit follows whether the text is empty. It reacts to edits made through the Editable
        // (delete, clear, append) as well as to setText.
        assertFalse(submit.isEnabled());

        input.setText("Great app!");
        input.getText().delete(input.length() - 1, input.length());
        assertTrue(submit.isEnabled());
        input.getText().clear();
        assertFalse(submit.isEnabled());

        input.getText().append("Great app");
        assertTrue(submit.isEnabled());
        submit.performClick();
        host.run(Duration.ofSeconds(2));
        // The content reaches the backend exactly as typed.
        assertEquals("Great app", host.server.feedback.get(0).get("content"));
        assertTrue(feedback.isFinishing());
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The server refuses the feedback: the screen stays, with the text to send again. */
    @Test
    public void refusedFeedbackKeepsTheScreenAndItsText() {
        host.server.settings.put("failCall", "Feedback");
        FeedBackActivity feedback = (FeedBackActivity) profileRow("Send feedback", FeedBackActivity.class);
        EditText input = feedback.findViewById(R.id.feedBackInput);
        input.setText("Great app");
        feedback.findViewById(R.id.submit_button).performClick();
        host.run(Duration.ofSeconds(2));
        // The call was made and refused. The screen does not finish and the input keeps its text.
        assertTrue(host.server.calls().contains("Feedback"));
        assertFalse(feedback.isFinishing());
        assertEquals("Great app", input.getText().toString());
    }

    /** A new user has no subscription, so the profile shows no "manage" row; the screen itself opens the popup. */
    @Test
    public void manageOpensTheSubscriptionPopup() {
        MainActivity main = launch();
        selectTab(main, 3);
        assertNull(findText(main.getWindow().getDecorView(), "Manage subscription"));

        // With no manage row to tap, the screen is started directly from the main activity.
        ManageActivity manage = (ManageActivity) host.start(new Intent(main, ManageActivity.class));
        click(manage.findViewById(R.id.manage));
        SubscriptionPopupView popup = popup(manage, SubscriptionPopupView.class);
        assertNotNull(popup);
        click(findText(popup, "Open my subscriptions in the store"));
        // The store link opens outside the app, as the log shows, and the popup is removed.
        assertTrue(host.log().toString(), host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("play.google.com")));
        assertNull(popup(manage, SubscriptionPopupView.class));
        click(manage.findViewById(R.id.back));
        assertTrue(manage.isFinishing());
    }

    @Test
    public void webPageLoadsKeepsWebLinksAndGoesBack() {
        WebViewActivity page = (WebViewActivity) profileRow("Privacy Policy", WebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(host.server.url() + "/privacy", shadow.getLastLoadedUrl());
        // The loading popup shows from the first load and stays at 60 percent. It goes only at
        // 100.
        assertNotNull(popup(page, LoadingPopupView.class));
        shadow.getWebChromeClient().onProgressChanged(web, 60);
        assertNotNull(popup(page, LoadingPopupView.class));
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertNull(popup(page, LoadingPopupView.class));

        // A page on the same server is loaded inside the WebView. A mailto link is also claimed
        // (true), but handed outside the app, so the last loaded URL stays /terms.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, host.server.url() + "/terms"));
        assertEquals(host.server.url() + "/terms", shadow.getLastLoadedUrl());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "mailto:support@synetro.example"));
        // Lets the outside launch, which may be posted, reach the log.
        host.run(Duration.ofMillis(300));
        assertEquals(host.server.url() + "/terms", shadow.getLastLoadedUrl());
        assertTrue(host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("mailto:")));

        click(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
        assertTrue(host.current() instanceof MainActivity);
    }

    /** The server asks for comments (comentPop "1"): the popup comes on the fourth start only. */
    @Test
    public void ratingPopupOnTheFourthStartSendsStarsAndComment() {
        // The first three launches show no rating popup. The fourth one does.
        for (int start = 1; start <= 3; start++) {
            assertNull(popup(launch(), RatingsPopupView.class));
        }
        MainActivity main = launch();
        RatingsPopupView rating = popup(main, RatingsPopupView.class);
        assertNotNull(rating);

        click(rating.findViewById(R.id.star_img_2));
        ((EditText) rating.findViewById(R.id.et_input)).setText("  Too many ads ");
        click(rating.findViewById(R.id.tv_confirm));
        host.run(Duration.ofSeconds(1));
        Map<String, String> sent = host.server.comments.get(0);
        assertEquals("2", sent.get("startNum"));
        assertEquals("Too many ads", sent.get("content"));
        assertNull(popup(main, RatingsPopupView.class));
        // Two stars is not above the threshold, so no store page opens. The popup does not come
        // back on the fifth start either.
        assertFalse(host.log().stream().anyMatch(l -> l.contains("market://")));
        assertNull(popup(launch(), RatingsPopupView.class));
    }

    /** Above the server's threshold (comentStartNum "3") the rating also opens the store page; cancel sends nothing. */
    @Test
    public void highRatingOpensTheStoreAndCancelSendsNothing() {
        // Presets the stored number to 3, so the very next launch shows the popup as if it were
        // the fourth start.
        PrefShare.getInstance().saveInitNumber(3);
        RatingsPopupView rating = popup(launch(), RatingsPopupView.class);
        click(rating.findViewById(R.id.star_img_4));
        click(rating.findViewById(R.id.tv_confirm));
        // Four stars is above the threshold of 3: the store page opens and the rating is still
        // sent, with startNum "4".
        assertTrue(host.log().toString(), host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("market://details")));
        assertEquals("4", host.server.comments.get(0).get("startNum"));

        // Preset again so this launch also shows the popup. Cancel closes it, sets
        // ratingsOnDismiss and sends nothing, so the comments stay at one.
        PrefShare.getInstance().saveInitNumber(3);
        MainActivity main = launch();
        rating = popup(main, RatingsPopupView.class);
        click(rating.findViewById(R.id.tv_cancel));
        assertNull(popup(main, RatingsPopupView.class));
        assertTrue(main.ratingsOnDismiss);
        assertEquals(1, host.server.comments.size());
    }

    // --- the user's steps

    private MainActivity launch() {
        host.launch();
        // Up to 80 half-second steps, 40 simulated seconds in all. host.screen() is used as the
        // failure message.
        for (int i = 0; i < 80 && !(host.current() instanceof MainActivity); i++) host.run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.current() instanceof MainActivity);
        host.run(Duration.ofSeconds(1));
        return (MainActivity) host.current();
    }

    private void selectTab(MainActivity main, int position) {
        CommonTabLayout tabs = main.findViewById(R.id.commonTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        host.run(Duration.ofSeconds(3));
    }

    /** The launcher, the profile tab, then a tap on one of its rows. */
    private Activity profileRow(String text, Class<? extends Activity> screen) {
        MainActivity main = launch();
        selectTab(main, 3);
        View row = findText(main.getWindow().getDecorView(), text);
        assertNotNull(text, row);
        click(row);
        // Gives the target screen up to five simulated seconds to become current.
        for (int i = 0; i < 10 && !screen.isInstance(host.current()); i++) host.run(Duration.ofMillis(500));
        assertTrue(host.screen(), screen.isInstance(host.current()));
        return host.current();
    }

    /** A tap: the view, or the nearest one around it that takes clicks. */
    private void click(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        host.run(Duration.ofMillis(500));
    }

    /** The popup of that type laid over the activity, if one shows. */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are checked, so a popup nested any deeper would
        // not be found.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Children are searched last to first, so a match drawn on top, such as one in a popup
            // added after the content, wins over one beneath it.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
