/*
 * Saves a brand-new project through the save screen UI. It then checks that the load manager's
 * folder holds the data file. Finally it checks that the local projects list reads back the
 * entered name, the description and the board type.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.model.BoardType;
import core.AppContext;

import com.quavovex.bisoftsuite.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * A new project named on the save screen is saved in its own Local folder under that name, which
 * becomes the open project, and the local projects screen lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSaveScreenTest {

    @Test
    public void newProjectIsSavedUnderTheEnteredName() {
        Context app = RuntimeEnvironment.getApplication();
        // The board type on the shared context is set alongside the project's own type before the
        // save screen is built.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        FlowProject flow = new ProjectDataBuilder().setQuavovexType(BoardType.QUAVOVEX_ACE).build();
        Intent intent = new Intent(app, LocalSaveActivity.class).putExtra("Type", "Flowchart").putExtra("Saved_obj", flow);
        LocalSaveActivity save = Robolectric.buildActivity(LocalSaveActivity.class, intent).setup().get();
        save.nameInput.setText("Line follower");
        save.descriptionInput.setText("follows a line");
        // Clicking the materials layout triggers the save, using the name and description typed
        // just before.
        save.materialsLayout.performClick();

        // The load manager now holds the new project's folder, since the save made it the open
        // project.
        File folder = ProjectLoader.getLoadManager().getFile();
        assertTrue(new File(folder, "AppData.bbd").length() > 0);
        LocalProjectActivity list = Robolectric.buildActivity(LocalProjectActivity.class,
                new Intent(app, LocalProjectActivity.class).putExtra("p_type", "Flowchart")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.projects.size());
        Project listed = list.projects.get(0);
        assertEquals("Line follower", listed.getName());
        assertEquals("follows a line", listed.getDescription());
        // QUAVOVEX_ACE is listed as the string "PLAYCOMPUTER", the same board name the other tests
        // pass to their connections.
        assertEquals("PLAYCOMPUTER", listed.getQuavovexType());
    }
}
