/*
 * Tests the kit selection home screen. Two lists drive it: bottomRecyclerView holds five
 * categories, and categoryList holds the kits of the chosen one, narrowed by searchField. Picking
 * a kit starts ConnectivityActivity with the kit's name in selectedevice, or PlodeWebView with
 * selected_device for the electronics kits; back opens an exit dialog. When the Bluetooth
 * permissions are missing, a pick first requests them and then asks to enable Bluetooth before the
 * scan starts. row gives the tests a bound row view to click.
 */
package com.quavovex.bisoftsuite.main.landMode.calneLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DeviceCatalog;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.PlodeWebView;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalneLixActivityTest {

    // Lays the list out from the given row on, so that row has a view to click.
    private static View row(RecyclerView list, int position) {
        // Scrolling first starts the layout near the row. Exact 2000 x 1000 px specs give the list
        // a fixed size, so rows are bound and the holder lookup does not return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    // Home: the kits are listed, a search narrows them, a tap on a kit opens its scan.
    @Test
    public void searchAndPickAKitOpensItsScan() {
        // Granted permissions let the kit pick open the scan straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        CalneLixActivity activity = Robolectric.buildActivity(CalneLixActivity.class).setup().get();
        // With no search, the list shows every entry of DeviceCatalog.MAIN_DEVICES.
        assertEquals(DeviceCatalog.MAIN_DEVICES.size(), activity.categoryList.getAdapter().getItemCount());
        assertEquals(5, activity.bottomRecyclerView.getAdapter().getItemCount());

        activity.searchField.setText("toki");
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the search filter. "toki" leaves two kits, and the second, row 1, is Toki+.
        assertEquals(2, activity.categoryList.getAdapter().getItemCount());

        row(activity.categoryList, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectivityActivity.class.getName(), next.getComponent().getClassName());
        // The kit's name travels in the selectedevice extra.
        assertEquals("Toki+", next.getStringExtra("selectedevice"));
    }

    // Back asks first: "restart" keeps the app open, OK leaves.
    @Test
    public void backShowsExitDialog() {
        CalneLixActivity activity = Robolectric.buildActivity(CalneLixActivity.class).setup().get();
        // onBackPressed is called directly, so no key event is needed.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // btn_restart closes the dialog and leaves the activity running.
        dialog.findViewById(R.id.btn_restart).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok1).performClick();
        assertTrue(activity.isFinishing());
    }

    // The electronics category lists the web kits; a tap opens the kit's page.
    @Test
    public void electronicsKitsOpenTheirWebPage() {
        CalneLixActivity activity = Robolectric.buildActivity(CalneLixActivity.class).setup().get();
        // Row 3 of the category bar is the electronics category, whose kits come from
        // DeviceCatalog.PLAYTRONS_DEVICES.
        row(activity.bottomRecyclerView, 3).performClick();
        assertEquals(DeviceCatalog.PLAYTRONS_DEVICES.size(), activity.categoryList.getAdapter().getItemCount());

        row(activity.categoryList, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlodeWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("Playtrons", next.getStringExtra("selected_device"));
    }

    // Without the Bluetooth permissions the scan waits: they are asked for, then Bluetooth is
    // switched on, then the scan opens.
    @Test
    public void pickingAKitAsksForBluetoothFirst() {
        // Bluetooth starts off and no permission is granted, so every step of the chain must run.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        CalneLixActivity activity = Robolectric.buildActivity(CalneLixActivity.class).setup().get();
        row(activity.categoryList, 0).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The permissions are requested with code 100, which is passed back below.
        assertEquals(100, asked.requestCode);
        // The permission dialog opens, not the scan.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        // Once the permission request is taken from the queue, no other start remains: the scan
        // waits.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Granting both requested permissions moves on to the Bluetooth enable request, started
        // for result.
        activity.onRequestPermissionsResult(100, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult enable = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());

        // Answering RESULT_OK with no data completes the enable step, and the scan then opens for
        // row 0, Moki.
        shadowOf(activity).receiveResult(enable.intent, Activity.RESULT_OK, null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnectivityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Moki", next.getStringExtra("selectedevice"));
    }
}
