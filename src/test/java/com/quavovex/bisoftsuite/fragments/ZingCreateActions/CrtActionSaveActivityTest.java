/*
 * Each test drives the save screen with a built FlowProject for a humanoid board, types a name and
 * taps Save. It then opens the created-action list for the same kind to check the result. The
 * board type goes on the AppContext singleton before the flow is built, and the main looper is
 * idled after Save so posted work ends before the list is read. The second test saves one name
 * twice and expects a refusal toast and still only one listed action.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.model.BoardType;
import core.AppContext;

import com.quavovex.bisoftsuite.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A created action saved from the save screen becomes its own project folder and is listed among
 * the created actions of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class CrtActionSaveActivityTest {

    // Opens the save screen for a Zing action, enters the name and taps Save.
    private static void saveAs(String name) {
        // The shared AppContext gets the board type before the activity starts; the builder gets
        // the same type so the saved flow agrees with it.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_HUMANOID;
        FlowProject flow = new ProjectDataBuilder().setQuavovexType(BoardType.QUAVOVEX_HUMANOID).build();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrtActionSaveActivity.class).putExtra("Type", "create_action_zing")
                .putExtra("Title", "").putExtra("Desc", "").putExtra("Saved_obj", flow);
        // setup() runs create, start and resume, so nameInput and saveLayout exist when the next
        // lines use them.
        CrtActionSaveActivity save = Robolectric.buildActivity(CrtActionSaveActivity.class, intent).setup().get();
        save.nameInput.setText(name);
        save.saveLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CrtActionPrjActivity actionList() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(CrtActionPrjActivity.class,
                new Intent(app, CrtActionPrjActivity.class).putExtra("p_type", "create_action_zing")).setup().get();
    }

    @Test
    public void savedActionIsListed() {
        saveAs("Wave");
        CrtActionPrjActivity list = actionList();
        assertEquals(1, list.actionList.size());
        Project saved = list.actionList.get(0);
        assertEquals("Wave", saved.getName());
        // The listed project's location is the folder the save made; AppData.bbd inside it shows
        // the flow itself was written.
        File folder = new File(saved.getLocation());
        assertTrue(new File(folder, "AppData.bbd").exists());
    }

    // A second action saved under a name the kit's actions already hold is refused.
    @Test
    public void actionSavedTwiceUnderOneNameIsRefused() {
        saveAs("Wave");
        saveAs("Wave");
        assertEquals("This action already exists, please change name", ShadowToast.getTextOfLatestToast());
        // The count stays at one, so the refused second save added nothing the list reads.
        assertEquals(1, actionList().actionList.size());
    }
}
