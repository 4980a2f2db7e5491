/*
 * Robolectric tests that walk a new user through the palm feature by real clicks: the Palm tab's
 * guide, the camera permission, the palm camera, the upload, the timed analysis, the pay-wall,
 * and, once paid, the palm result with save, share and retest. A shadow of Camera keeps the JPEG
 * callback, so shoot can answer it with a generated landscape JPEG. setUp gives Robolectric a back
 * and a front camera and a light sensor, and pauses the choreographer so animations advance only
 * while the host's clock runs. Most tests start from openMain and openCamera. The private tap
 * helper waits before and after each click and clears the app's click guard, because the app has a
 * fast-click guard. The checks read the screens, the host's server records and the PrefShare
 * singleton.
 */
package com.dorbevik.palm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.googlesub.PlayReadyFragment;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.selvenor.camera.CameraProxy;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.PrefShare;
import com.selvenor.widget.MSurfaceView;
import com.selvenor.widget.PalmHeartLineView;
import com.synetro.AppHost;
import com.synetro.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The palm jobs from the launcher, as a new user: the Palm tab, its guide, the palm camera (Robolectric's camera;
 * the test hands the picture callback a real JPEG, as a phone's camera would), the analysis, the pay-wall and, paid
 * through the billing stand-in's test switch, the palm result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PalmJobsTest.CapturingCamera.class)
public class PalmJobsTest {

    /** Robolectric's camera, except that the JPEG callback of a picture is kept for the test to answer. */
    @Implements(Camera.class)
    public static class CapturingCamera extends ShadowCamera {
        /**
         * Static because Robolectric builds the shadow instances. shoot clears it before each shot
         * and then answers it.
         */
        static Camera.PictureCallback jpegCallback;

        /**
         * Keeps only the JPEG callback and calls none of the callbacks, so no picture arrives
         * until the test delivers one.
         */
        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpegCallback = jpeg;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private AppHost host;
    /**
     * Parameters of camera 0, the back camera, read once in setUp. The flash tests read the mode
     * the app sets from this object.
     */
    private Camera.Parameters backCamera;
    private Sensor light;

    @Before
    public void setUp() throws Exception {
        // the app keeps these in statics, which outlive one test's application
        AppHost.newDevice();
        // Cleared so a callback from an earlier test cannot make a shot look taken.
        CapturingCamera.jpegCallback = null;
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Id 0 faces back and id 1 faces front. The tests expect the palm camera to be the back
        // one.
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        Camera camera = Camera.open(0);
        backCamera = camera.getParameters();
        // torch is listed because turning the flash on, and the auto mode in the dark, both set
        // torch.
        shadowOf(backCamera).setSupportedFlashModes("off", "auto", "on", "torch");
        camera.release();
        // The light sensor whose readings drive the auto flash.
        light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        // animations take their time, as on a phone: frames come only as the host's clock runs
        ShadowChoreographer.setPaused(true);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(light);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        // A static switch, reset so a later test starts unpaid.
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
        // Unpaused only after the host is closed, so the closing screens also run on the paused
        // clock.
        ShadowChoreographer.setPaused(false);
    }

    // ---- one test a job ----

    @Test
    public void palmTabShowsTheGuideInsideTheTab() {
        MainActivity main = openMain();
        assertFalse(host.screen(), host.screen().contains("PalmGuideFragment"));
        // Tab index 2 is the Palm tab. The guide lives as a child of PalmFragment, not as its own
        // screen.
        tab(2);
        assertTrue(host.screen(), host.screen().contains("> PalmFragment > PalmGuideFragment"));
        assertTrue(host.screen(), AppHost.texts(main.getWindow().getDecorView()).contains("Start"));
        // Leaving the tab removes the guide from the screen tree.
        tab(0);
        assertFalse(host.screen(), host.screen().contains("PalmGuideFragment"));
    }

    @Test
    public void guideStartAsksForTheCameraThenOpensThePalmCamera() {
        MainActivity main = openMain();
        tab(2);
        tap(main, R.id.start_button);
        // Without the permission, Start only asks for the camera and stays on MainActivity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        assertTrue(host.current() instanceof MainActivity);
        // the user allows it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The answer is handed to the activity as the system would deliver it, after the grant.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        Intent intent = host.current().getIntent();
        // The camera screen is opened with these two extras.
        assertEquals("20", intent.getStringExtra("hotType"));
        assertEquals("1028", intent.getStringExtra("skipId"));
        assertFalse(backCameraOf((CameraXActivity) host.current()).isFrontCamera());
        // The palm product list has been fetched by the time the camera opens.
        assertTrue(host.server.calls().contains("PalmProductList"));
    }

    @Test
    public void cameraTakesThePalmPhotoUploadsItAndOpensTheAnalysis() throws Exception {
        CameraXActivity camera = openCamera();
        // first use: the tip
        assertTrue(host.screen(), host.screen().contains("Got it"));
        tap(camera, R.id.tvTip);
        assertFalse(host.screen(), host.screen().contains("Got it"));
        assertTrue(backCameraOf(camera).isOpened());
        assertFalse(backCameraOf(camera).isFrontCamera());

        shoot(camera);
        assertTrue(host.screen(), host.current() instanceof PalmDetailSearchActivity);
        // the upload is the saved, compressed photo, which the analysis screen is given
        String path = host.current().getIntent().getStringExtra("filePath");
        File saved = new File(path);
        assertEquals(FileUtils.getPalmPath(), saved.getParent());
        byte[] uploaded = host.server.users.values().stream().filter(u -> u.palmImage != null).findFirst().get().palmImage;
        assertTrue(Arrays.equals(uploaded, Files.readAllBytes(saved.toPath())));
        // Smaller than the camera's JPEG, which shows the photo was compressed before upload.
        // ImageIO reading it shows it is still a valid image.
        assertTrue(uploaded.length < jpeg().length);
        assertNotNull(ImageIO.read(saved));
    }

    @Test
    public void analysisDrawsTheLinesInTurnThenStopsAtThePayWall() throws Exception {
        MainActivity main = openMain();
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        shoot(camera);
        PalmDetailSearchActivity search = (PalmDetailSearchActivity) host.current();
        ProgressBar life = search.findViewById(R.id.progressBarTwo);
        ProgressBar wisdom = search.findViewById(R.id.progressBarThree);
        ProgressBar heart = search.findViewById(R.id.progressBarOne);
        boolean lifeSeenDrawing = false;
        // Steps 100 ms at a time for up to 10 seconds while the analysis screen stays current. The
        // loop checks at every step that the bars fill in turn.
        for (int i = 0; i < 100 && host.current() == search; i++) {
            host.run(Duration.ofMillis(100));
            // Catches life partway through at least once, which shows the bar animates rather than
            // jumping to 100.
            lifeSeenDrawing |= life.getProgress() > 0 && life.getProgress() < 100;
            // Wisdom may move only after life has reached 100, and heart only after wisdom has
            // reached 100.
            assertTrue("wisdom before life ended", wisdom.getProgress() == 0 || life.getProgress() == 100);
            assertTrue("heart before wisdom ended", heart.getProgress() == 0 || wisdom.getProgress() == 100);
        }
        assertTrue(lifeSeenDrawing);
        assertEquals(100, heart.getProgress());
        assertTrue(host.server.calls().contains("AnalysePalm"));
        // the heart line lies across the photo, at its upper part, as the analysis placed it
        PalmHeartLineView heartLine = (PalmHeartLineView) ((ViewGroup) search.findViewById(R.id.frameLayoutOne)).getChildAt(0);
        RectF bounds = new RectF();
        ((Path) ReflectionHelpers.getField(heartLine, "mPath")).computeBounds(bounds, true);
        // The path must be wider than half the view and centred between 20% and 40% of its height.
        // For example, in a view 1000 high, centerY must fall between 200 and 400.
        assertTrue(bounds.toShortString(), bounds.width() > heartLine.getWidth() / 2f);
        assertTrue(bounds.toShortString(), bounds.centerY() > heartLine.getHeight() * 0.2f && bounds.centerY() < heartLine.getHeight() * 0.4f);
        // an unpaid user ends at the pay-wall; the palm tab (event 118) now waits for the payment too
        host.run(Duration.ofSeconds(2));
        assertTrue(host.screen(), host.screen().startsWith("PlayReadyActivity > PlayReadyFragment"));
        // Palm status "1" is stored, and the main screen's Palm tab now shows the pay fragment as
        // well.
        assertEquals("1", PrefShare.getInstance().getPalmStatus());
        assertTrue(palmChild(main) instanceof PlayReadyFragment);
    }

    @Test
    public void paidUserSeesThePalmResultAndSavesSharesAndRetests() throws Exception {
        MainActivity main = openMain();
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        shoot(camera);
        // Waits up to 10 seconds for the pay-wall, then 2 more seconds for its product list.
        for (int i = 0; i < 20 && !(host.current() instanceof PlayReadyActivity); i++) host.run(Duration.ofMillis(500));
        host.run(Duration.ofSeconds(2));
        Activity payWall = host.current();
        // Set before the product is tapped, so the purchase is answered as paid.
        BillingClient.testOnlyAnswerPaid = true;
        host.run(Duration.ofSeconds(1));
        ((RecyclerView) payWall.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Eight seconds cover the purchase, the VIP mark and the palm detail load.
        host.run(Duration.ofSeconds(8));
        assertEquals("1", PrefShare.getInstance().getVipMark());
        assertTrue(host.screen(), host.screen().startsWith("PlayReadyActivity > PalmDetailFragment"));
        // The main screen's Palm tab switches to the result too, not only the pay screen.
        assertTrue(palmChild(main) instanceof PalmDetailFragment);
        assertTrue(host.server.calls().contains("PalmDetail"));

        // head bars, rows, star ring and the lines over the photo
        RecyclerView bars = payWall.findViewById(R.id.rec_view_palm);
        RecyclerView rows = payWall.findViewById(R.id.recyclerView);
        int lines = bars.getAdapter().getItemCount();
        assertTrue(lines > 0);
        // Each line has one head bar and one row, so the counts match.
        assertEquals(lines, rows.getAdapter().getItemCount());
        TextView star = payWall.findViewById(R.id.star_tv);
        assertFalse(star.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, payWall.findViewById(R.id.circleProgress_star).getVisibility());
        assertEquals(View.VISIBLE, payWall.findViewById(R.id.palm_result_rel).getVisibility());
        PalmHeartLineView heartLine = (PalmHeartLineView) ((ViewGroup) payWall.findViewById(R.id.palm_heart_view)).getChildAt(0);
        RectF bounds = new RectF();
        ((Path) ReflectionHelpers.getField(heartLine, "mPath")).computeBounds(bounds, true);
        // A non-empty path shows the lines were drawn over the photo.
        assertFalse(bounds.isEmpty());
        // a paying user gets no banner and no logo on the picture
        assertEquals(0, ((ViewGroup) payWall.findViewById(R.id.banner_container)).getChildCount());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        ShadowContentResolver resolver = shadowOf(payWall.getContentResolver());
        // The saved picture is caught at /1. A second stream is registered at /2 so that another
        // insert also has somewhere to write.
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"), new ByteArrayOutputStream());
        tap(payWall, R.id.save_tv);
        assertEquals("Picture saved", ShadowToast.getTextOfLatestToast());
        BufferedImage picture = ImageIO.read(new ByteArrayInputStream(gallery.toByteArray()));
        View result = (View) payWall.findViewById(R.id.palm_result_rel).getParent();
        // The saved picture has the size of palm_result_rel's parent view, so the image is of that
        // whole result view.
        assertEquals(result.getWidth() + "x" + result.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        // For this paying user, the logo mask is not shown on the saved picture.
        assertEquals(View.INVISIBLE, payWall.findViewById(R.id.logo_mask).getVisibility());
        tap(payWall, R.id.share_tv);
        assertTrue(host.log().toString(), host.log().stream().anyMatch(l -> l.startsWith("outside") && l.contains("CHOOSER")));
        // Granted before the retest, so the tap opens the camera straight away, with hotType "20"
        // as on the first open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(payWall, R.id.test_again_tv);
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        assertEquals("20", host.current().getIntent().getStringExtra("hotType"));
    }

    // ---- the rules these jobs rest on ----

    /** Palm status "1" without VIP, stored by an earlier analysis: the tab opens on the pay-wait screen. */
    @Test
    public void reopenedAppShowsThePayWaitForAnAnalysedUnpaidPalm() throws Exception {
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        shoot(camera);
        // Waits up to 10 seconds for the pay-wall, then closes it so the status stored by the
        // analysis is all that remains.
        for (int i = 0; i < 20 && !(host.current() instanceof PlayReadyActivity); i++) host.run(Duration.ofMillis(500));
        host.current().finish();
        host.run(Duration.ofSeconds(1));
        // A new MainActivity is started through the host, as a reopened app would be.
        MainActivity again = (MainActivity) host.start(new Intent(app, MainActivity.class));
        host.run(Duration.ofSeconds(3));
        assertTrue(palmChild(again) instanceof PlayReadyFragment);
    }

    @Test
    public void uploadErrorShowsItsToastAndTheCameraStays() throws Exception {
        // This server setting makes the palm upload fail.
        host.server.settings.put("failCall", "palm");
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        shoot(camera);
        assertTrue(host.screen(), host.current() == camera);
        assertEquals("failing on request", ShadowToast.getTextOfLatestToast());
        // After the failure, the shutter is on again and the loading layer is hidden, so the user
        // can shoot again.
        assertTrue(camera.findViewById(R.id.img_take_picture).isEnabled());
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.loadingLayout).getVisibility());
        // A failed upload leaves no photo in the palm folder.
        assertEquals(0, new File(FileUtils.getPalmPath()).list().length);
        // the next shot goes through
        host.server.settings.remove("failCall");
        shoot(camera);
        assertTrue(host.screen(), host.current() instanceof PalmDetailSearchActivity);
    }

    @Test
    public void uploadAnswerThatIsNoJsonShowsTheUploadErrorAndTheCameraStays() throws Exception {
        // This server setting makes the upload answer something that is not JSON. The toast is
        // then the app's upload_error string, not the failure text.
        host.server.settings.put("errorPageCall", "palm");
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        shoot(camera);
        assertTrue(host.screen(), host.current() == camera);
        assertEquals(camera.getString(R.string.upload_error), ShadowToast.getTextOfLatestToast());
        assertTrue(camera.findViewById(R.id.img_take_picture).isEnabled());
    }

    /** A palm opened from the home page's announcement keeps the announcement's id through guide, camera and analysis. */
    @Test
    public void anAnnouncedPalmTakesItsAnnouncementToThePayWall() throws Exception {
        // Granted first, so Start on the guide opens the camera with no permission step.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        openMain();
        // as the announcement's button posts it (MainActivity): paid palm, announcement 9001
        EventBus.getDefault().post(new EventBroadcast(120, "1", "20", "201", "9001", "1"));
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.screen().startsWith("PlayReadyActivity > PalmGuideFragment"));
        tap(host.current(), R.id.start_button);
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        CameraXActivity camera = (CameraXActivity) host.current();
        tap(camera, R.id.tvTip);
        shoot(camera);
        assertTrue(host.screen(), host.current() instanceof PalmDetailSearchActivity);
        // Up to 20 seconds for the analysis to reach the pay-wall, which must carry the
        // announcement id as its announcementId extra.
        for (int i = 0; i < 40 && !(host.current() instanceof PlayReadyActivity); i++) host.run(Duration.ofMillis(500));
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        assertEquals("9001", host.current().getIntent().getStringExtra("announcementId"));
    }

    @Test
    public void flashOffStaysOffInTheDark() {
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        camera.findViewById(R.id.camerax_flash_off).performClick();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // A dark reading of 10 must not override a flash the user has turned off.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {10f}).build());
        assertEquals("off", backCamera.getFlashMode());
    }

    @Test
    public void flashChoicesAndTheLightSensorSetTheTorch() {
        CameraXActivity camera = openCamera();
        tap(camera, R.id.tvTip);
        ImageView icon = camera.findViewById(R.id.flashImage);
        camera.findViewById(R.id.camerax_flash_off).performClick();
        assertEquals("off", backCamera.getFlashMode());
        // Each choice also swaps the icon, checked by the resource id the drawable came from.
        assertEquals(R.mipmap.icon_power_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
        camera.findViewById(R.id.camerax_flash_open).performClick();
        assertEquals("torch", backCamera.getFlashMode());
        assertEquals(R.mipmap.icon_power_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        camera.findViewById(R.id.camerax_flash_auto).performClick();
        assertEquals("auto", backCamera.getFlashMode());
        // Auto sets the camera's mode to "auto" and turns on the activity's autoFlashMode flag.
        assertTrue(camera.autoFlashMode);
        // bright room: nothing; dark room: the torch
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // A reading of 200 leaves auto alone, while 10 turns the torch on.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {200f}).build());
        assertEquals("auto", backCamera.getFlashMode());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {10f}).build());
        assertEquals("torch", backCamera.getFlashMode());
        // leaving the camera stops listening to the light
        tap(camera, R.id.img_back);
        assertFalse(host.screen(), host.current() instanceof CameraXActivity);
        // After leaving the camera, the sensor manager holds no listeners.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    // ---- helpers ----

    private MainActivity openMain() {
        // Launches only when no screen is up, so it can be called again while MainActivity is
        // current.
        if (host.current() == null) host.launch();
        for (int i = 0; i < 60 && !(host.current() instanceof MainActivity); i++) host.run(Duration.ofMillis(500));
        // the home page loads a second time after five seconds; its answer is what the app stores as the palm status
        for (int i = 0; i < 20 && host.server.calls().stream().filter("NewHomePage"::equals).count() < 2; i++) host.run(Duration.ofMillis(500));
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof MainActivity);
        return (MainActivity) host.current();
    }

    private void tab(int position) {
        // The tab views are the children of the layout's first child, in the order of their
        // positions.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) host.current().findViewById(R.id.commonTabLayout)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        host.run(Duration.ofSeconds(1));
    }

    private CameraXActivity openCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Reuses the current main screen, or opens one if the current screen is something else.
        MainActivity main = host.current() instanceof MainActivity ? (MainActivity) host.current() : openMain();
        tab(2);
        tap(main, R.id.start_button);
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        return (CameraXActivity) host.current();
    }

    /** The shutter, then the camera's JPEG; lets the upload and what follows run. */
    private void shoot(CameraXActivity camera) throws Exception {
        // Cleared so the assert below proves this tap took a picture.
        CapturingCamera.jpegCallback = null;
        tap(camera, R.id.img_take_picture);
        assertNotNull("no picture taken", CapturingCamera.jpegCallback);
        // A fresh JPEG each time. A null camera argument is passed because the shadow has no
        // camera to give.
        CapturingCamera.jpegCallback.onPictureTaken(jpeg(), null);
        // Waits up to 5 seconds in 250 ms steps. It stops when the screen changes or the shutter
        // is on again, which is how a failed upload ends.
        for (int i = 0; i < 20 && host.current() == camera && !camera.findViewById(R.id.img_take_picture).isEnabled(); i++) {
            host.run(Duration.ofMillis(250));
        }
        host.run(Duration.ofMillis(500));
    }

    /** A tap as the user makes one, a while after the last one. */
    private void tap(Activity screen, int id) {
        // Waits 1.1 seconds on the host clock before each tap, as a user would between taps.
        host.run(Duration.ofMillis(1100));
        // the app's fast-click guard reads the wall clock, which the host's clock does not move
        ReflectionHelpers.setStaticField(ClickEnableTime.class, "lastClickTime", 0L);
        // findViewById, unlike a search by visibility, can also return a hidden view.
        View view = screen.getWindow().getDecorView().findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        host.run(Duration.ofSeconds(1));
    }

    private static CameraProxy backCameraOf(CameraXActivity camera) {
        // The camera proxy held by the surface view, which the tests ask whether the camera is
        // open and which way it faces.
        return ((MSurfaceView) camera.findViewById(R.id.cameraSurface)).getCameraProxy();
    }

    /** What the Palm tab of this main screen holds. */
    private static Fragment palmChild(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PalmFragment) {
                // The first child fragment of the Palm tab, or null when it has none or when no
                // PalmFragment exists.
                return f.getChildFragmentManager().getFragments().isEmpty() ? null : f.getChildFragmentManager().getFragments().get(0);
            }
        }
        return null;
    }

    /** A photo of a palm as the back camera takes it: landscape, with a crease across. */
    static byte[] jpeg() throws Exception {
        // 1280 by 960, wider than tall, like a photo from the back camera.
        BufferedImage img = new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE0, 0xB0, 0x90));
        g.fillRect(0, 0, 1280, 960);
        g.setColor(new Color(0x90, 0x60, 0x50));
        // The darker line from (300,300) to (700,500) is the crease. A fully flat image would
        // carry no palm line.
        g.drawLine(300, 300, 700, 500);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded on every call, so the upload test can compare the uploaded size with this
        // original's size.
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
