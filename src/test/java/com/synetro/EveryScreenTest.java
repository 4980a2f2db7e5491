/*
 * Opens every app activity under Robolectric from an intent shaped like its caller's, with shared
 * fixtures (a served base URL, a granted camera, a JPEG on disk and in Base64), then runs the main
 * looper and checks each screen's layout is bound and that it did not close except into an
 * expected next screen. Before opening anything, it proves the caller map covers exactly the
 * manifest's activities. The other two tests read resource ids by reflection. One compares the
 * generated R with the fixed ids and with the public.xml entries, and the other compares it with
 * the two other R classes field by field.
 */
package com.synetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorbevik.baby.BabyRetActivity;
import com.dorbevik.baby.BabyTestSelectActivity;
import com.dorbevik.face.FaceOldResponseActivity;
import com.dorbevik.face.FaceProcessActivity;
import com.dorbevik.face.SpecialFaceResponseActivity;
import com.dorbevik.googlesub.PlayReadyActivity;
import com.dorbevik.lucky.LuckyDetailActivity;
import com.dorbevik.lucky.SubmitInfoActivity;
import com.dorbevik.palm.PalmDetailSearchActivity;
import com.dorbevik.question.DetailQuestionActivity;
import com.dorbevik.question.TestResultPageActivity;
import com.dorbevik.view.BaseActivity;
import com.dorbevik.view.CameraXActivity;
import com.dorbevik.view.FeedBackActivity;
import com.dorbevik.view.MainActivity;
import com.dorbevik.view.ManageActivity;
import com.dorbevik.view.TestAllActivity;
import com.dorbevik.view.WebViewActivity;
import com.dorbevik.welcome.PublicizeActivity;
import com.dorbevik.welcome.PublicizePlayActivity;
import com.dorbevik.welcome.WelcomeActivity;
import com.google.gson.Gson;
import com.selvenor.entitys.BabyTogetherEntity;
import com.selvenor.entitys.InItIfoEntity;
import com.selvenor.entitys.OldFaceResponse;
import com.selvenor.entitys.QuestionResponse;
import com.selvenor.entitys.SpecialFaceEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every activity of the manifest opened as its caller opens it (the extras and values the calling code puts), its
 * layout inflated and bound; and the resource numbers the code names kept in the generated R.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {
    /**
     * A fresh folder for each test, removed afterwards; it holds the JPEG whose path several
     * screens receive as an extra.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void everyActivityOpensBoundFromItsCallersIntent() throws Exception {
        // The host is closed by try-with-resources only after every screen has run; its server's
        // URL is the base for the image and privacy addresses below.
        try (AppHost host = new AppHost()) {
            Application app = RuntimeEnvironment.getApplication();
            // Granted up front so a permission check made while a screen opens finds both
            // permissions held.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
            // Registers one back-facing camera at id 0 with ShadowCamera, so a camera lookup finds
            // a camera to open.
            Camera.CameraInfo back = new Camera.CameraInfo();
            back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(0, back);
            // The same bytes reach the screens two ways: as a file path for path extras and as
            // Base64 for the image fields of the entities.
            byte[] jpeg = jpeg();
            File photo = tmp.newFile("photo.jpg");
            Files.write(photo.toPath(), jpeg);
            String photoBase64 = Base64.getEncoder().encodeToString(jpeg);
            String base = host.server.url();

            // the intents as the callers build them (hotType / skipId / feeMark of the catalogue's home items; the paid
            // results as PlayReadyActivity opens them after the purchase)
            Map<Class<? extends Activity>, Intent> callers = new LinkedHashMap<>();
            callers.put(WelcomeActivity.class, new Intent()); // ProfileFragment, after a reset
            // Gson reads with a lenient reader, so the single-quoted JSON parses.
            InItIfoEntity init = new Gson().fromJson("{'result':'0','subscribeSwitch':'0','transitionPageButtonDesc':'Start',"
                    + "'transitionPageDefaultUrl':'" + base + "/img/transition.png','transitionPageUrl':'','productLaunchMark':'0',"
                    + "'productItem':[{'title':'Palm reading','hotType':'20','skipId':'201','feeMark':'1'}]}", InItIfoEntity.class);
            callers.put(PublicizeActivity.class, new Intent().putExtra("inItIfoEntity", init).putExtra("subscribeSwitch", "0"));
            callers.put(PublicizePlayActivity.class, item("20", "201", "1", "2").putExtra("filePath", photo.getPath())
                    .putExtra("screenImgBase64", "").putExtra("TransitionPageUrl", "").putExtra("TransitionPageVideoUrl", "")
                    .putExtra("AppleProductId", "week_vip").putExtra("ButtonDesc", "Continue")
                    .putExtra("TitleDesc", "Unlock all readings").putExtra("subscribeSwitch", "0").putExtra("productFeeMark", "1"));
            callers.put(MainActivity.class, new Intent());
            callers.put(WebViewActivity.class, new Intent().putExtra("url", base + "/privacy"));
            callers.put(CameraXActivity.class, item("50", "501", "1", "1"));
            callers.put(FeedBackActivity.class, new Intent());
            callers.put(TestAllActivity.class, new Intent());
            callers.put(ManageActivity.class, new Intent());
            OldFaceResponse aged = new OldFaceResponse();
            aged.setChangeAgeTitle("You at 70");
            aged.setChangeBase64Image(photoBase64);
            callers.put(FaceOldResponseActivity.class, item("50", "501", "1", "1").putExtra("mOldFaceResponse", aged)
                    .putExtra("pathStr", photo.getPath()).putExtra("mPalmStatus", "0"));
            callers.put(FaceProcessActivity.class, item("50", "501", "1", "1").putExtra("pathStr", photo.getPath())
                    .putExtra("mPalmStatus", "0"));
            SpecialFaceEntity face = new SpecialFaceEntity();
            face.setResult("0");
            face.setScore("87");
            face.setTitle("Star look");
            callers.put(SpecialFaceResponseActivity.class, item("60", "601", "1", "1").putExtra("mfaceEntity", face)
                    .putExtra("pathStr", photo.getPath()).putExtra("mPalmStatus", "0"));
            callers.put(LuckyDetailActivity.class, item("30", "301", "0", "1"));
            callers.put(SubmitInfoActivity.class, item("30", "301", "0", "1"));
            QuestionResponse answer = new QuestionResponse();
            answer.setScore("72");
            answer.setBeatPercent("64%");
            answer.setTitle("A loyal friend");
            answer.setQuestionExplan("You stand by the people you love.");
            callers.put(TestResultPageActivity.class, item("11", "101", "0", "1").putExtra("questionResponse", answer));
            callers.put(DetailQuestionActivity.class, item("11", "101", "0", "1"));
            callers.put(PalmDetailSearchActivity.class, item("20", "201", "1", "1").putExtra("filePath", photo.getPath())
                    .putExtra("mPalmStatus", "0"));
            callers.put(BabyTestSelectActivity.class, item("70", "701", "1", "1"));
            BabyTogetherEntity baby = new BabyTogetherEntity();
            baby.setImgDesc("A baby girl");
            baby.setBabyImgBase64(photoBase64);
            callers.put(BabyRetActivity.class, item("70", "701", "1", "1").putExtra("mTogetherEntity", baby)
                    .putExtra("pathMother", photo.getPath()).putExtra("pathFather", photo.getPath()));
            callers.put(PlayReadyActivity.class, item("20", "201", "1", "1").putExtra("mPalmStatus", "0"));

            // progress screens that go on by themselves once their animation and the backend's answer are through
            Map<Class<?>, String> goesOn = Map.of(FaceProcessActivity.class, PlayReadyActivity.class.getName(),
                    PalmDetailSearchActivity.class, PlayReadyActivity.class.getName());

            // TreeSets make the comparison ignore order and print sorted lists on failure. Any
            // com.dorbevik activity in the manifest without an entry in callers, or an entry not
            // in the manifest, fails here before any screen opens.
            TreeSet<String> declared = new TreeSet<>();
            for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.startsWith("com.dorbevik.")) declared.add(a.name);
            }
            TreeSet<String> tried = new TreeSet<>();
            callers.keySet().forEach(c -> tried.add(c.getName()));
            assertEquals(declared, tried);

            List<String> failed = new ArrayList<>();
            for (Map.Entry<Class<? extends Activity>, Intent> e : callers.entrySet()) {
                String name = e.getKey().getSimpleName();
                // Emptied so that getNextStartedActivity below sees only what this screen started.
                shadowOf(app).clearNextStartedActivities();
                ActivityController<? extends Activity> c = null;
                try {
                    // setClass fills in the component on the caller's intent; setup drives the
                    // activity through create, start, resume and visible.
                    c = Robolectric.buildActivity(e.getKey(), e.getValue().setClass(app, e.getKey())).setup();
                    Activity a = c.get();
                    // Five rounds of idling plus 100 ms sleeps give work from other threads about
                    // half a second to post its results to the main looper; the extra idle after
                    // the loop runs whatever arrived during the last sleep.
                    for (int i = 0; i < 5; i++) { // the backend's first answers come back
                        shadowOf(Looper.getMainLooper()).idle();
                        Thread.sleep(100);
                    }
                    shadowOf(Looper.getMainLooper()).idle();
                    // Child 0 of android.R.id.content is the root of the layout the activity set;
                    // it is null when no content view was set.
                    View content = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
                    // The cast assumes every screen extends BaseActivity; one that does not throws
                    // ClassCastException, which the catch records as a failure.
                    if (content == null || ((BaseActivity<?, ?>) a).bindingView == null) failed.add(name + ": layout not bound");
                    Intent started = shadowOf(app).getNextStartedActivity();
                    // A finishing screen passes only if the first activity it started is its
                    // goesOn target. For example, FaceProcessActivity passes if it starts
                    // PlayReadyActivity. Screens absent from goesOn get null from the map, so any
                    // finish counts as a failure for them.
                    if (a.isFinishing() && (started == null || !started.getComponent().getClassName().equals(goesOn.get(e.getKey()))))
                        failed.add(name + ": finished, started " + started);
                } catch (Throwable t) {
                    // Throwable, so an Error in one screen is recorded too and the remaining
                    // screens still run.
                    failed.add(name + ": " + t);
                } finally {
                    // c stays null when building throws, and an activity that already destroyed
                    // itself is not driven through its lifecycle again.
                    if (c != null && !c.get().isDestroyed()) c.pause().stop().destroy();
                }
            }
            // The message lists every failure, one per line, so a single run reports all broken
            // screens.
            assertTrue(String.join("\n", failed), failed.isEmpty());
        }
    }

    @Test
    public void pinnedNumbersKeptInTheGeneratedR() throws Exception {
        // These few resources must keep these exact numbers; the decimal and hex literals are
        // plain int values compared as they stand.
        assertEquals(2131427393, R.layout.activity_welcome);
        assertEquals(2131230867, R.id.titleText);
        assertEquals(2131755116, R.string.no_find_face);
        assertEquals(2131689473, R.raw.intro_video);
        assertEquals(2131558435, R.mipmap.image_placeholder);
        assertEquals(0x7f050045, R.color.lucky_head_text_3);
        assertEquals(0x7f0700a5, R.drawable.lucky_loading_gif);
        int pinned = 0;
        // Paths are relative to the working directory, so the test expects to run from the module
        // root.
        for (String pins : new String[] {"public.xml", "public_ids.xml"}) {
            // Matches only elements whose attributes appear in the order type, name, id, with a
            // hex id after 0x. An entry written in another order is neither checked nor counted.
            Matcher pin = Pattern.compile("<public type=\"(\\w+)\" name=\"(\\w+)\" id=\"0x(\\w+)\"")
                    .matcher(Files.readString(Paths.get("src/main/res/values", pins)));
            while (pin.find()) {
                // The whole matched element is the failure message. The R field is found by
                // reflection as R$<type>.<name> and read as a static int; a missing type or field
                // throws instead of failing the assertion.
                assertEquals(pin.group(0), Integer.parseUnsignedInt(pin.group(3), 16),
                        Class.forName(R.class.getName() + "$" + pin.group(1)).getField(pin.group(2)).getInt(null));
                pinned++;
            }
        }
        // Requires more than 100 matches, so a file change that leaves the regex matching nothing
        // cannot pass with zero checks.
        assertTrue(pinned > 100);
    }

    @Test
    public void theThreeRClassesAgree() throws Exception {
        // Every nested class of com.synetro.R must exist under the same simple name in each other
        // R. Only int fields are compared, so array fields are skipped; a class or field absent
        // from the twin throws.
        for (String other : new String[] {"com.selvenor.R", "com.dorbevik.R"}) {
            for (Class<?> type : R.class.getClasses()) {
                Class<?> twin = Class.forName(other + "$" + type.getSimpleName());
                for (Field f : type.getFields()) {
                    if (f.getType() == int.class) assertEquals(twin + "." + f.getName(), f.getInt(null), twin.getField(f.getName()).getInt(null));
                }
            }
        }
    }

    /** The extras each caller of a home item puts (HomePageFragment and the others alike). */
    private static Intent item(String hotType, String skipId, String feeMark, String operationType) {
        // All values are strings, and announcementId is always "0". For example, item("20", "201",
        // "1", "2") gives hotType 20, skipId 201, feeMark 1 and operationType 2.
        return new Intent().putExtra("hotType", hotType).putExtra("skipId", skipId).putExtra("feeMark", feeMark)
                .putExtra("operationType", operationType).putExtra("announcementId", "0");
    }

    private static byte[] jpeg() throws Exception {
        // A 64×64 gradient. Red is x*4 and green is y*4, each from 0 to 252 and so within a byte,
        // and blue is fixed at 0x80. For example, x=10, y=5 gives 0x281480.
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) img.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // TYPE_INT_RGB has no alpha, which the JPEG writer needs.
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
