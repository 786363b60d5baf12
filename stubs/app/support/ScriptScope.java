package app.support;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Analytics' script environment: the values assigned under their names.
public final class ScriptScope {
    public final Map<String, Object> values = new HashMap<>();

    public void assign(String name, Object value) {
        values.put(name, value);
    }
}
