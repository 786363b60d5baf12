package com.quavovex.bisoftsuite.fragments.scratch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quavovex.bisoftsuite.activity.BlockMainActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;

import app.state.AppState;
import scratchui.BoardPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchmainActivityTest {

    // Blocks menu -> new program -> the page hands its bytes to JSArray -> upload sends them on.
    @Test
    public void blockProgramBytesGoToTheUploadScreen() {
        AppState.bluetoothConnected = true;
        BlockMainActivity menu = Robolectric.buildActivity(BlockMainActivity.class).setup().get();
        menu.secondLayout.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ScratchmainActivity.class.getName(), editor.getComponent().getClassName());

        ScratchmainActivity scratch = Robolectric.buildActivity(ScratchmainActivity.class, editor).setup().get();
        BoardPanel page = (BoardPanel) Shadows.shadowOf(scratch.webView).getJavascriptInterface("JSArray");
        page.sendArray("83, 84, 1, 200, 69,78,68");
        scratch.image.performClick();

        ShadowActivity.IntentForResult upload = Shadows.shadowOf(scratch).getNextStartedActivityForResult();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.intent.getComponent().getClassName());
        assertEquals(115, upload.requestCode);
        assertArrayEquals(new byte[]{83, 84, 1, (byte) 200, 69, 78, 68}, upload.intent.getByteArrayExtra("bData"));
    }
}
