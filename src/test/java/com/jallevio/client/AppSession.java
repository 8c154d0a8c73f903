/*
 * Runs the whole app interactively inside Robolectric as a line-command session. It starts the
 * launcher activity, reads commands from stdin and answers each on stdout, with System.out sent to
 * stderr so the app's own output cannot mix into the answers. It keeps its own stack of activity
 * controllers as Android's task would, starting, pausing, destroying and resuming them as the app
 * starts and finishes activities, and passes results back to whoever asked. idle() runs after each
 * command: it advances the looper, follows starts and finishes, and keeps permission and outside
 * requests for the allow and pick commands. It returns once the app stays quiet, while find and
 * the input helpers replay taps, long-presses, typing and the action key.
 */
package com.jallevio.client;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import host.SurfaceViewStandIn;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test (no "Test" suffix, so surefire skips it): boots the app from its manifest's
 * launcher activity and runs line commands from stdin, answering on stdout (all other output goes
 * to stderr). Started by StartMain. Commands: see README "Start the app".
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1500dp") // tall enough to lay out a screen's rows, as the tests do
public class AppSession {
    /**
     * Opened on the process's real standard output before System.out is redirected, with
     * autoflush, so each answer reaches the reader at once.
     */
    private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    /** The app's activities, topmost first, as Android stacks them. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Starts, package lookups, grants, notifications and content go through this one application.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /** The app's last permission request, and the outside activity (gallery, camera app) it last started for a result. */
    private ShadowActivity.IntentForResult asked, outside;
    /** The app's activities that were started for a result, with that request. */
    private final Map<Activity, ShadowActivity.IntentForResult> forResults = new HashMap<>();
    /** The map's marker whose info window the last tap opened. */
    private Marker opened;

    @Test
    public void run() throws Exception {
        // From here on anything the app or its libraries print goes to stderr; only out carries
        // answers.
        System.setOut(System.err);
        // the device has a camera: the CameraX stand-in takes its pictures
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        // An implicit launcher intent resolved through start, so the manifest decides the first
        // activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(main);
        idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // READY with the first activity's simple name tells the reader that commands may follow.
        out.println("READY " + current().getClass().getSimpleName());
        for (String line; (line = in.readLine()) != null; ) {
            // At most three words, so type keeps the spaces of its text: "type etxt hello there"
            // gives field etxt and text "hello there". click, hold and pick take the rest of the
            // line instead, so names with spaces work there.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // substring(6) drops "click "; the rest is tried as a marker title on the
                    // shown map first, then as a view.
                    case "click": if (!tapMarker(line.trim().substring(6))) tap(find(line.trim().substring(6))); idle(); out.println("clicked"); break;
                    case "hold": hold(find(line.trim().substring(5))); idle(); out.println("held"); break;
                    case "type": type(find(w[1]), w.length > 2 ? w[2] : ""); idle(); out.println("typed"); break;
                    case "enter": enter((TextView) find(w[1])); idle(); out.println("entered"); break;
                    case "back": back(); idle(); out.println("back"); break;
                    case "idle": idle(); out.println("idle"); break;
                    // wait takes seconds: "wait 3" lets 3000 ms pass in 100 ms steps before the
                    // usual idle.
                    case "wait": waitFor(Long.parseLong(w[1]) * 1000); idle(); out.println("waited"); break;
                    case "screen": screen(); break;
                    case "shot": shot(new File(w[1]).getAbsoluteFile()); break;
                    // A link goes through start, so the manifest's browsable intent filters decide
                    // which activity opens it.
                    case "open": start(new Intent(Intent.ACTION_VIEW, Uri.parse(w[1])).addCategory(Intent.CATEGORY_BROWSABLE)); idle(); out.println("opened"); break;
                    case "allow": allow(); idle(); out.println("allowed"); break;
                    case "location": location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); idle(); out.println("located"); break;
                    case "pick": pick(new File(line.trim().substring(5)).getAbsoluteFile()); idle(); out.println("picked"); break;
                    // Returning ends the session; end of input on stdin ends it as well.
                    case "quit": out.println("BYE"); return;
                    default: out.println("? " + line);
                }
            } catch (RuntimeException | Error e) {
                // Unknown views, failed checks and other errors are reported on one line and the
                // session reads on, so one bad command does not end it.
                out.println("error " + e);
            }
        }
    }

    /** Lets the time pass in steps, as on a device, where the app's threads (a playing song) go on meanwhile. */
    private static void waitFor(long ms) throws InterruptedException {
        // Each 100 ms of looper time is paired with 20 ms of real sleep so background threads
        // progress; a time that is not a multiple of 100 rounds up, so 250 runs three steps.
        for (; ms > 0; ms -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    private Activity current() {
        // The controller's activity at the top of the stack; peek gives null on an empty stack, so
        // this relies on at least one started activity.
        return stack.peek().get();
    }

    /**
     * Starts the app's activity that the intent resolves to, over the current one, as Android does
     * (with FLAG_ACTIVITY_CLEAR_TOP, a running one of its class and those above it are closed first).
     * An intent that no activity of the app takes goes to an outside app (false); one started for a
     * result waits for `pick`.
     */
    private boolean start(Intent intent) {
        // A null resolution or another package's activity means the intent leaves the app.
        ResolveInfo to = app.getPackageManager().resolveActivity(intent, 0);
        if (to == null || !to.activityInfo.packageName.equals(app.getPackageName())) {
            out.println("outside " + intent);
            return false;
        }
        Class<? extends Activity> type = load(to.activityInfo.name);
        // CLEAR_TOP clears only when an activity of the target class is already on the stack;
        // otherwise the start lands on top as usual.
        boolean clear = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(c -> type.isInstance(c.get()));
        // Pops finishing activities off the top and, when clearing, everything down through the
        // first one of the target class. Example: Main under Song under Queue, with a CLEAR_TOP
        // intent for Song: Queue is popped with clear still true, then Song is popped and clear
        // turns false, so a fresh Song is pushed onto Main.
        while (!stack.isEmpty() && (current().isFinishing() || clear)) {
            clear = clear && !type.isInstance(current());
            stack.pop().pause().stop().destroy();
        }
        // The activity left beneath is paused and stopped as one covered by a new screen; idle
        // restarts and resumes it when the one above finishes.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        // setClassName makes the intent explicit with the resolved component; setup takes the new
        // activity through create, start, resume and visible.
        stack.push(Robolectric.buildActivity(type, intent.setClassName(app, to.activityInfo.name)).setup());
        return true;
    }

    private static Class<? extends Activity> load(String name) {
        try {
            // A resolved class that is not an Activity fails here with a ClassCastException.
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A resolvable class that cannot be loaded is an inconsistent setup, reported as an
            // unchecked error.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper until it and the app's background threads stay idle for most of a second
     * (longer than the app's debounces), following the activities that the app starts and finishes.
     */
    private void idle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At most 200 rounds of 100 ms looper time, ending sooner after 8 quiet rounds in a row;
        // any round that is not quiet resets the count to 0.
        for (int round = 0, quiet = 0; round < 200 && quiet < 8; round++) {
            looper.idleFor(100, TimeUnit.MILLISECONDS);
            // Consuming the application's record of each start ensures it is followed only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The same start as recorded by the current activity, carrying its request code; a
            // negative code means no result is wanted.
            ShadowActivity.IntentForResult forResult = shadowOf(current()).getNextStartedActivityForResult(); // next's twin
            // A permission request opens no activity of the app: it is kept for allow rather than
            // started.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                asked = forResult;
            } else if (next != null) {
                // An outside start that wants a result is kept for pick; one of the app's own is
                // filed under the new current activity, so its result can go back when it
                // finishes.
                if (!start(next)) {
                    if (forResult.requestCode >= 0) outside = forResult;
                } else if (forResult.requestCode >= 0) forResults.put(current(), forResult);
            } else if (current().isFinishing() && stack.size() > 1) {
                Activity done = stack.pop().pause().stop().destroy().get();
                // Removing the entry means each activity sends its result back once at most.
                ShadowActivity.IntentForResult request = forResults.remove(done);
                // One started for a result hands it back to the activity beneath, as Android does.
                if (request != null) shadowOf(current()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                // The activity beneath comes back to the front, undoing the pause and stop that
                // start applied to it.
                stack.peek().restart().resume();
            }
            Thread.sleep(50);
            // A game on a surface never idles (its loop runs on, playing or paused): it rests once it has drawn.
            quiet = next == null && (drawn(current().getWindow().getDecorView()) || looper.isIdle() && !busy()) ? quiet + 1 : 0;
        }
    }

    /** Whether the app's background threads (coroutines, Room, OkHttp, Glide) or the back-end stand-in are at work. */
    static boolean busy() {
        // Only RUNNABLE threads whose names start with one of these prefixes count, so workers
        // parked waiting for work do not keep idle going.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && t.getName().matches("(DefaultDispatcher-worker|arch_disk_io|OkHttp |glide-|backend-stand-in).*"));
    }

    /** The shown dialogs and bottom sheets of the current activity, topmost last. */
    private List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dialogs with no owner activity are counted for whichever activity is current.
            if (d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == current())) shown.add(d);
        }
        return shown;
    }

    /** The shown view with that id name or that text, looked for in the topmost window first. */
    private View find(String key) {
        // The app's id names first, then the platform's, so framework ids resolve too; 0 from both
        // leaves matching by text only.
        int own = app.getResources().getIdentifier(key, "id", app.getPackageName());
        int id = own != 0 ? own : app.getResources().getIdentifier(key, "id", "android");
        // A view matches by id, or as a TextView (buttons included) whose whole text equals the
        // key.
        Predicate<View> match = v -> id != 0 && v.getId() == id || v instanceof TextView && key.contentEquals(((TextView) v).getText());
        List<Dialog> dialogs = dialogs();
        // Walked from the end, since dialogs() lists the topmost last.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = find(dialogs.get(i).getWindow().getDecorView(), match);
            if (v != null) return v;
        }
        View v = find(current().getWindow().getDecorView(), match);
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private static View find(View v, Predicate<View> match) {
        // A hidden view and all below it are skipped, so only shown views are returned; the search
        // is depth-first in child order.
        if (!v.isShown()) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), match);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view: the first clickable view among it and its ancestors takes the tap (focus or click), a list its row's. */
    private static void tap(View v) {
        // Climbs from the view through its ancestors, keeping the previous one as row, so on
        // reaching an AdapterView, row is its direct child holding the view.
        for (View p = v, row = null; p != null; row = p, p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            // A list row is clicked through the list's item listener with its position and item id
            // rather than through the row's own click.
            if (p instanceof AdapterView && row != null) {
                AdapterView<?> list = (AdapterView<?>) p;
                int at = list.getPositionForView(row);
                list.performItemClick(row, at, list.getItemIdAtPosition(at));
                return;
            }
            // If no ancestor is clickable the tap has no effect and nothing is reported.
            if (p.isClickable()) {
                // as Android's touch: a view focusable in touch mode takes a tap's focus first, and no click
                if (!(p.isFocusable() && p.isFocusableInTouchMode() && !p.isFocused() && p.requestFocus())) p.performClick();
                return;
            }
        }
    }

    /** Long-presses the view: the first long-clickable view among it and its ancestors takes it (a song row's menu). */
    private static void hold(View v) {
        // If no ancestor is long-clickable, the hold does nothing.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isLongClickable()) {
                p.performLongClick();
                return;
            }
        }
    }

    /** Typing: into a search field as its query (the listener sees each change), else the field's text. */
    private static void type(View v, String text) {
        // The search view is expanded and its text field focused before the query goes in; submit
        // false means only the text-change listener sees it.
        if (v instanceof SearchView) {
            ((SearchView) v).setIconified(false);
            v.findViewById(R.id.search_src_text).requestFocus();
            ((SearchView) v).setQuery(text, false);
        } else {
            // Focus comes first, then the text, as a field being typed into is focused.
            v.requestFocus();
            ((TextView) v).setText(text);
        }
    }

    /** The keyboard's action key: the field gets the action of the EditorInfo it hands the keyboard. */
    private static void enter(TextView field) {
        EditorInfo info = new EditorInfo();
        // Asking the field for an input connection fills info with the imeOptions the field would
        // hand a keyboard.
        field.onCreateInputConnection(info);
        // Masking keeps only the action, dropping flag bits such as IME_FLAG_NO_EXTRACT_UI that
        // share imeOptions.
        field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** Back goes to the topmost dialog, else to the activity. */
    private void back() {
        List<Dialog> dialogs = dialogs();
        // With no dialog shown, the current activity handles back itself.
        if (dialogs.isEmpty()) current().onBackPressed();
        else dialogs.get(dialogs.size() - 1).onBackPressed();
    }

    /** Grants what the app last asked for and answers its request as Android's permission screen does. */
    private void allow() {
        // Only a request recorded by idle can be answered; it is cleared at the end, so each
        // request is answered once.
        if (asked == null) throw new IllegalStateException("no permission asked for");
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(app).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result carries the requested names and an equally long array of grants, as the
        // permission screen would send.
        shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
        asked = null;
    }

    /** The device's position, from the location stand-in, to the app's location requests. */
    private static void location(double lat, double lng) {
        Location fix = new Location("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // setLocationForTest hands the fix to the app's location client, with the current time as
        // the fix's time.
        FusedLocationProviderClient.setLocationForTest(fix);
    }

    /**
     * Answers the outside activity that the app last started for a result with the image file: a
     * camera app writes it where the app asked (EXTRA_OUTPUT), a gallery hands back its content URI.
     */
    private void pick(File image) {
        if (outside == null) throw new IllegalStateException("no activity started for a result");
        if (!image.isFile()) throw new IllegalArgumentException("no file " + image);
        // A camera request names an output URI in EXTRA_OUTPUT; a gallery request leaves it null,
        // which selects the gallery path.
        Uri target = outside.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        try {
            if (target != null) {
                // The file's bytes are written through the content resolver into the URI the app
                // supplied, and the result carries no data.
                try (OutputStream o = app.getContentResolver().openOutputStream(target)) { Files.copy(image.toPath(), o); }
            } else {
                // A content URI under the external images collection ending in the file's name;
                // the shadow resolver serves a new stream from the file each time the app opens
                // it.
                Uri picked = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(image.getName()).build();
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
                    try { return new FileInputStream(image); } catch (IOException e) { throw new UncheckedIOException(e); }
                });
                result.setData(picked);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The answer goes to the current activity, and outside is cleared so each request is
        // answered once.
        shadowOf(current()).receiveResult(outside.intent, Activity.RESULT_OK, result);
        outside = null;
    }

    /** The shown map (the Maps stand-in's) among the fragments and theirs; null: none. */
    private static GoogleMap map(FragmentManager fragments) {
        // Depth-first through the fragments and their child managers; only a visible
        // SupportMapFragment counts, and the first one found wins.
        for (Fragment f : fragments.getFragments()) {
            // A one-element array lets the callback set the result.
            GoogleMap[] map = {null};
            if (f instanceof SupportMapFragment && f.isVisible()) {
                ((SupportMapFragment) f).getMapAsync(m -> map[0] = m);
                // Idling runs the callback even if it was posted rather than called at once, so
                // map[0] is set before it is read.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (f.isAdded()) map[0] = map(f.getChildFragmentManager());
            if (map[0] != null) return map[0];
        }
        return null;
    }

    private GoogleMap map() {
        // Only a FragmentActivity has a support fragment manager to search; any other activity
        // shows no map.
        return current() instanceof FragmentActivity ? map(((FragmentActivity) current()).getSupportFragmentManager()) : null;
    }

    /** Taps the shown map's marker of that title (false: none), or its info window once that tap opened it. */
    private boolean tapMarker(String title) {
        GoogleMap map = map();
        for (Marker m : map == null ? List.<Marker>of() : map.getMarkersForTest()) {
            if (!title.equals(m.getTitle())) continue;
            // A second click on the marker whose window is open taps that info window instead of
            // the marker.
            if (m == opened) map.clickInfoWindowForTest(m);
            else map.clickMarkerForTest(m);
            // opened is set only when a marker tap opened an info window. Example: "click Pier"
            // opens its window and opened is that marker, then "click Pier" again taps the window
            // and opened turns null.
            opened = m != opened && map.getInfoWindowForTest() != null ? m : null;
            return true;
        }
        return false;
    }

    /** The activity's texts, then each shown dialog's (topmost last), then the app's notifications. */
    private void screen() {
        // Printed as one block: the activity's shown texts, the map's markers, each dialog's
        // texts, then the notifications.
        out.println("screen " + current().getClass().getSimpleName());
        print(current().getWindow().getDecorView());
        GoogleMap map = map();
        for (Marker m : map == null ? List.<Marker>of() : map.getMarkersForTest()) {
            // Each marker line gives title and snippet, and marks the one whose info window is
            // open.
            out.println("  marker " + m.getTitle() + ": " + m.getSnippet() + (m == opened ? " (info window open)" : ""));
        }
        for (Dialog d : dialogs()) {
            out.println("dialog " + d.getClass().getName());
            print(d.getWindow().getDecorView());
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            // All notifications the app has posted are listed, each as its title, then its text.
            out.println("notification " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    private void print(View v) {
        // Hidden subtrees are left out as in find; shown texts print depth-first, each under its
        // id's entry name.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // A view without a positive id prints as "-" instead of a name.
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
            // Text wins over hint: an empty field shows its hint instead, and an error prints in
            // either case.
            if (t.getText().length() > 0) out.println("  " + name + ": " + t.getText());
            else if (t.getHint() != null && t.getHint().length() > 0) out.println("  " + name + " hint: " + t.getHint());
            if (t.getError() != null) out.println("  " + name + " error: " + t.getError());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Whether a shown SurfaceView at or below the view has posted a frame (stubs/host). */
    private static boolean drawn(View v) {
        // A SurfaceView draws nothing into the view tree, so a posted frame is known only through
        // SurfaceViewStandIn.frameOf.
        if (v instanceof SurfaceView && v.isShown() && SurfaceViewStandIn.frameOf((SurfaceView) v) != null) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (drawn(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Each SurfaceView's last posted frame over the window, as the device shows its surface (stubs/host). */
    private static void drawSurfaces(View v, Canvas c) {
        // Only a shown SurfaceView with a posted frame is painted; children are still searched
        // either way.
        Bitmap frame = v instanceof SurfaceView && v.isShown() ? SurfaceViewStandIn.frameOf((SurfaceView) v) : null;
        if (frame != null) {
            int[] at = new int[2];
            // The frame is placed at the view's position in the window, over whatever the window
            // drew there.
            v.getLocationInWindow(at);
            c.drawBitmap(frame, at[0], at[1], null);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) drawSurfaces(((ViewGroup) v).getChildAt(i), c);
    }

    private void shot(File f) throws Exception {
        View d = current().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; drawing real pixels depends on the
        // class's NATIVE graphics mode.
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        d.draw(c);
        // Surfaces are drawn after the view tree, so their frames cover it.
        drawSurfaces(d, c);
        f.getParentFile().mkdirs();
        // PNG is lossless, so the quality argument 100 has no effect.
        try (OutputStream o = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
        out.println("wrote " + f);
    }
}
