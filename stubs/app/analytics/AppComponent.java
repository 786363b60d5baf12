package app.analytics;

// Stand-in for Firebase Analytics' measurement service: its worker (core) and the store the worker queries.
public class AppComponent {
    public final Core core;

    public AppComponent(ConfigStore store) {
        this.core = new Core(store);
    }

    public static class Core {
        public final ConfigStore store;

        public Core(ConfigStore store) {
            this.store = store;
        }

        // The store is only read once the worker has one.
        public void checkState() {
            if (store == null) {
                throw new IllegalStateException("Measurement worker not initialized");
            }
        }
    }
}
