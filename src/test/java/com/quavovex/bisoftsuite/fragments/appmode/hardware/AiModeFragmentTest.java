/*
 * Robolectric tests of the AI mode screen, the cameraFragment of HardwareBaseActivity. Toggling
 * options and tapping save starts AppModeSaveActivity with type "Ai_PeeCee" and an AppData whose
 * settings map holds each option's state. The face settings path goes through a dialog and a
 * two-second delay before faceFragment lists the faces. A destroyed screen's fragment no longer
 * reacts to the Bluetooth-connected broadcast. setUp and tearDown set and reset the static
 * AppState, AppSharedState and AppContext fields that the screen shares across tests.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;

import com.quavovex.bisoftsuite.activity.AppModeSaveActivity;
import com.quavovex.bisoftsuite.activity.HardwareBaseActivity;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.HashMap;

import app.assembly.AppData;
import app.assembly.DataStoreManager;
import app.model.BoardType;
import app.state.AppState;
import broadcast.LocalBroadcast;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AiModeFragmentTest {

    /**
     * Assigned by each test; tearDown destroys whichever controller it holds last.
     */
    private ActivityController<HardwareBaseActivity> controller;

    @Before
    public void setUp() {
        // A new program, as the AI mode screen opens it.
        AppSharedState.pendingMap = new HashMap<>();
        // No data file is set, so the screen starts from an empty program.
        DataStoreManager.getDataStoreHandler().setFile(null);
        AppState.token = "Program";
        AppState.localMode = false;
        AppState.flagA2 = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppSharedState.pendingMap = new HashMap<>();
        // These static fields outlive the activity, so they are cleared for the next test.
        AppContext.getInstance().boardType = null;
        AppState.hostActivity = null;
        AppState.appHostAiRef = null;
        AppState.bluetoothConnected = false;
    }

    @Test
    public void chosenOptionsGoToTheSaveScreen() {
        // Set before the activity is built; the third test leaves it null.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        controller = Robolectric.buildActivity(HardwareBaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AiModeFragment fragment = controller.get().cameraFragment;
        // Colour on first, so the later assertion shows the face tap turned it off.
        fragment.colorButton.performClick();
        // Face turns colour off again.
        fragment.faceButton.performClick();
        // Expected result after these taps: mic true, face true, colour false.
        fragment.micButton.performClick();
        fragment.saveButton.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AppModeSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ai_PeeCee", next.getStringExtra("Type"));
        // The chosen options travel as a serialized AppData under "Saved_obj".
        HashMap<String, Boolean> settings = ((AppData) next.getSerializableExtra("Saved_obj")).getsettingsData();
        assertEquals(Boolean.TRUE, settings.get("mic"));
        assertEquals(Boolean.TRUE, settings.get("face"));
        assertEquals(Boolean.FALSE, settings.get("color"));
    }

    @Test
    public void faceSettingsListTheFaces() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        controller = Robolectric.buildActivity(HardwareBaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AiModeFragment fragment = controller.get().cameraFragment;
        // Face on, then its settings: the new program asks to keep the faces (no), fetches them
        // from the module and opens the face settings 2 s later.
        fragment.faceButton.performClick();
        fragment.speechButton.performClick();
        // Answers no in the keep-faces dialog that the speech tap opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        // Advances the clock two seconds so the delayed opening of the face settings runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FaceSettingsFragment face = controller.get().faceFragment;
        RecyclerView list = face.faceRecyclerView;
        // The list gets no children until it is measured and laid out, so getChildAt(0) below
        // would be null without this.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals("Face 1", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText().toString());
    }

    @Test
    public void leftScreenNoLongerFollowsTheLink() {
        controller = Robolectric.buildActivity(HardwareBaseActivity.class).setup();
        // Keeps the first screen's fragment to check later that it stays unchanged.
        AiModeFragment left = controller.get().cameraFragment;
        // The full lifecycle down to destroy runs before the second screen exists.
        controller.pause().stop().destroy();
        // Opened again, then the robot connects: only the open screen shows it.
        controller = Robolectric.buildActivity(HardwareBaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Sent once the new screen has settled, so only receivers still registered get it.
        LocalBroadcast.getInstance(controller.get()).sendBroadcast(new Intent("com.evobibibox.bisoft.BLUETOOTH_CONNECTED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.connection_active,
                shadowOf(controller.get().cameraFragment.connectButton.getDrawable()).getCreatedFromResId());
        // The old fragment still shows the connect label it had before the broadcast.
        assertEquals(R.drawable.label_connect, shadowOf(left.connectButton.getDrawable()).getCreatedFromResId());
    }
}
