/*
 * Walks a 360 x 740 dp portrait phone from the splash screen through sign-in, kit search, a
 * Bluetooth scan that finds a robot, the program type screen and its help dialog, and into every
 * mode that opens a screen. At each screen, check collects every view with a click or touch
 * listener, plus every CompoundButton. It asserts that each one is sized, fits the display and
 * receives a touch at its centre; touch runs the same hit test with a real tap. Each activity goes
 * through open so resetState can stop it, and AppState's static fields are snapshotted in
 * keepState and written back afterwards.
 */
package com.quavovex.bisoftsuite.main.landMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.SignInStore;
import app.model.Robot;
import app.state.AppState;

import com.google.android.gms.internal.clearcut.m0_2;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams;
import org.robolectric.util.ReflectionHelpers;

// A phone of 360 x 740 dp, held upright: from the launcher, by touch, to each mode's first screen.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class PhoneWalkTest {

    /**
     * Holds every controller built through open, so resetState can tear each one down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Read when JUnit builds the test instance, before the test changes it, and written back in
     * resetState.
     */
    private final boolean autoConnect = ConnectivityActivity.autoConnect;
    /**
     * Snapshot of each static, non-final AppState field, keyed by the field and taken before the
     * test.
     */
    private final Map<Field, Object> state = new HashMap<>();

    // The walk signs in, links a robot and opens each mode: all of AppState is put back after it.
    @Before
    public void keepState() throws IllegalAccessException {
        for (Field f : AppState.class.getDeclaredFields()) {
            // Final fields are skipped because they cannot be written back; setAccessible lets
            // private ones be read now and set later.
            if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                f.setAccessible(true);
                state.put(f, f.get(null));
            }
        }
    }

    @After
    public void resetState() throws IllegalAccessException {
        // Their timers would go on sending to the next test's robot.
        for (ActivityController<?> c : opened) {
            // Pause, stop, destroy follows the lifecycle order from the resumed state that setup
            // left.
            c.pause().stop().destroy();
        }
        for (Map.Entry<Field, Object> e : state.entrySet()) {
            e.getKey().set(null, e.getValue());
        }
        ConnectivityActivity.autoConnect = autoConnect;
        // These two statics lie outside AppState and are filled during the walk (C2_2.a by the
        // robot link below), so they are cleared by hand.
        C2_2.a = null;
        SignInStore.instance = null;
    }

    @Test
    public void everyControlNearTheStartFitsAndTakesATouch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Granting the scan and connect permissions and enabling the adapter lets the kit's row
        // open the scan directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // An active network with the internet capability lets sign-in go ahead; without it the
        // splash only shows a toast.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        // Splash: the sign-in button shows when the animation ends.
        SplashActivity splash = open(SplashActivity.class, null);
        // 2400 ms of looper time covers the splash animation.
        idle(2400);
        check("splash", splash);
        touch(splash, splash.signInButton);
        Intent signIn = shadowOf(splash).getNextStartedActivityForResult().intent;
        // The sign-in result carries an id, an email and a display name, as a signed-in account
        // would.
        shadowOf(splash).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(m0_2.EXTRA_ID, "7").putExtra(m0_2.EXTRA_EMAIL, "ada@example.org")
                .putExtra(m0_2.EXTRA_DISPLAY_NAME, "Ada"));

        // Home: search the kit and touch its row.
        CalneLixActivity home = open(CalneLixActivity.class, shadowOf(splash).getNextStartedActivity());
        check("home", home);
        home.searchField.setText("PeeCee");
        // idle(100) gives the search filter time to update the list before it is checked and its
        // first row touched.
        idle(100);
        check("home, searched", home);
        touch(home, home.categoryList.getChildAt(0));
        Intent scanIntent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the kit's row opens nothing", scanIntent);

        // Scan: the robot is found and its program type screen opens.
        Robot robot = new Robot("PLAYCOMPUTER", "00:11:22:33:44:31");
        // autoConnect on and both blocking flags off let the scan screen connect to the found
        // robot by itself. C2_2.a is cleared so the loop below waits for this connection.
        ConnectivityActivity.autoConnect = true;
        AppState.scanBlocked = false;
        AppState.offlineMode = false;
        C2_2.a = null;
        ConnectivityActivity scan = open(ConnectivityActivity.class, scanIntent);
        check("scan", scan);
        // The newest active scan gets the result, in case the screen started more than one.
        List<ScanParams> scans = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans();
        scans.get(scans.size() - 1).scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, robot.scanResult(-45, 10, 5));
        ProgramTypeActivity type = open(ProgramTypeActivity.class, shadowOf(scan).getNextStartedActivity());
        // Polls at most 300 times with 10 ms real sleeps, about 3 s, until C2_2.a is set. Each
        // idle(0) runs whatever has been posted to the main looper meanwhile.
        for (int i = 0; i < 300 && C2_2.a == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        // 2500 ms more lets delayed work on the program type screen finish.
        idle(2500);
        // Drains every activity start queued so far, so the mode loop below sees only the start
        // its own touch causes.
        while (shadowOf(type).getNextStartedActivity() != null) { }
        check("program type", type);

        // The help toggle's pages.
        touch(type, type.firstToggle);
        // The help is the most recently shown dialog. It is checked through its window's decor
        // view and dismissed before the modes are touched.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog help = shown.get(shown.size() - 1);
        check("program type help", help.getWindow().getDecorView());
        help.dismiss();

        // App mode starts at once when its face model is on the phone.
        File model = new File(type.getExternalFilesDir("/AppMode/tffiles") + "/mobile_face_net.tflite");
        // mkdirs creates the tffiles folder, which may not exist yet, before the one-byte file is
        // written.
        model.getParentFile().mkdirs();
        Files.write(model.toPath(), new byte[] {0});
        RecyclerView modes = type.programList;
        int modesOpened = 0;
        for (int i = 0; i < modes.getAdapter().getItemCount(); i++) {
            // Scrolling and idling bring row i into the layout, so
            // findViewHolderForAdapterPosition returns a holder.
            modes.scrollToPosition(i);
            idle(0);
            touch(type, modes.findViewHolderForAdapterPosition(i).itemView);
            Intent mode = shadowOf(type).getNextStartedActivity();
            // A touch that starts nothing, or starts an intent without a component, opens no
            // screen of this app and is not counted.
            if (mode == null || mode.getComponent() == null) {
                continue; // learn opens the store's page for this kit
            }
            // The started class is loaded by name and opened with the same intent; 300 ms of
            // idling lets it settle before the check.
            Activity screen = open(Class.forName(mode.getComponent().getClassName()).asSubclass(Activity.class), mode);
            idle(300);
            check(mode.getComponent().getShortClassName(), screen);
            modesOpened++;
        }
        // Five of the listed modes must open a screen of this app.
        assertEquals(5, modesOpened);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views are laid out.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward by ms and runs every task due by then; idle(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void check(String screen, Activity activity) {
        check(screen, activity.getWindow().getDecorView());
    }

    // Every shown control has a size, lies on the phone's screen (scrolled to, inside a scroll
    // view) and gets a touch at its centre.
    private static void check(String screen, View root) {
        idle(0);
        // The display size is in pixels. At xhdpi, 2 px per dp, this qualifier set gives 360 x 2 =
        // 720 px wide and 740 x 2 = 1480 px high.
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        for (View v : controls) {
            // Views that are hidden, or inside a hidden parent, are not reachable by the user and
            // are skipped.
            if (!v.isShown()) {
                continue;
            }
            String name = screen + ": " + name(v);
            assertTrue(name + " is " + v.getWidth() + " x " + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
            if (inScrollView(v)) {
                // With immediate set to true, the scrolling parents jump without animation to show
                // the whole view before its place is read.
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                idle(0);
            }
            int[] at = new int[2];
            // Positions are read in window coordinates, the same ones touched dispatches the press
            // in.
            v.getLocationInWindow(at);
            assertTrue(name + " lies off the screen at " + at[0] + "," + at[1] + " (" + v.getWidth() + " x " + v.getHeight() + ")",
                    at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= width && at[1] + v.getHeight() <= height);
            // ACTION_CANCEL ends the press, so no click handler runs during the check.
            View hit = touched(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, MotionEvent.ACTION_CANCEL);
            // The hit must be v itself or a view inside it, so a sibling drawn over v fails.
            assertTrue(name + " is covered by " + (hit == null ? "nothing that takes the touch" : name(hit)), inside(hit, v));
        }
    }

    private static void controls(View v, List<View> out) {
        // mListenerInfo is View's private holder of listeners and is null when none was ever set;
        // the touch listener is read from inside it.
        Object listeners = ReflectionHelpers.getField(v, "mListenerInfo");
        // A view counts as a control if it has a click listener, is a CompoundButton or has a
        // touch listener. Children of a control are still searched.
        if (v.hasOnClickListeners() || v instanceof CompoundButton
                || listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                controls(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static boolean inScrollView(View v) {
        // Walks up the parents while they are views, stopping at the view root.
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof RecyclerView
                    || p instanceof androidx.core.widget.NestedScrollView) {
                return true;
            }
        }
        return false;
    }

    private static boolean inside(View hit, View v) {
        // Walks from the hit up through its parents; a null hit, or one outside v, gives false.
        for (View h = hit; h != null; h = h.getParent() instanceof View ? (View) h.getParent() : null) {
            if (h == v) {
                return true;
            }
        }
        return false;
    }

    // Presses the window's root at (x, y), follows the touch targets down to the view that took the
    // press, then ends the gesture with the given action (cancel, or up for a tap).
    private static View touched(View root, float x, float y, int end) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the end event comes 50 ms after the down.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        View hit = root;
        // mFirstTouchTarget, a ViewGroup's private field, names the child that took the down.
        // Following it child by child ends at the view that handled the press, or at a group that
        // kept it.
        while (hit instanceof ViewGroup) {
            Object target = ReflectionHelpers.getField(hit, "mFirstTouchTarget");
            if (target == null) {
                break;
            }
            hit = ReflectionHelpers.getField(target, "child");
        }
        // If the root passed the press to no child and is not clickable, nothing took the touch
        // and null is returned.
        if (hit == root && ReflectionHelpers.getField(root, "mFirstTouchTarget") == null && !root.isClickable()) {
            hit = null;
        }
        // Ending the gesture leaves no press open for the next hit test.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, end, x, y, 0));
        return hit;
    }

    // A user's tap at the view's centre, through the window.
    private static void touch(Activity activity, View v) {
        View root = activity.getWindow().getDecorView();
        // Idling first lets pending layout run, so the position read below is current.
        idle(0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View hit = touched(root, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, MotionEvent.ACTION_UP);
        assertTrue(name(v) + " is not reached by a touch: " + (hit == null ? "nothing" : name(hit)) + " takes it", inside(hit, v));
        // 300 ms of idling lets whatever the click posted run before the next step.
        idle(300);
    }

    private static String name(View v) {
        // The resource entry name is added only when the view has an id; a Button with id next
        // gives "Button next".
        String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        return v.getClass().getSimpleName() + id;
    }
}
