/*
 * Walks the app's screens with no robot linked. choose marks offline mode, stores the firmware and
 * builds the program type screen from the intent the scan screen would send. componentsScreen goes
 * on from the hexagonal menu to the mid-level editor. The walk rests on static AppState set by
 * choose or by a linked session, so one of those must run first.
 */
package app.model;

import android.content.Intent;
import android.os.Looper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.activity.MidLevelMainActivity;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import app.state.AppState;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The tests' walks from a board chosen on the scan screen with no robot linked (offline).
 */
public final class OfflineBoard {

    private OfflineBoard() {
    }

    // The program type screen, started as the scan screen starts it for the board and its firmware.
    public static ActivityController<ProgramTypeActivity> choose(String deviceName, String firmware) {
        // Both are static and outlast this call, so later tests see them unless they are reset.
        AppState.offlineMode = true;
        AppState.textUrl = firmware;
        Intent connect = new Intent();
        connect.putExtra("DeviceName", deviceName);
        connect.putExtra("DeviceInfo", "{}");
        return Robolectric.buildActivity(ProgramTypeActivity.class, connect).setup();
    }

    // Then hexagonal menu -> new project -> the mid-level editor, which opens on the components screen.
    public static AccessoriesFragment componentsScreen(String deviceName, String firmware) {
        choose(deviceName, firmware);
        return componentsScreen();
    }

    // From the hexagonal menu, for the board the program type screen holds (offline or linked).
    public static AccessoriesFragment componentsScreen() {
        HexagonalmainActivity menu = Robolectric.buildActivity(HexagonalmainActivity.class).setup().get();
        // cardLeft starts the editor; its intent builds MidLevelMainActivity, and idling lets the
        // editor's fragment transaction run before the container is read.
        menu.cardLeft.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        MidLevelMainActivity mid = Robolectric.buildActivity(MidLevelMainActivity.class, editor).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (AccessoriesFragment) mid.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
