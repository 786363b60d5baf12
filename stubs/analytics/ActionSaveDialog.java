package analytics;

// Stand-in for Firebase Analytics' stored long setting (an upload time stamp).
public class ActionSaveDialog {
    public long value;

    public void set(long value) {
        this.value = value;
    }
}
