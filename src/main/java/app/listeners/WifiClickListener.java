/*
 * Click listener for the wifi settings screen. Kind 0 asks the WifiManager held in
 * wifiHelper.target to start a scan, whose results come through the system SCAN_RESULTS broadcast
 * that WifiScanReceiver's default kind handles. Any other kind behaves as back.
 */
package app.listeners;

import android.net.wifi.WifiManager;
import android.view.View;

import com.quavovex.bisoftsuite.activity.WifisettingActivity;

public final class WifiClickListener implements View.OnClickListener {
    public final int kind;
    public final WifisettingActivity activity;
    public WifiClickListener(WifisettingActivity host, int kind) { this.kind = kind; this.activity = host; }
    @Override
    public final void onClick(View view) {
        WifisettingActivity a = activity;
        switch (kind) {
            case 0:
                ((WifiManager) a.wifiHelper.target).startScan();
                break;
            default:
                a.onBackPressed();
                break;
        }
    }
}
