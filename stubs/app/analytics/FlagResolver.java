package app.analytics;

// Stand-in for Firebase Analytics' flag source: the value of a named flag, or null.
public interface FlagResolver {
    String resolve(String name, String def);
}
