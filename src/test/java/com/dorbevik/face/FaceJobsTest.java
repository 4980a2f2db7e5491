/*
 * Drives the face jobs through the app as a user would, inside Robolectric with native graphics.
 * The FaceDevices shadows make the camera deliver a generated portrait JPEG and make the detector
 * report one face in it. Each test starts from a fresh AppHost with camera and image permissions
 * granted and two cameras registered. Screens are walked with the shared steps: openFromHome
 * reaches an item, tap keeps a one-second spacing, shootFace feeds a detection and presses the
 * shutter, settle waits for background work, and buyOnPayWall passes the pay-wall. Results are
 * read from the host's server: its recorded calls, and its dataBury reports matched by bury.
 */
package com.dorbevik.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.googlesub.PlayBtnItemAdapter;
import com.selvenor.utils.FileUtils;
import com.selvenor.widget.ViewFaceView;
import com.synetro.AppHost;
import com.synetro.R;
import com.synetro.databinding.ActivityImageProcesBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** The face jobs (age change, special face) from the launcher, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {FaceDevices.CameraSensor.class, FaceDevices.Detector.class})
public class FaceJobsTest {
    // Built after AppHost.newDevice() in setUp and closed in tearDown; every step reads the
    // current screen and the server's records through it.
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so the app's checks for camera and image access pass without a prompt
        // breaking the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Id 0 is the back camera and id 1 the front one; the age-change test expects the app to
        // open id 1.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        // Each takePicture in this run hands the jpeg callback this non-flat portrait; its
        // brightness spread is well above the Detector shadow's threshold, so one face is
        // reported.
        FaceDevices.CameraSensor.picture = FaceDevices.photo(false);
        AppHost.newDevice();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // A static switch: if it stayed true, billing would answer paid in the next test too, so
        // it is reset whatever this test did.
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
    }

    // ---- shared steps, as the user does them ----

    /** From the launcher to the home page, then a tap on the item with this title. */
    public static void openFromHome(AppHost host, String title) {
        host.launch();
        // Up to 40 rounds of one second each; the loop stops as soon as MainActivity shows a
        // visible TextView with exactly this title.
        for (int i = 0; i < 40 && !(host.current() instanceof MainActivity && find(host, title) != null); i++) {
            host.run(Duration.ofSeconds(1));
            // While the home page is up without the title, every scrollable list is moved 300 px
            // down, so rows further down get bound.
            if (host.current() instanceof MainActivity && find(host, title) == null) scrollLists(host.current().getWindow().getDecorView());
        }
        // tap asserts a non-null view, so a title never found fails here with "nothing to tap".
        tap(find(host, title));
        host.run(Duration.ofSeconds(1));
    }

    /** Lets the app run (the IO threads get real time too) until the condition holds, 30 s of app time at most. */
    public static void settle(AppHost host, java.util.function.BooleanSupplier done) {
        // At most 300 rounds of 100 ms app time, which is 30 s; the 20 ms real sleep lets
        // background threads move on between rounds. On timeout it returns silently, so callers
        // assert the condition themselves afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it, so later blocking calls
                // still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    public static View find(AppHost host, String text) {
        // Null when no activity is current, which lets openFromHome's loop keep waiting.
        return host.current() == null ? null : find(host.current().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Invisible and gone subtrees are skipped as a whole, so a hidden view with the same text
        // is never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        // An exact match through contentEquals, which also works for styled text; the search is
        // depth-first and the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void scrollLists(View v) {
        // canScrollVertically(1) keeps a list that is already at its end from moving; nested lists
        // are all scrolled in the same pass.
        if (v instanceof RecyclerView && v.canScrollVertically(1)) v.scrollBy(0, 300);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollLists(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * A tap lands on the view, or on the nearest parent that takes taps (a list row). A user's taps are a second
     * apart at least: the app ignores a tap within a second of the last one, by the real clock.
     */
    public static void tap(View v) {
        assertNotNull("nothing to tap", v);
        try {
            // 1050 ms of real time, just over the app's one-second guard against repeated taps.
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The camera sees a face (its detection callback, as the device calls it), then the shutter is pressed. */
    public static void shootFace(AppHost host) {
        // Fails with ClassCastException if the camera screen is not the current one.
        CameraXActivity camera = (CameraXActivity) host.current();
        // Reaches the Camera through the private fields mCameraProxy and mCamera, and its listener
        // through mFaceListener; renaming any of these breaks this step.
        Object proxy = ReflectionHelpers.getField(camera, "mCameraProxy");
        Camera device = ReflectionHelpers.getField(proxy, "mCamera");
        Camera.FaceDetectionListener listener = ReflectionHelpers.getField(device, "mFaceListener");
        // A single default Camera.Face is delivered as the device would; the 2 s run lets the app
        // react before the shutter is pressed.
        listener.onFaceDetection(new Camera.Face[]{new Camera.Face()}, device);
        host.run(Duration.ofSeconds(2));
        tap(camera, R.id.img_take_picture);
        // Done once the camera screen is no longer current, that is, once the shot was taken and
        // the app moved on.
        settle(host, () -> host.current() != camera);
    }

    /** The user takes the first offer of the pay-wall; billing answers paid (test code only). */
    public static void buyOnPayWall(AppHost host) {
        // host.screen() is the failure message, so a failure names the screens that are up
        // instead.
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        // Set before the tap so the billing flow that the tap starts answers paid; tearDown resets
        // it.
        BillingClient.testOnlyAnswerPaid = true;
        RecyclerView offers = findList(host.current().getWindow().getDecorView());
        assertNotNull("no offers", offers);
        // Gives the offer rows a moment before the first one is tapped; tap climbs from it to a
        // clickable ancestor if the row itself has no listener.
        host.run(Duration.ofSeconds(1));
        tap(offers.getChildAt(0));
        host.run(Duration.ofSeconds(3));
    }

    private static RecyclerView findList(View v) {
        // Only a RecyclerView with a PlayBtnItemAdapter and at least one bound row counts, so
        // other lists on the page are passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof PlayBtnItemAdapter && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private boolean bury(String sourceType, String status) {
        // True when any report sent to the server matches both fields; the tests check statuses 5
        // after the result opens, and 12 and 13 after save and share.
        for (Map<String, String> m : host.server.dataBury) {
            if (sourceType.equals(m.get("sourceType")) && status.equals(m.get("operationStatus"))) return true;
        }
        return false;
    }

    public static <T> T binding(Activity a) {
        // Reads the private bindingView field by reflection. The caller's target type fixes T, so
        // a wrong type fails with ClassCastException at the assignment.
        return ReflectionHelpers.getField(a, "bindingView");
    }

    // ---- the jobs ----

    @Test
    public void ageChange_fromHome_throughCameraAndPayWall_toAgedFace() {
        openFromHome(host, "See yourself older");
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        // The front camera, registered as id 1 in setUp, is the one this job opens.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        ViewGroup overlay = host.current().findViewById(R.id.faceContainer);
        assertTrue(overlay.getChildAt(0) instanceof ViewFaceView);

        // no face in sight: the shutter refuses
        tap(host.current(), R.id.img_take_picture);
        host.run(Duration.ofSeconds(1));
        // Before any detection callback, the shutter only shows the no-face toast and the screen
        // stays.
        assertEquals(host.current().getString(R.string.no_find_face), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof CameraXActivity);

        shootFace(host);
        // settle gives up silently; if the pay-wall never came, the next assertion reports the
        // log, the screen and the last toast.
        settle(host, () -> host.current() instanceof PlayReadyActivity);
        // the photo went through the processing screen, the age change was asked with it; paid item, unpaid user:
        // the pay-wall
        assertTrue(host.log() + host.screen() + ShadowToast.getTextOfLatestToast(), host.log().contains("start FaceProcessActivity"));
        assertTrue(host.server.calls.contains("GetScheduleText"));
        assertTrue(host.server.calls.contains("ChangeAge"));
        buyOnPayWall(host);
        assertTrue(host.screen(), host.current() instanceof FaceOldResponseActivity);
        FaceOldResponseActivity result = (FaceOldResponseActivity) host.current();
        assertTrue(((BitmapDrawable) ((ImageView) result.findViewById(R.id.faceImage)).getDrawable()).getBitmap().getWidth() > 0);
        assertFalse(((TextView) result.findViewById(R.id.resultText)).getText().toString().isEmpty());
        assertTrue(bury("40", "5"));

        tap(result, R.id.save_button);
        tap(result, R.id.share_button);
        // Save and share both report to the server; this run lets those reports arrive before they
        // are checked.
        host.run(Duration.ofSeconds(2));
        assertTrue(bury("40", "12"));
        assertTrue(bury("40", "13"));

        tap(result, R.id.close_button);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof MainActivity);
    }

    @Test
    public void specialFace_fromHome_pointsAndLines_thenResultAndCleanUp() throws Exception {
        openFromHome(host, "Face shape reading");
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        shootFace(host);
        // Written into the face folder after the shot, so the checks after the pay-wall show that
        // older photos are deleted while the shown one is kept.
        File old = new File(FileUtils.getFacePath(), "old.jpg");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(FaceDevices.photo(false));
        }
        settle(host, () -> host.current() instanceof PlayReadyActivity);
        // the upload, the points and lines drawn (the result is asked only once the lines report their end), the
        // result; paid item, ads off: the pay-wall
        assertTrue(host.log().contains("start FaceProcessActivity"));
        assertTrue(host.server.calls.contains("specialface"));
        assertTrue(host.server.calls.contains("SpecialFaceResult"));

        buyOnPayWall(host);
        assertTrue(host.screen(), host.current() instanceof SpecialFaceResponseActivity);
        SpecialFaceResponseActivity result = (SpecialFaceResponseActivity) host.current();
        assertFalse(result.bindingView.tvTitle.getText().toString().isEmpty());
        assertFalse(result.bindingView.tvScore.getText().toString().isEmpty());
        assertFalse("old photos are cleaned up", old.exists());
        assertTrue("the shown photo stays", new File(result.getIntent().getStringExtra("pathStr")).exists());
        assertTrue(bury("70", "5"));

        tap(result, R.id.tvSave);
        host.run(Duration.ofSeconds(2));
        tap(result, R.id.tvShare);
        host.run(Duration.ofSeconds(2));
        assertTrue(bury("70", "12"));
        assertTrue(bury("70", "13"));
        tap(result, R.id.tvTryagain);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        // Try again reopens the camera with hotType 60, the type processing() below uses for
        // special face.
        assertEquals("60", host.current().getIntent().getStringExtra("hotType"));
    }

    // Opens the processing screen directly, skipping home and camera. skipId is hotType with "1"
    // appended, e.g. "60" gives "601". feeMark "0" or "1" decides between result and pay-wall, as
    // the routing test shows, and operationType is always "3".
    private Intent processing(String hotType, String feeMark, String path) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceProcessActivity.class)
                .putExtra("pathStr", path).putExtra("skipId", hotType + "1").putExtra("hotType", hotType)
                .putExtra("feeMark", feeMark).putExtra("operationType", "3");
    }

    private String photoFile() throws Exception {
        // Always the same name, so each call overwrites the last face.jpg with a fresh portrait.
        File f = new File(FileUtils.getFacePath(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(FaceDevices.photo(false));
        }
        return f.getPath();
    }

    @Test
    public void routingAfterProcessing_freeItemsGoToTheResult_paidOnesStopAtThePayWall() throws Exception {
        // hotType 50 with feeMark "0" leads straight to the aged-face result, with no pay-wall.
        host.start(processing("50", "0", photoFile()));
        settle(host, () -> !(host.current() instanceof FaceProcessActivity));
        assertTrue(host.screen(), host.current() instanceof FaceOldResponseActivity);
        FaceOldResponseActivity aged = (FaceOldResponseActivity) host.current();
        // an unpaid user can unlock more from the result: the pay-wall, as operation 28
        tap(aged, R.id.subscribe_button);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        assertEquals("28", host.current().getIntent().getStringExtra("operationType"));

        // special face, free item, ads on (as the server's Init says): no rewarded ad ever loads, so the result opens
        com.selvenor.utils.PrefShare.getInstance().saveAdSwitch("1");
        host.start(processing("60", "0", photoFile()));
        settle(host, () -> !(host.current() instanceof FaceProcessActivity));
        assertTrue(host.screen(), host.current() instanceof SpecialFaceResponseActivity);

        // paid special face: the pay-wall, ads on or off
        host.start(processing("60", "1", photoFile()));
        settle(host, () -> !(host.current() instanceof FaceProcessActivity));
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        assertEquals("60", host.current().getIntent().getStringExtra("hotType"));
    }

    @Test
    public void processing_aPhotoThatCantBeRead_staysWithAMessage_andTheRejectedUploadGoesBack() throws Exception {
        // the photo is gone: nothing is uploaded, the points can't be placed; the screen says so and stays
        host.start(processing("60", "0", new File(FileUtils.getFacePath(), "gone.jpg").getPath()));
        // Bound before the run, because this screen is still checked after the 8 s.
        ActivityImageProcesBinding screen = binding(host.current());
        host.run(Duration.ofSeconds(8));
        assertTrue(host.current() instanceof FaceProcessActivity);
        // Progress still reaches at least 99 although nothing could be uploaded.
        assertTrue("progress " + screen.progressBar.getProgress(), screen.progressBar.getProgress() >= 99);
        assertEquals(host.current().getString(2131755312), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.svgaImageView.getVisibility());
        assertTrue(screen.recyclerView.getAdapter().getItemCount() > 4);

        // a file that is no picture: the server finds no face, the user goes back to the camera
        File junk = new File(FileUtils.getFacePath(), "junk.jpg");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // Bytes that are no image: the test expects the server to find no face and the app to
            // go back to the camera.
            out.write("not a picture".getBytes());
        }
        host.start(processing("60", "0", junk.getPath()));
        settle(host, () -> !(host.current() instanceof FaceProcessActivity));
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        assertEquals(host.current().getString(2131755116), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void processing_anUploadAnswerThatIsNoJson_goesBackToTheCamera() throws Exception {
        // Makes the host's server answer the specialface call with a page that is not JSON.
        host.server.settings.put("errorPageCall", "specialface");
        host.start(processing("60", "0", photoFile()));
        settle(host, () -> !(host.current() instanceof FaceProcessActivity));
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        assertEquals(host.current().getString(2131755116), ShadowToast.getTextOfLatestToast());
    }
}
