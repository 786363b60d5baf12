package config;

import core.AppContext;
import component.ComponentType;

// Stand-in for a Firebase component's on-configured callback.
public interface ConfigListener {
    void onConfigured(ComponentType componentType, AppContext config);
}
