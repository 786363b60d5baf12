package config;

// The app's shared start-up settings, read by the graph screens when their class loads.
public final class SharedConfig {
}
