/*
 * A lazily created singleton that turns RequestItems into ScanFilters and starts or stops platform
 * scans. Both calls fetch the scanner afresh from the default adapter, so no scanner is kept
 * between them.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs Bluetooth LE scans on the platform scanner. Without an adapter, or with Bluetooth off, a
 * scan does not start and the callback gets onScanFailed.
 */
public final class RequestExecutor {

    public static RequestExecutor instance;

    /**
     * synchronized so that two threads cannot each create an instance.
     */
    public static synchronized RequestExecutor getInstance() {
        if (instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }

    public static BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns null when there is no adapter or Bluetooth is off, and callers treat null as
        // being unable to scan.
        return adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
    }

    public void execute(List<RequestItem> items, RequestConfig config, ResponseCallback callback) {
        BluetoothLeScanner scanner = scanner();
        if (scanner == null) {
            // The failure is reported synchronously through the callback rather than thrown.
            callback.onScanFailed(ResponseCallback.SCAN_FAILED_INTERNAL_ERROR);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        // An empty item list gives an empty filter list, which lets the scan report every device
        // it sees.
        for (RequestItem item : items) {
            filters.add(item.toFilter());
        }
        scanner.startScan(filters, config.toSettings(), callback);
    }

    public void removeCallback(ResponseCallback callback) {
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            // Without a scanner, removing the callback does nothing.
            scanner.stopScan(callback);
        }
    }
}
