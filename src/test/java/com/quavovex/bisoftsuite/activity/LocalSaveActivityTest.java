/*
 * Exercises the static save path used when a project is already open. A metadata file is written
 * into a Local folder, that folder is set on the load manager, and saveProject is called with no
 * save screen. The test then reads back the rewritten metadata JSON and the data file. It also
 * opens the list and details screens on the same folder to confirm that the saved project reads
 * back.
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
import app.state.AppState;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import com.quavovex.bisoftsuite.fragments.appmode.AppSharedState;
import com.quavovex.bisoftsuite.model.Project;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * An open project saved again (the editors' direct save) keeps its name and id, gets the
 * materials of the flow, and is then listed by the local projects screen and shown by the details
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSaveActivityTest {

    @Test
    public void resavedProjectIsListedAndShown() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The project as the first save wrote it, open in the load manager.
        File folder = app.getExternalFilesDir("/Local/p1");
        // The name "Line follower", id "p1" and description "follows a line" fixed here are the
        // fields checked after the resave.
        e3_2.f(folder.getAbsolutePath() + "/metadata.meta", new Project("Line follower", "ACE", "", "follows a line",
                "", "p1", "", "", "Flowchart", "2.4.8").toJsonString().getBytes());
        // saveProject writes into the folder the load manager holds, as the reads from folder
        // below require.
        ProjectLoader.getLoadManager().setFile(folder.getAbsolutePath());
        // Opened with a banner over 800 bytes (ProjectDetailsActivity), so the banner is kept.
        AppSharedState.readyFlag = true;

        ComponentList components = new ComponentList();
        components.add(new Component(0, "Motor"));
        components.add(new Component(1, "LED"));
        // Two hardware components, Motor and LED, at indexes 0 and 1.
        FlowProject flow = new ProjectDataBuilder().setHardwareComponents(components).setQuavovexType(BoardType.QUAVOVEX_ACE).build();
        LocalSaveActivity.saveProject(flow, app);

        JSONObject meta = new JSONObject(new String(Files.readAllBytes(new File(folder, "metadata.meta").toPath())));
        assertEquals("Line follower", meta.getString("project_name"));
        assertEquals("p1", meta.getString("project_id"));
        // The materials string lists the components in order, numbered from 1, under the names
        // "Untitled_0" and "Untitled_1" rather than Motor and LED.
        assertEquals("1. Untitled_0, 2. Untitled_1", meta.getString("comps"));
        assertTrue(new File(folder, "AppData.bbd").length() > 0);
        // The shared AppState flag records that the save happened.
        assertTrue(AppState.projectSaved);

        LocalProjectActivity list = Robolectric.buildActivity(LocalProjectActivity.class,
                new Intent(app, LocalProjectActivity.class).putExtra("p_type", "Flowchart")).setup().get();
        // The list's loading runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.projects.size());
        Project listed = list.projects.get(0);
        assertEquals("follows a line", listed.getDescription());

        // The listed Project is passed as the "extra" extra, so the details screen shows what the
        // list read from disk.
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent(app, ProjectDetailsActivity.class).putExtra("extra", listed).putExtra("codeType", "Flowchart")).setup().get();
        assertEquals("Line follower", details.nameView.getText().toString());
    }
}
