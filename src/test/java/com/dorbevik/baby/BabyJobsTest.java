/*
 * Drives the baby prediction screens end to end under Robolectric, with shadow camera sensor and
 * face detector classes and an AppHost whose server records calls and events. setUp registers the
 * two cameras and the sensor's photo before a fresh AppHost is built. tearDown resets the static
 * billing flag so a paid answer does not carry into the next test, then closes the host. One test
 * walks from the home page through two camera shots, the pay wall and the result screen. The other
 * two use withTwoPhotos to skip the camera and check what submit does with the server down or up.
 */
package com.dorbevik.baby;

import static com.dorbevik.face.FaceJobsTest.openFromHome;
import static com.dorbevik.face.FaceJobsTest.settle;
import static com.dorbevik.face.FaceJobsTest.shootFace;
import static com.dorbevik.face.FaceJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.face.FaceDevices;
import com.dorbevik.face.FaceJobsTest;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.CameraXActivity;
import com.selvenor.utils.FileUtils;
import com.synetro.AppHost;
import com.synetro.R;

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

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

/** Baby prediction from the launcher, and the rules it rests on (both photos, the upload's failures). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {FaceDevices.CameraSensor.class, FaceDevices.Detector.class})
public class BabyJobsTest {
    // Built fresh in setUp for each test and closed in tearDown. The assertions read its server's
    // calls and dataBury records.
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // ShadowCamera gets a back camera at index 0 and a front camera at index 1, so camera code
        // that looks up either facing finds one.
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        FaceDevices.CameraSensor.picture = FaceDevices.photo(false);
        AppHost.newDevice();
        host = new AppHost();
    }

    @After
    public void tearDown() {
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
    }

    // True when any recorded event has sourceType 80 and the given operationStatus. The first test
    // checks statuses 4, 5 and 12 this way.
    private boolean bury(String status) {
        for (Map<String, String> m : host.server.dataBury) {
            if ("80".equals(m.get("sourceType")) && status.equals(m.get("operationStatus"))) return true;
        }
        return false;
    }

    @Test
    public void babyPrediction_fromHome_twoPhotosByCamera_payWall_thenTheBaby() {
        openFromHome(host, "Your future baby");
        assertTrue(host.screen(), host.current() instanceof BabyTestSelectActivity);
        BabyTestSelectActivity select = (BabyTestSelectActivity) host.current();
        assertFalse("no photos yet: the start is refused", select.bindingView.submitButton.isEnabled());

        tap(select, R.id.layoutMother);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        shootFace(host);
        // the photo comes back to the selection, then its picture loads off the main thread
        settle(host, () -> host.current() == select && select.bindingView.imageLeft.getDrawable() != null);
        assertNotNull(select.bindingView.imageLeft.getDrawable());
        assertFalse("one photo: the start is still refused", select.bindingView.submitButton.isEnabled());

        host.run(Duration.ofSeconds(2));
        tap(select, R.id.layoutFather);
        host.run(Duration.ofSeconds(1));
        shootFace(host);
        // Only the second photo enables submit, so this wait ends on the button rather than on a
        // drawable.
        settle(host, () -> host.current() == select && select.bindingView.submitButton.isEnabled());
        assertTrue(select.bindingView.submitButton.isEnabled());

        // The subtitle asserted later on the result screen is the son's text, which matches this
        // choice.
        select.findViewById(R.id.rbBoy).performClick();
        tap(select, R.id.submitButton);
        settle(host, () -> host.current() instanceof PlayReadyActivity);
        // Once the pay wall shows, the babytogether call has reached the server and an event with
        // status 4 has been recorded.
        assertTrue(host.server.calls.contains("babytogether"));
        assertTrue(bury("4"));

        FaceJobsTest.buyOnPayWall(host);
        assertTrue(host.screen(), host.current() instanceof BabyRetActivity);
        BabyRetActivity ret = (BabyRetActivity) host.current();
        // A positive intrinsic width shows that a real image reached the avatar.
        assertTrue(ret.bindingView.avatarImage.getDrawable().getIntrinsicWidth() > 0);
        assertEquals("Your future son", ret.bindingView.subtitleText.getText().toString());
        assertTrue(bury("5"));
        tap(ret, R.id.save_text);
        host.run(Duration.ofSeconds(2));
        tap(ret, R.id.share_text);
        host.run(Duration.ofSeconds(2));
        assertTrue(bury("12"));
        tap(ret, R.id.again_text);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof BabyTestSelectActivity);
        // The reopened selection carries operationType 17, unlike the 3 that withTwoPhotos passes
        // as the home page would.
        assertEquals("try again is operation 17", "17", host.current().getIntent().getStringExtra("operationType"));
    }

    /** The selection screen as the home page opens it, with the camera's answers for both photos. */
    private BabyTestSelectActivity withTwoPhotos(String feeMark, String announcementId) throws Exception {
        // feeMark and announcementId come from the caller, so each test chooses them. The other
        // extras are fixed.
        Activity a = host.start(new Intent(RuntimeEnvironment.getApplication(), BabyTestSelectActivity.class)
                .putExtra("hotType", "70").putExtra("skipId", "701").putExtra("feeMark", feeMark)
                .putExtra("operationType", "3").putExtra("announcementId", announcementId));
        BabyTestSelectActivity select = (BabyTestSelectActivity) a;
        // Request codes 1001 and 1002 each get a written photo file, delivered through
        // onActivityResult with its path under pathStr, so both photo slots fill without any
        // shooting.
        for (int code = 1001; code <= 1002; code++) {
            File f = new File(FileUtils.getFacePath(), code + ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(FaceDevices.photo(false));
            }
            select.onActivityResult(code, Activity.RESULT_OK, new Intent().putExtra("pathStr", f.getPath()));
        }
        host.run(Duration.ofSeconds(1));
        return select;
    }

    @Test
    public void upload_failureStaysOnTheSelection() throws Exception {
        BabyTestSelectActivity select = withTwoPhotos("1", "9");
        // Stopping the server makes the upload fail.
        host.server.stop();
        tap(select, R.id.submitButton);
        // The test expects this condition to stay false. The assertion after it checks that the
        // screen never changed.
        settle(host, () -> host.current() != select);
        assertTrue("a failed upload opens no result: " + host.screen(), host.current() == select);
        assertEquals(select.getString(R.string.loadding_wait), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upload_successCarriesTheAnnouncementAndTheOperation() throws Exception {
        BabyTestSelectActivity select = withTwoPhotos("1", "9");
        tap(select, R.id.submitButton);
        // Here the wait ends when the pay wall opens. Its intent must carry the announcement id 9
        // and operation type 3 given to withTwoPhotos.
        settle(host, () -> host.current() != select);
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        assertEquals("9", host.current().getIntent().getStringExtra("announcementId"));
        assertEquals("3", host.current().getIntent().getStringExtra("operationType"));
    }
}
