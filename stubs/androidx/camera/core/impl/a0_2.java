package androidx.camera.core.impl;

import java.util.LinkedHashMap;

// CameraX's OptionsBundle under its shrunk name: the options by id; a takes a snapshot, e reads one.
public class a0_2 implements F_2 {
    public final LinkedHashMap<c, Object> options = new LinkedHashMap<>();

    public static a0_2 a(F_2 config) {
        a0_2 bundle = new a0_2();
        if (config instanceof a0_2) {
            bundle.options.putAll(((a0_2) config).options);
        }
        return bundle;
    }

    // a missing option throws IllegalArgumentException
    public Object e(c option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.a);
        }
        return options.get(option);
    }
}
