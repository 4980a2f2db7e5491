package com.synetro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;


import com.dorbevik.googlead.GoogleAdHelper;
import com.dorbevik.googlebilling.BillingHelper;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.http.HttpUtils;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.PrefShare;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.backend.BackendServer;

/**
 * The host's part, as Android does it on a phone: the stand-in backend on this machine (HttpUtils.baseUrl points
 * at it), the launcher activity started from the manifest, each activity that the app starts brought up on top,
 * finished ones taken away, and time let run (the main looper idled, the clock advanced, RxJava's timers on the
 * same clock, the IO threads given real time to answer).
 */
public class AppHost implements AutoCloseable {
    public final BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<String> log = new ArrayList<>();
    private final TestScheduler rxClock = new TestScheduler();

    public AppHost() throws IOException {
        server = BackendServer.start(0);
        HttpUtils.baseUrl = server.url();
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
    }

    /**
     * A new phone: the app's singletons (stored settings, database, request maker, billing and ad helpers, the
     * last-tap time) from no earlier test of this JVM. A host made after it is a first install; a second host
     * without it is the same phone started again.
     */
    public static void newDevice() throws Exception {
        for (Class<?> c : new Class<?>[]{PrefShare.class, MySQLManager.class, RequestInfoModel.class, BillingHelper.class, GoogleAdHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        ReflectionHelpers.setStaticField(ClickEnableTime.class, "lastClickTime", Long.MIN_VALUE / 2);
        // the pay-wall banner's players, kept by a package-private adapter
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(Class.forName("com.dorbevik.googlesub.BannerVideoAdapter"), "videoMaps")).clear();
    }

    /** Starts the activity that the manifest names as MAIN / LAUNCHER, as the home screen does. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, info.activityInfo.name);
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.push(controller);
        controller.setup();
        if (below != null) below.stop();
        log.add("start " + type.getSimpleName());
        return controller.get();
    }

    /** Lets the app run for the given time of its clock: what it posts runs, what it starts comes up. */
    public void run(Duration time) {
        long step = 100;
        for (long t = 0; t < time.toMillis(); t += step) {
            shadowOf(Looper.getMainLooper()).idle();
            settleActivities();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            rxClock.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            settleActivities();
        }
    }

    private void settleActivities() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                log.add("outside " + next);
                continue;
            }
            start(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            log.add("finish " + done.get().getClass().getSimpleName());
            ActivityController<? extends Activity> below = stack.peek();
            if (below != null && !below.get().isFinishing()) {
                below.restart();
                deliverResult(done.get(), below.get());
                below.resume();
            }
        }
        // an activity under the top one may finish too (AppManager finishes all but one)
        stack.removeIf(c -> {
            if (c != stack.peek() && c.get().isFinishing()) {
                c.destroy();
                return true;
            }
            return false;
        });
    }

    /** What a finished activity set with setResult goes back to the one below it, when that one asked for a result. */
    private static void deliverResult(Activity done, Activity below) {
        java.util.Map<Intent.FilterComparison, Object> asked = org.robolectric.util.ReflectionHelpers.getField(
                shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
        Object target = asked.remove(new Intent.FilterComparison(done.getIntent()));
        int requestCode = target == null ? -1 : org.robolectric.util.ReflectionHelpers.<Integer>getField(target, "requestCode");
        if (requestCode >= 0) {
            shadowOf(below).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
    }

    /** The top activity made again, as a rotation makes it: its state saved, a new one restored from it. */
    public Activity recreate() {
        stack.peek().recreate();
        return current();
    }

    /** The activity on top, the one the user sees. */
    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public List<String> log() {
        return log;
    }

    /** The screen as the user sees it: activity, visible fragments, visible texts. */
    public String screen() {
        Activity a = current();
        if (a == null) return "(no activity)";
        StringBuilder out = new StringBuilder(a.getClass().getSimpleName());
        if (a instanceof FragmentActivity) fragments(((FragmentActivity) a).getSupportFragmentManager(), out);
        out.append("\n  texts: ").append(texts(a.getWindow().getDecorView()));
        return out.toString();
    }

    private static void fragments(FragmentManager fm, StringBuilder out) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isVisible()) continue;
            out.append(" > ").append(f.getClass().getSimpleName());
            fragments(f.getChildFragmentManager(), out);
        }
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    @Override
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        server.stop();
        RxJavaPlugins.reset();
    }
}
