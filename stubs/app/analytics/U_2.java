package app.analytics;

// Firebase Analytics' stored settings under a shrunk name: e1 the "app in background" flag.
public class U_2 {
    public final Flag e1 = new Flag();

    public static final class Flag {
        public boolean value;

        public void a(boolean value) {
            this.value = value;
        }
    }
}
