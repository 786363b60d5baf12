/*
 * Receiver for the wifi settings screen, with three roles chosen by kind. Kind 0 reacts to the
 * app's custom Bluetooth actions and kind 1 to the system ACL actions; both set the static
 * WifisettingActivity.dataLoaded flag and post a DelayedTask on the UI thread, numbered 21 to 26,
 * one per action. Any other kind handles SCAN_RESULTS by refilling the screen's scanResults list
 * and notifying its adapter.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import app.playmode.ui.DelayedTask;

import com.quavovex.bisoftsuite.activity.WifisettingActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class WifiScanReceiver extends BroadcastReceiver {

    public final int kind;

    public final WifisettingActivity activity;

    public WifiScanReceiver(WifisettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        WifisettingActivity wifisettingActivity = activity;
        switch (kind) {
            case 0:
                String action = intent.getAction();
                // Every branch returns, so kind 0 never reaches the kind-1 handling.
                switch (action) {
                    case "com.evobibibox.bisoft.BLUETOOTH_CONNECTED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(21));
                        WifisettingActivity.dataLoaded = true;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SERVICES_DISCOVERED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(22));
                        WifisettingActivity.dataLoaded = true;
                        return;
                    // Disconnect and sending-interrupted both clear the flag, each posting its own
                    // task.
                    case "com.evobibibox.bisoft.BLUETOOTH_DISCONNECTED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(23));
                        WifisettingActivity.dataLoaded = false;
                        return;
                    case "com.evobibibox.bisoft.BLUETOOTH_SENDINIG_INTERRUPTED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(24));
                        WifisettingActivity.dataLoaded = false;
                        return;
                    default:
                        return;
                }
            case 1:
                String action2 = intent.getAction();
                switch (action2) {
                    case "android.bluetooth.device.action.ACL_CONNECTED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(25));
                        WifisettingActivity.dataLoaded = true;
                        return;
                    case "android.bluetooth.device.action.ACL_DISCONNECTED":
                        wifisettingActivity.runOnUiThread(new DelayedTask(26));
                        WifisettingActivity.dataLoaded = false;
                        return;
                    default:
                        return;
                }
            default:
                // Any other action is ignored, and the current list is left untouched.
                if (!intent.getAction().equals("android.net.wifi.SCAN_RESULTS")) {
                    return;
                }
                // The list is cleared first and refilled in one addAll, so the adapter is notified
                // once with the full new set. An empty scan leaves the list empty and still
                // refreshes the view.
                wifisettingActivity.scanResults.clear();
                ArrayList arrayList = new ArrayList();
                // Results are copied from WifiManager.getScanResults into a temporary list before
                // being added.
                Iterator<ScanResult> it = ((WifiManager) wifisettingActivity.wifiHelper.target).getScanResults().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        wifisettingActivity.scanResults.addAll(arrayList);
                        wifisettingActivity.wifiAdapter.notifyDataSetChanged();
                        return;
                    }
                    arrayList.add(it.next());
                }
        }
    }
}
