/*
 * Adapts the platform's single-result scan callback to ScanResultHolder: the final-step platform
 * overload wraps each ScanResult and forwards it to the abstract holder overload that subclasses
 * implement.
 */
package app.scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * Scan callback handed to RequestExecutor. Each platform result reaches the subclass as a
 * ScanResultHolder; being a ScanCallback, it can also be stopped on the platform scanner directly.
 */
public abstract class ResponseCallback extends ScanCallback {

    public abstract void onScanResult(int callbackType, ScanResultHolder result);

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        onScanResult(callbackType, new ScanResultHolder(result));
    }
}
