package com.quavovex.bisoftsuite.fragments.PCV1AIMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavovex.bisoftsuite.AIMainActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AIActivityTest {

    private ActivityController<AIMainActivity> main;
    private ActivityController<AIActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        main.destroy();
        AppState.uploadStarted = false;
    }

    @Test
    public void uploadSendsTheAiProgramToTheRobot() {
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        main = Robolectric.buildActivity(AIMainActivity.class).setup();
        main.get().aceLayout.performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        controller = Robolectric.buildActivity(AIActivity.class, open).setup();
        AIActivity activity = controller.get();
        activity.findViewById(com.quavovex.bisoftsuite.R.id.uploadButton).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(115, upload.requestCode);
        assertTrue(AppState.uploadStarted);
        // "RT511SET", padded with 'O' to 64 bytes, then "END".
        char[] padding = new char[56];
        Arrays.fill(padding, 'O');
        assertEquals("RT511SET" + new String(padding) + "END",
                new String(upload.intent.getByteArrayExtra("bData"), StandardCharsets.US_ASCII));
    }
}
