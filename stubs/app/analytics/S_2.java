package app.analytics;

// A stored long setting of Firebase Analytics under a shrunk name: a reads it, b writes it.
public class S_2 {
    private long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
