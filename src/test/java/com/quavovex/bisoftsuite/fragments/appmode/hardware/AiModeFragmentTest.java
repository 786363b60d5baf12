package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

import java.util.HashMap;

import app.assembly.AppData;
import app.assembly.DataStoreManager;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AiModeFragmentTest {

    private ActivityController<HardwareBaseActivity> controller;

    @Before
    public void setUp() {
        // A new program, as the AI mode screen opens it.
        AppSharedState.pendingMap = new HashMap<>();
        DataStoreManager.getDataStoreHandler().setFile(null);
        AppState.token = "Program";
        AppState.localMode = false;
        AppState.flagA2 = false;
    }

    @After
    public void tearDown() {
        controller.destroy();
        AppSharedState.pendingMap = new HashMap<>();
    }

    @Test
    public void chosenOptionsGoToTheSaveScreen() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        controller = Robolectric.buildActivity(HardwareBaseActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AiModeFragment fragment = controller.get().cameraFragment;
        fragment.colorButton.performClick();
        // Face turns colour off again.
        fragment.faceButton.performClick();
        fragment.micButton.performClick();
        fragment.saveButton.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AppModeSaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ai_PeeCee", next.getStringExtra("Type"));
        HashMap<String, Boolean> settings = ((AppData) next.getSerializableExtra("Saved_obj")).getsettingsData();
        assertEquals(Boolean.TRUE, settings.get("mic"));
        assertEquals(Boolean.TRUE, settings.get("face"));
        assertEquals(Boolean.FALSE, settings.get("color"));
    }
}
