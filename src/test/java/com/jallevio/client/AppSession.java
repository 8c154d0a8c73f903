package com.jallevio.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test (no "Test" suffix, so surefire skips it): boots the app from its manifest's
 * launcher activity and runs line commands from stdin. Started by StartMain.
 *   click ID|TEXT   hold ID|TEXT   type ID TEXT   back   idle   wait SECONDS   screen   shot FILE.png   quit
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    private Activity current;
    private ActivityController<? extends Activity> controller;
    /** The activities under the current one: each with the intent and request code of the one it started. */
    private final Deque<Object[]> under = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        controller = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
        current = controller.get();
        idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("READY " + current.getClass().getSimpleName());
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click": clickable(find(line.trim().substring(6))).performClick(); idle(); System.out.println("clicked"); break;
                    case "hold": View held = find(line.trim().substring(5)); while (!held.isLongClickable() && held.getParent() instanceof View) held = (View) held.getParent(); held.performLongClick(); idle(); System.out.println("held"); break;
                    case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); idle(); System.out.println("typed"); break;
                    case "back": current.onBackPressed(); idle(); System.out.println("back"); break;
                    case "idle": idle(); System.out.println("idle"); break;
                    case "wait": shadowOf(Looper.getMainLooper()).idleFor(Long.parseLong(w[1]), TimeUnit.SECONDS); idle(); System.out.println("waited"); break;
                    case "screen": System.out.println("screen " + current.getClass().getSimpleName()); print(current.getWindow().getDecorView()); if (dialog() != null) print(dialog()); break;
                    case "shot": shot(new File(w[1]).getAbsoluteFile()); break;
                    case "quit": System.out.println("BYE"); return;
                    default: System.out.println("? " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("error " + e);
            }
        }
    }

    /** Runs the main looper until nothing is left, following activities that the app starts. */
    private void idle() throws InterruptedException {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(current.getApplication()).getNextStartedActivity();
            if (next != null) {
                int requestCode = shadowOf(current).getNextStartedActivityForResult().requestCode;
                ActivityController<? extends Activity> startedController;
                try {
                    startedController = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                Activity started = startedController.get();
                // One that ends at once hands its result back to the activity that started it for one, as Android does.
                if (started.isFinishing() && requestCode >= 0) shadowOf(current).receiveResult(next, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
                else {
                    // The one it covers stops and waits under it.
                    if (!current.isFinishing()) under.push(new Object[] {controller.pause().stop(), next, requestCode});
                    controller = startedController;
                    current = started;
                }
            } else if (current.isFinishing() && !under.isEmpty()) {
                // One that ends later hands its result back and the one under it comes back, as Android does.
                Object[] back = under.pop();
                Activity finished = current;
                controller = (ActivityController<? extends Activity>) back[0];
                current = controller.get();
                if ((int) back[2] >= 0) shadowOf(current).receiveResult((Intent) back[1], shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                controller.restart().start().resume();
            } else if (round > 2) {
                Thread.sleep(50);
                if (!shadowOf(Looper.getMainLooper()).isIdle()) continue;
                return;
            }
        }
    }

    /** The decor of the dialog shown over the current activity, if one is. */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }

    /** The view itself, or the nearest of its parents that takes clicks (a menu row around its text). */
    private static View clickable(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p.hasOnClickListeners()) return p;
        return v;
    }

    private View find(String key) {
        int id = current.getResources().getIdentifier(key, "id", current.getPackageName());
        View v = dialog() != null ? findText(dialog(), key) : null;
        if (v == null && id != 0) v = current.findViewById(id);
        if (v == null) v = findText(current.getWindow().getDecorView(), key);
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private static View findText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void print(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
            System.out.println("  " + name + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    private void shot(File f) throws Exception {
        View d = current.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        f.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        System.out.println("wrote " + f);
    }
}
