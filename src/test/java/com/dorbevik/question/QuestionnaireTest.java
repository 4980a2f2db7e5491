/*
 * Drives questionnaires end to end through an AppHost. Each test starts a fresh device, launches
 * the app, waits for the home list, opens a questionnaire row by its title and taps choices as a
 * user would. After each step it advances the host's clock with run, so posted work and backend
 * replies can land. Assertions read both the screen (pager page, checked boxes, current activity,
 * started intents) and what the backend recorded (calls made, answers stored per user). The
 * helpers share the host field and match only visible views by exact text, so a hidden view never
 * counts as found.
 */
package com.dorbevik.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorbevik.view.adapter.ScheduleTextAdapter;
import com.synetro.AppHost;
import com.synetro.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import standin.backend.BackendServer;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Questionnaires from the home page of the launcher, against the stand-in backend, as a new (unpaid) user: the
 * questions, the waiting popup, the submit, the result page with save, share and retake, and the pay-wall.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    /**
     * Built fresh in setUp and closed in tearDown, so no device, preference or backend state
     * carries from one test to the next.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        AppHost.newDevice();
        host = new AppHost();
        host.launch();
        // Polls for at most 40 simulated seconds until the current activity is MainActivity and a
        // visible "Popular" text exists, which means the home content has loaded. If neither
        // happens the loop just ends, and the first lookup in the test fails instead.
        for (int i = 0; i < 40 && !(host.current().getClass().getSimpleName().equals("MainActivity")
                && find(host.current().getWindow().getDecorView(), "Popular") != null); i++) {
            host.run(Duration.ofSeconds(1));
        }
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void branchingQuestionnaireGoesBackAStepThenSubmitsAndTheResultIsSavedSharedAndRetaken() throws Exception {
        openFromHome("What kind of friend are you?");
        // Pager items are zero-based, so question 2 is item 1 and question 3 is item 2.
        ViewPager2 pager = host.current().findViewById(R.id.questionPager);
        check("Stay at home");               // key 2: on to question 2
        assertEquals(1, pager.getCurrentItem());
        check("Listen");                     // key 3: on to question 3
        assertEquals(2, pager.getCurrentItem());
        // On a later question this close button steps the pager back one page rather than leaving.
        // Compare the empty questionnaire below, where the same button returns to MainActivity.
        host.current().findViewById(R.id.topic_close).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());

        // a letter: the answer is submitted while the waiting popup shows the schedule texts
        find(host.current().getWindow().getDecorView(), "Give advice").performClick();
        // Looked up from the decor view, which also holds views laid over the activity's content,
        // not only the content itself.
        RecyclerView schedule = host.current().getWindow().getDecorView().findViewById(R.id.rec_view);
        assertTrue(((ScheduleTextAdapter) schedule.getAdapter()).getData().stream()
                .anyMatch(row -> "Weighing each answer…".equals(row.getText())));
        host.run(Duration.ofSeconds(5));
        assertEquals("TestResultPageActivity", host.current().getClass().getSimpleName());
        // The backend stored "B" for skipId "101", the choice made on the revisited question 2.
        assertEquals("B", answerSent("101"));
        List<String> result = AppHost.texts(host.current().getWindow().getDecorView());
        // The message is the whole text list of the page, so a failure shows what the result page
        // held.
        assertTrue(result.toString(), result.contains("Bright spark") && result.contains("70"));

        // the gallery: what is written to the media store's new images
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ShadowContentResolver media = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        List<ByteArrayOutputStream> images = new ArrayList<>();
        // Registers capture streams for media-store ids 0 to 3. Inserts then count up from id 0,
        // so each new image writes into images.get(id): the save should fill stream 0 and the
        // share stream 1.
        for (int id = 0; id < 4; id++) {
            ByteArrayOutputStream image = new ByteArrayOutputStream();
            images.add(image);
            media.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id), image);
        }
        media.setNextDatabaseIdForInserts(0);
        host.current().findViewById(R.id.midSelText).performClick();
        host.run(Duration.ofSeconds(1));
        // A single save makes exactly one insert and fills exactly one stream.
        assertEquals(1, media.getInsertStatements().size());
        assertEquals(1, images.stream().filter(image -> image.size() > 0).count());
        host.current().findViewById(R.id.shareText).performClick();   // the permission is held: shared at once
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no share chooser", chooser);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI ends in the id of the inserted row, which indexes the captured streams.
        // Sharing writes a second image rather than reusing the saved one, so two streams are now
        // non-empty.
        assertTrue(images.get(Integer.parseInt(shared.getLastPathSegment())).size() > 0);
        assertEquals(2, images.stream().filter(image -> image.size() > 0).count());

        // The retake opens a new questionnaire screen with operationType "17", starting again at
        // the first question.
        host.current().findViewById(R.id.allTestText).performClick();
        host.run(Duration.ofSeconds(2));
        assertEquals("DetailQuestionActivity", host.current().getClass().getSimpleName());
        assertEquals("17", host.current().getIntent().getStringExtra("operationType"));
        assertTrue(find(host.current().getWindow().getDecorView(), "On a free evening you would rather…") != null);
    }

    @Test
    public void multipleChoiceKeepsTheLastOptionExclusiveAndAnEmptyAnswerCannotBeSent() {
        openFromHome("Which colour is your mood?");
        View go = host.current().findViewById(R.id.go_btn);
        // The send button stays disabled while nothing is checked.
        assertFalse(go.isEnabled());
        check("Music");
        check("Travel");
        assertChecked("Music", "Travel");
        // "None of these" is exclusive: checking it clears the other choices, and checking another
        // choice clears it.
        check("None of these");
        assertChecked("None of these");
        check("Music");
        assertChecked("Music");
        check("Music");                      // unchecked again: nothing left to send
        assertChecked();
        assertFalse(go.isEnabled());

        check("Cooking");
        check("Reading");
        assertTrue(go.isEnabled());
        go.performClick();
        host.run(Duration.ofSeconds(5));
        // The two checked choices reach the backend as one string, "CD", for skipId "102".
        assertEquals("CD", answerSent("102"));
        assertEquals("TestResultPageActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void aPaidQuestionnaireStopsAtThePayWallAfterTheAnswers() {
        openFromHome("How patient are you?");
        // A single-choice answer submits without the send button. For this paid questionnaire the
        // next screen is PlayReadyActivity, carrying the skipId, instead of the result page.
        check("Wait");
        host.run(Duration.ofSeconds(5));
        assertEquals("PlayReadyActivity", host.current().getClass().getSimpleName());
        assertEquals("103", host.current().getIntent().getStringExtra("skipId"));
    }

    @Test
    public void aFailedSubmitIsToldOnceAndTheQuestionStays() {
        // The failing setting stays for the whole test, so both questionnaires below fail their
        // submit. Each count step checks that exactly one more QuestionSubmit call was made: the
        // failure is not retried within six seconds.
        host.server.settings.put("failCall", "QuestionSubmit");
        openFromHome("Which colour is your mood?");
        check("Music");
        host.current().findViewById(R.id.go_btn).performClick();
        host.run(Duration.ofSeconds(6));
        assertEquals(1, count("QuestionSubmit"));
        assertEquals("DetailQuestionActivity", host.current().getClass().getSimpleName());
        // Finishing the question screen returns to home, so the next questionnaire can be opened
        // from its row.
        host.current().finish();
        host.run(Duration.ofSeconds(1));

        openFromHome("What kind of friend are you?");
        check("Go to a party");
        host.run(Duration.ofSeconds(6));
        assertEquals(2, count("QuestionSubmit"));
        assertEquals("DetailQuestionActivity", host.current().getClass().getSimpleName());
    }

    @Test
    public void aType13QuestionIsShownAsMultipleChoice() {
        // Opened directly with an intent, so hotType can be set to "13" for skipId "102", the
        // multiple-choice questionnaire used above.
        host.start(new Intent(RuntimeEnvironment.getApplication(), DetailQuestionActivity.class)
                .putExtra("hotType", "13").putExtra("skipId", "102").putExtra("feeMark", "0")
                .putExtra("operationType", "2").putExtra("announcementId", "0"));
        host.run(Duration.ofSeconds(2));
        check("Music");
        check("Travel");
        assertChecked("Music", "Travel");
        assertTrue(host.current().findViewById(R.id.go_btn).isEnabled());
    }

    @Test
    public void aQuestionnaireWithoutQuestionsOpensAndCloses() {
        // An empty question list still gives the pager one page, and the close button on it goes
        // back to MainActivity.
        host.server.settings.put("getdetailquestion.item", "[]");
        openFromHome("What kind of friend are you?");
        assertEquals(1, ((ViewPager2) host.current().findViewById(R.id.questionPager)).getAdapter().getItemCount());
        host.current().findViewById(R.id.topic_close).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals("MainActivity", host.current().getClass().getSimpleName());
    }

    // ---- helpers

    private void openFromHome(String title) {
        ((RecyclerView) host.current().findViewById(R.id.homeRecyclerView)).scrollToPosition(2);
        host.run(Duration.ofMillis(500));
        TextView row = find(host.current().getWindow().getDecorView(), title);
        assertNotNull("no row shows " + title, row);
        View v = row;
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        host.run(Duration.ofSeconds(2));
        assertEquals("DetailQuestionActivity", host.current().getClass().getSimpleName());
    }

    /** Taps the choice, as the user does. */
    private void check(String option) {
        TextView box = find(host.current().getWindow().getDecorView(), option);
        assertNotNull("no choice " + option, box);
        box.performClick();
        // Half a simulated second lets the tap's effects, such as a page change or a submit, run
        // before the next step.
        host.run(Duration.ofMillis(500));
    }

    private void assertChecked(String... options) {
        List<String> checked = new ArrayList<>();
        collectChecked(host.current().getWindow().getDecorView(), checked);
        // Checked boxes are collected in depth-first view order, so expected options must be
        // listed top to bottom. With no arguments it asserts that nothing is checked.
        assertEquals(java.util.Arrays.asList(options), checked);
    }

    private static void collectChecked(View v, List<String> out) {
        if (v instanceof CheckBox && ((CheckBox) v).isChecked()) out.add(((CheckBox) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectChecked(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static TextView find(View v, String text) {
        // A view that is INVISIBLE or GONE cuts off its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match exactly, case included. Children are
        // searched first to last, and the first match found wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int count(String call) {
        // Counts exact matches in the server's call log, so each repeated call adds one.
        return (int) host.server.calls().stream().filter(call::equals).count();
    }

    /** The answers the backend took for the test. */
    private String answerSent(String skipId) {
        // Every backend user is searched, because the test never learns the id the app registered.
        // The first user holding that skipId gives the answer, or null if none does.
        for (BackendServer.User user : host.server.users.values()) {
            if (user.answers.containsKey(skipId)) return user.answers.get(skipId);
        }
        return null;
    }
}
