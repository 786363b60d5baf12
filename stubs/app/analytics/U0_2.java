package app.analytics;

// Firebase Analytics' app lifecycle tracker under a shrunk name: y the analytics instance, E its uploader; C the worker check.
public class U0_2 {
    public Object y;
    public S5.b E = new S5.b();

    public void C() {
    }
}
