/*
 * Routes taps on the scan screen to IconConnectActivity through a fixed action code, so one
 * listener class serves several buttons. Most branches read and write the activity's public views
 * and collections, and the shared static fields in AppState, directly, so those views must exist
 * before a click arrives. Action 4 builds a dialog whose cancel icon is wired back to this class
 * with action 5. The default branch tears that dialog down again, so the two must run in that
 * order.
 */
package app.adapter;

import android.view.Window;
import android.view.WindowManager;
import base.BaseActivity2;
import app.bluetooth.receiver.DispatchTimerTask;
import app.adapters.ZingModeAdapter;
import app.model.BleConnection;
import app.model.BleManager;
import snap.RecyclerSnapHelper;
import app.state.AppState;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.WifisettingActivity;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AccountSetting;
import com.google.android.gms.internal.mlkit_vision_common.C2_2;
import com.google.android.gms.internal.mlkit_vision_common.E2_2;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator2;

/**
 * One click handler for the scan screen, chosen by action: 0 goes back, 1 toggles auto-select, 2
 * opens Wi-Fi settings, 3 clears the connection flag and goes back, 4 toggles the info dialog, 6
 * opens the settings (AccountSetting), and any other value closes that dialog.
 */
public final class ScanActionClickListener implements View.OnClickListener
{
    /**
     * Set once at construction; it picks the switch branch in onClick.
     */
    public final int action;
    public final IconConnectActivity activity;

    public ScanActionClickListener(IconConnectActivity iconConnectActivity, int i)
    {
        this.action = i;
        this.activity = iconConnectActivity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
            case 0:
                this.activity.onBackPressed();
                return;
            case 1:
                IconConnectActivity iconConnectActivity = this.activity;
                // Checked shows the panel and seeds the list with the connected device; unchecked
                // undoes both.
                boolean flag = iconConnectActivity.firstToggle.isChecked();
                HashMap<BluetoothDevice, String[]> hashMap = iconConnectActivity.deviceMap;
                if (flag)
                {
                    iconConnectActivity.firstToggle.setBackgroundDrawable(iconConnectActivity.getDrawable(R.drawable.ic_radiochecked));
                    iconConnectActivity.contentLayout.setBackgroundColor(iconConnectActivity.getResources().getColor(R.color.white));
                    iconConnectActivity.panelLayout.setVisibility(View.VISIBLE);
                    ArrayList<BluetoothDevice> arrayList = AppState.connectedDevices;
                    // Needs at least one connected device. A null or empty list leaves the list
                    // and map untouched, but the view and the timer are still set up below.
                    if (arrayList != null && arrayList.size() != 0)
                    {
                        // Clearing first keeps exactly one row: the first entry of
                        // AppState.connectedDevices.
                        iconConnectActivity.deviceList.clear();
                        iconConnectActivity.deviceList.add((BluetoothDevice) AppState.connectedDevices.get(0));
                        ProgramTypeActivity programTypeActivity = AppState.programTypeActivity;
                        if (programTypeActivity != null)
                        {
                            // Each link held by the program-type screen is asked to read the
                            // remote RSSI when it is present; a null screen or a null link is
                            // skipped.
                            C2_2 bluetoothLink = programTypeActivity.bleConnection;
                            if (bluetoothLink != null)
                            {
                                ((BleManager) bluetoothLink).gatt.readRemoteRssi();
                            }
                            E2_2 bluetoothLinkAdapter = programTypeActivity.connectionHelper;
                            if (bluetoothLinkAdapter != null)
                            {
                                ((BleConnection) bluetoothLinkAdapter).gatt.readRemoteRssi();
                            }
                        }
                        // The row's values are the seed value as text, the version string from
                        // AppState.textUrl, then "true" and "0". For example, seed value 7 and
                        // textUrl "1003" give {"7", "1003", "true", "0"}.
                        hashMap.put((BluetoothDevice) AppState.connectedDevices.get(0), new String[]{String.valueOf(AppState.seedValue), AppState.textUrl, "true", "0"});
                        iconConnectActivity.adapter.notifyDataSetChanged();
                    }
                    RecyclerView recyclerView = (RecyclerView) iconConnectActivity.findViewById(R.id.recycler_view);
                    new LinearLayoutManager(iconConnectActivity, 1, false).setOrientation(1);
                    // Vertical layout (orientation 1) with reverse layout set, so the adapter's
                    // first item is drawn at the bottom.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(iconConnectActivity, 1, false);
                    linearLayoutManager.setOrientation(1);
                    linearLayoutManager.setReverseLayout(true);
                    recyclerView.setAdapter(iconConnectActivity.adapter);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // Without a timer nothing is scheduled. With one, DispatchTimerTask with code
                    // 5 runs at once and then every 1000 ms.
                    if (iconConnectActivity.timer != null)
                    {
                        DispatchTimerTask dispatchTimerTask = new DispatchTimerTask(iconConnectActivity, 5);
                        try
                        {
                            iconConnectActivity.timer.schedule(dispatchTimerTask, 0L, 1000L);
                            return;
                        }
                        catch (NullPointerException e)
                        {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }

                // Turning auto-select off clears the flag, so the scan callback may auto-select
                // again. It also empties both the device list and the device map.
                AppState.autoSelected = false;
                iconConnectActivity.contentLayout.setBackgroundColor(Color.TRANSPARENT);
                iconConnectActivity.panelLayout.setVisibility(View.GONE);
                iconConnectActivity.firstToggle.setBackgroundDrawable(iconConnectActivity.getDrawable(R.drawable.ic_radiounchecked));
                iconConnectActivity.deviceList.clear();
                hashMap.clear();
                return;
            case 2:
                Boolean bool = IconConnectActivity.reconnecting;
                IconConnectActivity iconConnectActivity2 = this.activity;
                iconConnectActivity2.getClass();
                // Opens the Wi-Fi settings screen on top of this one.
                iconConnectActivity2.startActivity(new Intent(iconConnectActivity2, WifisettingActivity.class));
                return;
            case 3:
                IconConnectActivity iconConnectActivity3 = this.activity;
                Boolean bool2 = IconConnectActivity.reconnecting;
                // The connection flag is cleared only when C2_2.a is set; in either case the
                // screen then goes back.
                if (C2_2.a != null)
                {
                    iconConnectActivity3.getClass();
                    AppState.bluetoothConnected = false;
                    C2_2.a.b();
                }
                iconConnectActivity3.onBackPressed();
                return;
            case 4:
                // When checked, the toggle is hidden while the full-screen dialog shows. When
                // unchecked, only the plain image is restored.
                if (activity.thirdToggle.isChecked())
                {
                    activity.thirdToggle.setVisibility(View.INVISIBLE);
                    activity.thirdToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.radiostatimgchecked));
                    // A new dialog replaces any earlier one in activity.dialog; the default branch
                    // later cancels whichever is stored there.
                    activity.dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    activity.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    activity.dialog.setContentView(R.layout.bcode_scan_home_dialog);
                    // Cancelling this dialog runs ScanCancelListener action 0, which shows the
                    // toggle again. The cancel icon goes through action 5 of this class.
                    activity.dialog.setOnCancelListener(new ScanCancelListener(activity, 0));
                    ImageView imageView = (ImageView) activity.dialog.findViewById(R.id.ivCancel);
                    CircleIndicator2 circleIndicator2 = (CircleIndicator2) activity.dialog.findViewById(R.id.indicator);
                    imageView.setOnClickListener(new ScanActionClickListener(activity, 5));
                    RecyclerView recyclerView2 = (RecyclerView) activity.dialog.findViewById(R.id.viewpager_box_imgs);
                    recyclerView2.setAdapter(new ZingModeAdapter(0));
                    // Horizontal pager (orientation 0). The snap helper is shared with the
                    // indicator so its dots follow the snapped item.
                    recyclerView2.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    RecyclerSnapHelper recyclerSnapHelper = new RecyclerSnapHelper(1);
                    recyclerSnapHelper.attachToRecyclerView(recyclerView2);
                    circleIndicator2.attachToRecyclerView(recyclerView2, recyclerSnapHelper);
                    activity.dialog.show();
                    activity.thirdToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.radiostatimgchecked));
                    return;
                }
                activity.thirdToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.radiostatimg));
                return;
            case 6:
                activity.startActivity(new Intent(activity, AccountSetting.class));
                return;
            default:
                // Reached through action 5 from the dialog's cancel icon, so it needs case 4 to
                // have created activity.dialog first. cancel() also fires the ScanCancelListener
                // set in case 4. The toggle ends visible, unchecked and plain.
                activity.dialog.cancel();
                activity.thirdToggle.setVisibility(View.VISIBLE);
                activity.thirdToggle.setChecked(false);
                activity.thirdToggle.setBackgroundDrawable(activity.getDrawable(R.drawable.radiostatimg));
                return;
        }
    }
}
