package app.scanner;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the BLE scanner-compat's scan: its settings, its callback, and the batches of results delivered to it.
public class RequestContext {
    public final Settings settings = new Settings();
    public Callback scanCallback;
    public final List<List> delivered = new ArrayList<>();

    public interface Callback {
        void onResult(int callbackType, ScanResultHolder result);
    }

    public static final class Settings {
        public long reportDelayMillis;
    }

    public void deliverResults(List results) {
        delivered.add(results);
    }
}
