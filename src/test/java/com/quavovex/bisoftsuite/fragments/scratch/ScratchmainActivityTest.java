/*
 * Checks the block editor from two ends. One test opens ScratchmainActivity on a temporary project
 * folder, saves blocks through the JSProject bridge object found on its WebView, and reopens the
 * folder to get them back. The other starts the editor from the blocks menu, feeds a byte list
 * through the JSArray bridge and checks the upload intent. Static session state in AppContext,
 * ProjectLoader and AppState is cleared before and after each test. openProject destroys any
 * earlier editor before building the next.
 */
package com.quavovex.bisoftsuite.fragments.scratch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.quavovex.bisoftsuite.activity.BlockMainActivity;
import com.quavovex.bisoftsuite.activity.ProgramUpdateActivity;

import app.assembly.ProjectLoader;
import app.scratch.ScratchSaveCallback;
import app.state.AppState;
import core.AppContext;
import scratchui.BoardPanel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScratchmainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<ScratchmainActivity> opened;

    // A fresh session: no board chosen, no project open.
    @Before
    public void freshSession() {
        AppContext.instance = null;
        ProjectLoader.invalidate();
        AppState.firmwareVersion = "";
    }

    @After
    public void closeEditor() {
        if (opened != null) {
            opened.destroy();
        }
        ProjectLoader.invalidate();
        // blockProgramBytesGoToTheUploadScreen turns bluetoothConnected on, so it is turned off
        // here and later tests start disconnected.
        AppState.bluetoothConnected = false;
    }

    // Opens the block editor on the project folder, as an opened project leaves ProjectLoader.
    private ScratchSaveCallback openProject(File project) {
        if (opened != null) {
            opened.destroy();
        }
        // The path is set before the activity is built, so the editor reads this folder during
        // setup.
        ProjectLoader.getLoadManager().setFile(project.getAbsolutePath());
        AppState.token = "Program";
        opened = Robolectric.buildActivity(ScratchmainActivity.class).setup();
        // The bridge is the object the activity registered on its WebView under JSProject; the
        // test calls it directly, as the page would.
        return (ScratchSaveCallback) Shadows.shadowOf(opened.get().webView).getJavascriptInterface("JSProject");
    }

    // The page saves its blocks through JSProject into the open project's folder; the editor
    // opened on that folder again hands the same blocks back to the page.
    @Test
    public void savedBlocksComeBackWhenTheProjectIsReopened() throws Exception {
        File project = folder.newFolder("blocks");
        try (FileOutputStream out = new FileOutputStream(new File(project, "metadata.meta"))) {
            // The metadata marks an ACE project of program type Scratch_PC. No blocks have been
            // saved yet, so getProject first returns an empty string.
            out.write(("{\"project_name\":\"blocks\",\"comps\":\"\",\"description\":\"\",\"project_id\":\"1\","
                    + "\"youtube_url\":\"\",\"quavovex_type\":\"ACE\",\"program_type\":\"Scratch_PC\"}").getBytes());
        }
        ScratchSaveCallback page = openProject(project);
        assertEquals("", page.getProject());

        String blocks = "{\"blocks\":[{\"type\":\"wait\",\"ms\":1500}],\"end\":\"END\"}";
        page.saveProject(blocks);
        // Idling lets any work the save posted to the main looper run before the file is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(project, "AppData.bbd").exists());

        // The second openProject destroys the first editor, so the blocks are read back through a
        // new activity.
        assertEquals(blocks, openProject(project).getProject());
    }

    // Blocks menu -> new program -> the page hands its bytes to JSArray -> upload sends them on.
    @Test
    public void blockProgramBytesGoToTheUploadScreen() {
        AppState.bluetoothConnected = true;
        BlockMainActivity menu = Robolectric.buildActivity(BlockMainActivity.class).setup().get();
        menu.secondLayout.performClick();
        Intent editor = Shadows.shadowOf(menu).getNextStartedActivity();
        assertEquals(ScratchmainActivity.class.getName(), editor.getComponent().getClassName());

        // The editor is built from the intent the menu started, so it gets whatever extras the
        // menu set.
        opened = Robolectric.buildActivity(ScratchmainActivity.class, editor);
        ScratchmainActivity scratch = opened.setup().get();
        BoardPanel page = (BoardPanel) Shadows.shadowOf(scratch.webView).getJavascriptInterface("JSArray");
        // The page sends the bytes as comma-separated decimals, with spaces allowed. 200 is over
        // the signed byte range and arrives as (byte) 200, which is -56.
        page.sendArray("83, 84, 1, 200, 69,78,68");
        scratch.image.performClick();

        ShadowActivity.IntentForResult upload = Shadows.shadowOf(scratch).getNextStartedActivityForResult();
        assertEquals(ProgramUpdateActivity.class.getName(), upload.intent.getComponent().getClassName());
        // The upload screen is started for result with request code 115, and the bytes travel in
        // the bData extra.
        assertEquals(115, upload.requestCode);
        assertArrayEquals(new byte[]{83, 84, 1, (byte) 200, 69, 78, 68}, upload.intent.getByteArrayExtra("bData"));
    }
}
