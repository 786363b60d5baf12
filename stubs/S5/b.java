package S5;

// Firebase Analytics' session uploader under a shrunk name (stand-in: nothing is uploaded): c its alarm; a records the last
// background upload request.
public class b {
    public Object c = new app.analytics.T0_2();
    public long lastRequestTime;

    public void a(boolean now, boolean force, long time) {
        lastRequestTime = time;
    }
}
