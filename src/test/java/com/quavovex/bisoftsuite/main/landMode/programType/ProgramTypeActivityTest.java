/*
 * Robolectric tests for the program type screen, started with a device name and firmware as the
 * scan screen leaves them. One test clicks list rows and checks which screen each one opens. The
 * other starts the screen with no saved robot and checks that no link comes up. start() sets the
 * static AppState fields before it builds the activity, so setup already sees them. choose() lays
 * the list out so the chosen row has a view holder that can be clicked.
 */
package com.quavovex.bisoftsuite.main.landMode.programType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.receiver.ProgramTypeAdapter;
import app.model.BleManager;
import app.state.AppState;

import menu.MenuItem2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.GraphFinal;
import com.quavovex.bisoftsuite.main.landMode.programType.codeMode.CodeModeActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ProgramTypeActivityTest {

    // Starts the screen as the scan screen does for a PeeCee that reported firmware 1005.
    private ProgramTypeActivity start() {
        // These static fields are set before setup because the screen reads them while it starts.
        // The "1005" here is the value the first test later expects to find copied into
        // AppState.firmwareVersion.
        AppState.offlineMode = false;
        AppState.textUrl = "1005";
        Intent intent = new Intent();
        intent.putExtra("DeviceName", "PLAYCOMPUTER");
        intent.putExtra("DeviceInfo", "{}");
        ActivityController<ProgramTypeActivity> controller = Robolectric.buildActivity(ProgramTypeActivity.class, intent);
        // setup() runs create, start and resume, so the program list and its adapter exist when
        // this returns.
        ProgramTypeActivity activity = controller.setup().get();
        return activity;
    }

    private Intent choose(ProgramTypeActivity activity, int titleId) {
        String title = activity.getString(titleId);
        RecyclerView list = activity.programList;
        ProgramTypeAdapter adapter = (ProgramTypeAdapter) list.getAdapter();
        // Rows are matched by their resolved title text, so the order of the adapter's items does
        // not matter. If no title matches, the loop ends at the AssertionError.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (((MenuItem2) adapter.items.get(i)).title.equals(title)) {
                // The RecyclerView has no child views until it is measured and laid out. Scrolling
                // to the row and laying the list out at 800 by 400 gives position i a bound
                // holder; without this, findViewHolderForAdapterPosition returns null.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 800, 400);
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                // getNextStartedActivity removes the intent it returns, so each call sees only the
                // intent its own click started. It returns null if the click started nothing.
                return Shadows.shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no item " + title);
    }

    @Test
    public void choosingAModeOpensItsScreen() {
        ProgramTypeActivity activity = start();
        // The same activity serves all four choices, because every click just queues a new intent
        // and does not leave the screen.
        assertEquals(PlayActivity.class.getName(), choose(activity, R.string.OPERATION_PLAY).getComponent().getClassName());
        assertEquals(CodeModeActivity.class.getName(), choose(activity, R.string.OPERATION_CODE).getComponent().getClassName());
        // Data opens the graphs for the PeeCee's firmware (above 1000: version 1.0).
        Intent data = choose(activity, R.string.OPERATION_DATA);
        assertEquals(GraphFinal.class.getName(), data.getComponent().getClassName());
        // "0.1" is the extra key as the code uses it. Its value is the graph version the screen
        // chose from the firmware set in start().
        assertEquals("1.0", data.getStringExtra("0.1"));
        // Learn lives in a separate app: without it installed, its store page opens.
        Intent learn = choose(activity, R.string.OPERATION_LEARN);
        assertEquals(Intent.ACTION_VIEW, learn.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quavovex.tinkerbunker", learn.getDataString());
        // firmwareVersion was never set in this test, so its value shows that the screen copied it
        // from textUrl.
        assertEquals("1005", AppState.firmwareVersion);
    }

    // A first start, with no robot saved yet: the screen opens and stays, and links to nothing.
    @Test
    public void opensWithNoSavedRobot() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
        // AsyncTask work now runs inline on the calling thread, so any background connect attempt
        // started in setup has ended before the checks.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ProgramTypeActivity activity = start();
        // Idling runs the callbacks that setup posted to the main looper, so the assertions see
        // the screen after they have run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(((BleManager) activity.bleConnection).connected);
    }
}
