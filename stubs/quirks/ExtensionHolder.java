package quirks;

import java.util.ArrayList;
import java.util.List;

// Stand-in for CameraX's Quirks: the registered workarounds, looked up by class.
public class ExtensionHolder {
    public final List<Object> items = new ArrayList<>();

    public Object get(Class<?> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return item;
            }
        }
        return null;
    }
}
