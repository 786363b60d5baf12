package app.scanner;

// Stand-in for the BLE scanner-compat's ScanResult.
public class ScanResultHolder {
    public final Object result;

    public ScanResultHolder(Object result) {
        this.result = result;
    }
}
