package app.ble;

// Stand-in for the BLE scanner-compat's platform-callback bridge: owner the scan it reports to.
public class ScanCallbackBridge {
    public final Object owner;

    public ScanCallbackBridge(Object owner) {
        this.owner = owner;
    }
}
