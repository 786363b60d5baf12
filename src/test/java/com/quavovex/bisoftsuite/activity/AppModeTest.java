/*
 * Two App mode tests: the main screen's new-project card hands off to the mode builder with the
 * "Program" token, and a program saved through the save screen is written to the data store and
 * then loaded back by a fresh hardware screen. The save test runs in a fixed order: the name and
 * picture are set before the save click, and the picture arrives through a simulated picker
 * result. The tests write static state (the data store file, the saved flag, host references),
 * which tearDown resets.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.quavovex.bisoftsuite.fragments.appmode.AIMode;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.assembly.AppData;
import app.assembly.AppDataBuilder;
import app.assembly.DataStoreManager;
import app.model.BoardType;
import app.state.AppState;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AppModeTest {

    @After
    public void tearDown() {
        // The data store handler is shared through a static getter, and the save at 437 points its
        // file at the project directory read at 439; clearing it keeps that directory from
        // carrying into other tests.
        DataStoreManager.getDataStoreHandler().setFile(null);
        // The save click sets this static flag to true, so it is put back for tests that expect no
        // saved project.
        AppState.projectSaved = false;
        // The hardware screen run here takes the robot's answers until it is left.
        AppState.hostActivity = null;
        AppState.appHostAiRef = null;
    }

    @Test
    public void newProjectOpensTheModeBuilder() {
        // The board type lives on the AppContext singleton, so it is set before the activity is
        // built and read during setup.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_CRAWLEE;
        AppModeMainActivity activity = Robolectric.buildActivity(AppModeMainActivity.class).setup().get();
        activity.newProjectLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIMode.class.getName(), next.getComponent().getClassName());
        assertEquals("Program", AppState.token);
    }

    @Test
    public void savedProgramRunsOnTheHardwareScreen() throws Exception {
        // The kit chosen at the start, as the selection screen sets it.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_CRAWLEE;
        // The program built on the hardware screen: speech on, one spoken command, a wake word.
        HashMap<String, Boolean> settings = new HashMap<>();
        // Only "mic" is on; it is the entry checked at 448 after the hardware screen loads the
        // program.
        settings.put("mic", true);
        settings.put("face", false);
        settings.put("color", false);
        // Command index to spoken text; index 0 comes back at 450 as run.valueMap.get(0).
        LinkedHashMap<Integer, String> speech = new LinkedHashMap<>();
        speech.put(0, "forward");
        // The builder gets all four maps and the wake word; the wake word comes back at 449 as
        // run.lastMessage.
        AppData program = new AppDataBuilder().setsettingsData(settings).setspeechHashMap(speech)
                .setColorHashMap(new LinkedHashMap<>()).setfaceNameHash(new LinkedHashMap<>())
                .setWakeWord("hello robot").build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppModeSaveActivity.class);
        intent.putExtra("Saved_obj", program);
        intent.putExtra("Type", "Ai_Crawlee");
        AppModeSaveActivity save = Robolectric.buildActivity(AppModeSaveActivity.class, intent).setup().get();
        save.projectName.setText("Walker");
        // The user picks the project's picture first.
        File picture = new File(save.getCacheDir(), "walker.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save.imageLayout.performClick();
        // The image click starts a picker for a result; the test takes that intent and answers it
        // with RESULT_OK and the file's URI, as if the user had picked it.
        Intent picker = shadowOf(save).getNextStartedActivityForResult().intent;
        shadowOf(save).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        save.saveLayout.performClick();

        File dir = DataStoreManager.getDataStoreHandler().getFile();
        assertTrue(new File(dir, "AppData.bbd").exists());
        assertTrue(new File(dir, "metadata.meta").exists());
        assertTrue(AppState.projectSaved);

        // Running it: the hardware screen loads the saved program into the session.
        AppSharedState.pendingMap = new HashMap<>();
        HardwareBaseActivity run = Robolectric.buildActivity(HardwareBaseActivity.class).setup().get();
        // Runs work the hardware screen posted during setup before its fields are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, AppSharedState.pendingMap.get("mic"));
        assertEquals("hello robot", run.lastMessage);
        assertEquals("forward", run.valueMap.get(0));
    }
}
