package app.scanner;

// Stand-in for the BLE scanner-compat's BluetoothLeScannerCompat: one per process (it converts results; nothing is scanned here).
public class RequestExecutor extends ScanResultConverter {
    private static RequestExecutor instance;

    public static synchronized RequestExecutor getInstance() {
        if (instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }
}
