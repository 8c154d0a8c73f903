package com.jallevio.client;

import android.app.Activity;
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
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test (no "Test" suffix, so surefire skips it): boots the app from its manifest's
 * launcher activity and runs line commands from stdin. Started by StartMain.
 *   click ID|TEXT   type ID TEXT   back   idle   screen   shot FILE.png   quit
 * (click, type and screen reach an open dialog first)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppSession {
    private Activity current;

    @Test
    public void run() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        current = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("READY " + current.getClass().getSimpleName());
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click": find(line.trim().substring(6)).performClick(); idle(); System.out.println("clicked"); break;
                    case "type": ((TextView) find(w[1])).setText(w.length > 2 ? w[2] : ""); idle(); System.out.println("typed"); break;
                    case "back": if (dialog() != null) shownDialog().onBackPressed(); else current.onBackPressed(); idle(); System.out.println("back"); break;
                    case "idle": idle(); System.out.println("idle"); break;
                    case "screen": System.out.println("screen " + current.getClass().getSimpleName()); print(current.getWindow().getDecorView()); if (dialog() != null) { System.out.println("dialog"); print(dialog()); } break;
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
                try {
                    current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            } else if (round > 2) {
                Thread.sleep(50);
                if (!shadowOf(Looper.getMainLooper()).isIdle()) continue;
                return;
            }
        }
    }

    private View find(String key) {
        int id = current.getResources().getIdentifier(key, "id", current.getPackageName());
        View v = null;
        for (View top : new View[]{dialog(), current.getWindow().getDecorView()}) {
            if (top != null && v == null && id != 0) v = top.findViewById(id);
            if (top != null && v == null) v = findText(top, key);
        }
        // a tap on a shown text reaches the row or button that holds it, as on a device
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    /** The shown dialog's views (a menu or a confirmation above the activity), if one is open. */
    private static View dialog() {
        return shownDialog() != null ? shownDialog().getWindow().getDecorView() : null;
    }

    private static android.app.Dialog shownDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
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
