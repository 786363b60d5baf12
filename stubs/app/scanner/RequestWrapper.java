package app.scanner;

// Stand-in for the BLE scanner-compat's callback wrapper: its scan and when it last reported.
public class RequestWrapper {
    public final RequestContext context;
    public long lastReportTime;

    public RequestWrapper(RequestContext context) {
        this.context = context;
    }
}
