package A2;

// FirebaseUI's FlowParameters under its shrunk name: b the Firebase app's name.
public final class d_2 {
    public final String b;

    public d_2(String appName) {
        this.b = appName;
    }
}
