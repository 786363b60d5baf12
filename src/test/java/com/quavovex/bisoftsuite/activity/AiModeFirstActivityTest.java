package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.NameViewHolder;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.AiModeFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceSettingsFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.SpeechSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

import app.model.Robot;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AiModeFirstActivityTest {

    private ActivityController<HardwareBaseActivity> hardware;

    @After
    public void tearDown() {
        if (hardware != null) {
            hardware.pause().stop().destroy();
        }
        AppState.flagA2 = false;
        AppState.hostActivity = null;
        AppState.appHostAiRef = null;
        AppState.programTypeActivity = null;
        AppState.bluetoothConnected = false;
        AppState.faceNameMap.clear();
        AppState.speechMap.clear();
        AppSharedState.pendingMap = new HashMap<>();
        AppContext.getInstance().boardType = null;
    }

    @Test
    public void programOptionNeedsTheRobotConnected() {
        AiModeFirstActivity activity = Robolectric.buildActivity(AiModeFirstActivity.class).setup().get();
        // Not connected: only the help dialog shows.
        AppState.flagA2 = false;
        activity.secondOptionLayout.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Connected (the Bluetooth receiver sets the flag): the hardware screen opens for a new program.
        AppState.flagA2 = true;
        activity.secondOptionLayout.performClick();
        assertEquals(HardwareBaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Program", AppState.token);
    }

    // The AI module screen as the Program option opens it, showing its mode fragment.
    private AiModeFragment openModule() {
        AppState.flagA2 = true;
        AppSharedState.pendingMap = new HashMap<>();
        AiModeFirstActivity first = Robolectric.buildActivity(AiModeFirstActivity.class).setup().get();
        first.secondOptionLayout.performClick();
        Intent open = shadowOf(first).getNextStartedActivity();
        hardware = Robolectric.buildActivity(HardwareBaseActivity.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return hardware.get().cameraFragment;
    }

    // The hardware screen, opened from here, hears the AI module's answers: a face trained on the
    // module (it answers with the face's id) shows as trained.
    @Test
    public void faceTrainedOnTheModuleShowsAsTrained() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AiModeFragment mode = openModule();
        // Face on, then its settings: keep no faces; the face settings open 2 s later.
        mode.faceButton.performClick();
        mode.speechButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FaceSettingsFragment face = hardware.get().faceFragment;
        face.nameEditText.setText("Ann");
        face.saveButton.performClick();
        assertEquals(true, face.dialog.isShowing());
        // The module has learnt the face and answers with its id, 1.
        robot.answer(new byte[] {'A', 'I', 3, 'F', 1, 0, -1, -7});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Face Train Successful!", ShadowToast.getTextOfLatestToast());
        assertFalse(face.dialog.isShowing());
        assertEquals("Ann", AppState.faceNameMap.get(1));
    }

    // Speech trained on the module: the speech settings open, and each answer of the module sends
    // the next line ('V', its number, its text), then shows the training as done.
    @Test
    public void speechTrainedOnTheModuleSendsEachLine() throws Exception {
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        AiModeFragment mode = openModule();
        // Speech mode, mic on, then its settings: keep the module's speech; they open 2 s later.
        mode.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        mode.micButton.performClick();
        mode.speechButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SpeechSettingsFragment speech = hardware.get().textFragment;
        ((NameViewHolder) speech.speechRecyclerView.findViewHolderForAdapterPosition(0)).nameEdit.setText("Hello");
        speech.trainButton.performClick();
        // The module took the wake word; the app sends line 1.
        robot.writes.clear();
        robot.answer(new byte[] {'A', 'I', 3, 'W', 1, 0, -1, -7});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new String(robot.sent(), StandardCharsets.ISO_8859_1).startsWith("AI\u0008V\u0001Hello"));
        // The module took the line: training is done.
        robot.answer(new byte[] {'A', 'I', 3, 'V', 1, 0, -1, -7});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Speech trained successfully!", ShadowToast.getTextOfLatestToast());
    }
}
