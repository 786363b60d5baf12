package app.scanner;

// Stand-in for the BLE scanner-compat's result converter: wraps a platform scan result.
public class ScanResultConverter {
    public ScanResultHolder convert(Object result) {
        return new ScanResultHolder(result);
    }
}
