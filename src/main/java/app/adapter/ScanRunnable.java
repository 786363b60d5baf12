/*
 * Runs one of two actions on the connectivity screen, chosen by kind. Kind 0 calls
 * fetchVersionList only when the active network reports internet capability, and any other kind
 * calls startScan. The runnable keeps only the screen and the kind, so the caller chooses the
 * thread and timing.
 */
package app.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;

import java.io.IOException;

public final class ScanRunnable implements Runnable {
    public final int kind;
    public final ConnectivityActivity target;

    public ScanRunnable(ConnectivityActivity target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ConnectivityActivity target = this.target;
        switch (kind) {
            case 0:
                boolean autoConnectOnCheck = ConnectivityActivity.autoConnect;
                target.getClass();
                try {
                    // Only continue when the active network offers internet access
                    ConnectivityManager manager = (ConnectivityManager)
                            target.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getActiveNetwork gives null with no network, and getNetworkCapabilities then
                    // gives null, so the null check covers being offline.
                    NetworkCapabilities networkCapabilities = manager.getNetworkCapabilities(
                            manager.getActiveNetwork()
                    );
                    if (networkCapabilities != null && networkCapabilities.hasCapability(
                            // NET_CAPABILITY_INTERNET
                            12
                    )) {
                        target.fetchVersionList();
                        return;
                    }
                } catch (IOException ignored) {
                }
                break;
            default:
                boolean autoConnectOnRun = ConnectivityActivity.autoConnect;
                target.startScan();
                break;
        }
    }
}
