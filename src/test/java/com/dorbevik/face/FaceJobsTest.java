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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.googlesub.PlayBtnItemAdapter;
import com.selvenor.utils.FileUtils;
import com.selvenor.widget.FacePointsView;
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
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        FaceDevices.CameraSensor.picture = FaceDevices.photo(false);
        host = new AppHost();
    }

    @After
    public void tearDown() {
        BillingClient.testOnlyAnswerPaid = false;
        host.close();
    }

    // ---- shared steps, as the user does them ----

    /** From the launcher to the home page, then a tap on the item with this title. */
    static void openFromHome(AppHost host, String title) {
        host.launch();
        for (int i = 0; i < 40 && !(host.current() instanceof MainActivity && find(host, title) != null); i++) {
            host.run(Duration.ofSeconds(1));
            if (host.current() instanceof MainActivity && find(host, title) == null) scrollLists(host.current().getWindow().getDecorView());
        }
        tap(find(host, title));
        host.run(Duration.ofSeconds(1));
    }

    /** Lets the app run (the IO threads get real time too) until the condition holds, 30 s of app time at most. */
    static void settle(AppHost host, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            host.run(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static View find(AppHost host, String text) {
        return host.current() == null ? null : find(host.current().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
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
        if (v instanceof RecyclerView && v.canScrollVertically(1)) v.scrollBy(0, 300);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scrollLists(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A tap lands on the view, or on the nearest parent that takes taps (a list row). */
    static void tap(View v) {
        assertNotNull("nothing to tap", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The camera sees a face (its detection callback, as the device calls it), then the shutter is pressed. */
    static void shootFace(AppHost host) {
        CameraXActivity camera = (CameraXActivity) host.current();
        Object proxy = ReflectionHelpers.getField(camera, "mCameraProxy");
        Camera device = ReflectionHelpers.getField(proxy, "mCamera");
        Camera.FaceDetectionListener listener = ReflectionHelpers.getField(device, "mFaceListener");
        listener.onFaceDetection(new Camera.Face[]{new Camera.Face()}, device);
        host.run(Duration.ofSeconds(2));
        tap(camera, R.id.img_take_picture);
        settle(host, () -> host.current() != camera);
    }

    /** The user takes the first offer of the pay-wall; billing answers paid (test code only). */
    static void buyOnPayWall(AppHost host) {
        assertTrue(host.screen(), host.current() instanceof PlayReadyActivity);
        BillingClient.testOnlyAnswerPaid = true;
        RecyclerView offers = findList(host.current().getWindow().getDecorView());
        assertNotNull("no offers", offers);
        host.run(Duration.ofSeconds(1));
        tap(offers.getChildAt(0));
        host.run(Duration.ofSeconds(3));
    }

    private static RecyclerView findList(View v) {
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
        for (Map<String, String> m : host.server.dataBury) {
            if (sourceType.equals(m.get("sourceType")) && status.equals(m.get("operationStatus"))) return true;
        }
        return false;
    }

    static <T> T binding(Activity a) {
        return ReflectionHelpers.getField(a, "bindingView");
    }

    private static int inked(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        int n = 0;
        for (int y = 0; y < b.getHeight(); y += 2) for (int x = 0; x < b.getWidth(); x += 2) if (b.getPixel(x, y) != 0) n++;
        return n;
    }

    // ---- the jobs ----

    @Test
    public void ageChange_fromHome_throughCameraAndPayWall_toAgedFace() {
        openFromHome(host, "See yourself older");
        assertTrue(host.screen(), host.current() instanceof CameraXActivity);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        ViewGroup overlay = host.current().findViewById(R.id.faceContainer);
        assertTrue(overlay.getChildAt(0) instanceof ViewFaceView);

        // no face in sight: the shutter refuses
        tap(host.current(), R.id.img_take_picture);
        host.run(Duration.ofSeconds(1));
        assertEquals(host.current().getString(R.string.no_find_face), ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof CameraXActivity);

        shootFace(host);
        settle(host, () -> host.current() instanceof PlayReadyActivity);
        // the photo went through the processing screen, the age change was asked with it; paid item, unpaid user:
        // the pay-wall
        assertTrue(host.log().contains("start FaceProcessActivity"));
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
        host.run(Duration.ofSeconds(2));
        assertTrue(bury("40", "12"));
        assertTrue(bury("40", "13"));

        tap(result, R.id.close_button);
        host.run(Duration.ofSeconds(1));
        assertTrue(host.screen(), host.current() instanceof MainActivity);
    }
}
