/*
 * Builds saved projects through the real save screen, then inspects them on the list and details
 * screens. Both tests go through saveAndList. That helper sets the board type on the shared
 * AppContext, saves one flowchart project and opens the local projects list. It then forces a
 * 1000-pixel measure and layout so the list's rows exist as children. The first test connects a
 * test robot link first so the upload's bytes can be read back. The after-hook drops the shared
 * AppContext again.
 */
package com.quavovex.bisoftsuite.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.model.BoardType;
import app.model.Robot;
import core.AppContext;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.data.EditorType;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayTestLink;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * Projects saved on the save screen, as the local projects screen lists them: a project saved with
 * a picture picked from the gallery shows it on the details screen, whose next button uploads the
 * project; a long press on a row deletes that project.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalProjectActivityTest {

    @Test
    public void projectSavedWithAPictureIsShownAndUploaded() throws Exception {
        // The link is set up before any screen is built, because its writes are what the last
        // assertion reads.
        Robot robot = PlayTestLink.connect("PLAYCOMPUTER", "1005");
        Context app = RuntimeEnvironment.getApplication();
        WaitComponent wait = new WaitComponent();
        wait.setWaitmillis(1500);
        ArrayList<LogicComponent> program = new ArrayList<>();
        program.add(wait);
        FlowProject flow = new ProjectDataBuilder().setQuavovexType(BoardType.QUAVOVEX_ACE)
                .setLogicType(EditorType.FLOWCHART).setFlowChartComponents(program).build();
        // The picture the user picks from the gallery.
        File picture = new File(app.getFilesDir(), "picture.png");
        // A 200 by 100 bitmap has different width and height, so the details check would catch a
        // swapped or rescaled image.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        e3_2.e(bitmap, picture.getAbsolutePath());

        LocalProjectActivity list = saveAndList(flow, Uri.fromFile(picture));
        // Row 0 is the project saveAndList has just saved; clicking it starts the details screen,
        // whose intent is captured next.
        list.projectList.getChildAt(0).performClick();
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The cast assumes the details screen set a BitmapDrawable; any other drawable fails here
        // with a ClassCastException before the size checks.
        Bitmap shown = ((BitmapDrawable) details.projectImage.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());

        // Clearing the writes made while connecting and while the screens opened leaves only what
        // the upload sends.
        robot.writes.clear();
        details.nextButton.performClick();
        // Setting up the update screen, built from the next button's captured intent, is what
        // produces the bytes checked below.
        Robolectric.buildActivity(ProgramUpdateActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        // The saved program: the wait of 1500 ms.
        assertArrayEquals(new byte[]{0x77, 0, 0, 0x05, (byte) 0xDC}, robot.sent());
    }

    @Test
    public void projectIsDeletedFromTheList() {
        // No picture and an empty project are enough here, since only the folder and the list
        // entry matter.
        LocalProjectActivity list = saveAndList(new ProjectDataBuilder().setQuavovexType(BoardType.QUAVOVEX_ACE).build(), null);
        // The folder path is read before the delete, because the entry is removed from the list
        // afterwards.
        File folder = new File(list.projects.get(0).getLocation());
        list.projectList.getChildAt(0).performLongClick();
        // The long press must have shown a confirmation dialog. Its positive button confirms the
        // delete.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion's posted work finish before the folder and the list are
        // checked.
        idle();
        assertFalse(folder.exists());
        assertEquals(0, list.projects.size());
    }

    // The save screen: a picture (when given) picked through its picker, a name, save; then the
    // local projects screen of flowcharts.
    private static LocalProjectActivity saveAndList(FlowProject flow, Uri picture) {
        Context app = RuntimeEnvironment.getApplication();
        // Set before the save screen is built; the after-hook nulls the shared instance again.
        AppContext.getInstance().boardType = BoardType.QUAVOVEX_ACE;
        LocalSaveActivity save = Robolectric.buildActivity(LocalSaveActivity.class,
                new Intent(app, LocalSaveActivity.class).putExtra("Type", "Flowchart").putExtra("Saved_obj", flow)).setup().get();
        // A null picture skips the picker entirely, so the project is saved without one.
        if (picture != null) {
            save.imagePickerLayout.performClick();
            // The picker's started intent is answered with RESULT_OK and the file URI as data, the
            // shape a gallery pick returns.
            shadowOf(save).receiveResult(shadowOf(save).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picture));
        }
        save.nameInput.setText("Line follower");
        // Clicking the materials layout is what saves; the name must be entered before it.
        save.materialsLayout.performClick();

        LocalProjectActivity list = Robolectric.buildActivity(LocalProjectActivity.class,
                new Intent(app, LocalProjectActivity.class).putExtra("p_type", "Flowchart")).setup().get();
        // Loading posted during setup runs only when the looper is idled, so the list is filled
        // only after this.
        idle();
        View rows = list.projectList;
        // Measuring and laying out at exactly 1000 by 1000 pixels makes the list create its row
        // views. The tests reach those through getChildAt(0), which would otherwise find no child.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 1000);
        return list;
    }

    // The board chosen for the save outlives the test.
    @After
    public void forgetBoard() {
        AppContext.instance = null;
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
