/*
 * Writes two saved projects of different kinds under the app's Local files and sets a saved-list
 * slot to the first project's name. It then opens the created-action list, filtered by the p_type
 * extra, and checks that only the matching kind is loaded. Next it drives the row's long-press
 * menu, the first menu item and the confirm dialog's positive button, in that order. After idling
 * the main looper it asserts that the folder, the list entry and the slot name are all gone.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.gms.internal.mlkit_vision_face.e3_2;
import com.quavovex.bisoftsuite.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;

/**
 * The created actions of one kind are listed from the Local folder (other kinds left out), and a
 * row's Delete, once confirmed, removes the action's folder and its saved slot.
 */
@RunWith(RobolectricTestRunner.class)
public class CrtActionPrjActivityTest {

    /**
     * Gets the external files folder Local/<id>, which the platform creates if absent. It passes
     * e3_2.f the path of metadata.meta in that folder together with the JSON bytes of a Project
     * holding the name, id and kind. The folder is returned so a test can check later whether it
     * still exists.
     */
    private static File saved(Context app, String id, String name, String kind) {
        File folder = app.getExternalFilesDir("/Local/" + id);
        e3_2.f(folder.getAbsolutePath() + "/metadata.meta", new Project(name, "ZING", "", "",
                "", id, "", "", kind, "2.4.8").toJsonString().getBytes());
        return folder;
    }

    @Test
    public void confirmedDeleteRemovesTheAction() {
        Context app = RuntimeEnvironment.getApplication();
        File wave = saved(app, "a1", "Wave", "create_action_zing");
        saved(app, "a2", "Crawl", "create_action_crawlee");
        // Slot item_2 holds the action's name so the delete has a slot to clear; the last
        // assertion expects it to read "Free Slot" afterwards.
        app.getSharedPreferences("Saved_Zing_List", Context.MODE_PRIVATE).edit().putString("item_2", "Wave").commit();

        CrtActionPrjActivity list = Robolectric.buildActivity(CrtActionPrjActivity.class,
                new Intent(app, CrtActionPrjActivity.class).putExtra("p_type", "create_action_zing")).setup().get();
        assertEquals(1, list.actionList.size());
        assertEquals("Wave", list.actionList.get(0).getName());

        // The RecyclerView needs an explicit 1000x1000 measure and layout pass before
        // getChildAt(0) returns a row; without it there is no child to long-press.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 1000, 1000);
        list.recyclerView.getChildAt(0).performLongClick();
        // The long press opens a popup, and its first item is clicked by calling the popup's
        // listener directly rather than through a view.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work posted by the confirm handler, so the folder, list and slot are updated
        // before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(wave.exists());
        assertEquals(0, list.actionList.size());
        assertEquals("Free Slot", app.getSharedPreferences("Saved_Zing_List", Context.MODE_PRIVATE).getString("item_2", ""));
    }
}
