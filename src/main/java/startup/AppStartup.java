/*
 * Keeps one SharedConfig in a static field, which is null until something assigns it.
 */
package startup;

import config.SharedConfig;

// Holds the shared start-up settings once the app has made them.
public final class AppStartup {

    public static SharedConfig config;
}
