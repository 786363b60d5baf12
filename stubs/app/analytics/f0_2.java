package app.analytics;

// Firebase Analytics' instance under a shrunk name: X its logger, G its stored settings, F its config, d1 its event logger;
// j/g/i fail when a part is missing.
public class f0_2 {
    public K_2 X = new K_2();
    public U_2 G = new U_2();
    public Config F = new Config();
    public z0_2 d1 = new z0_2();

    public static void j(Object component) {
        check(component);
    }

    public static void g(Object component) {
        check(component);
    }

    public static void i(Object component) {
        check(component);
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    // M: whether background uploads are switched off
    public static final class Config {
        public boolean backgroundUploadOff;

        public boolean M() {
            return backgroundUploadOff;
        }
    }
}
