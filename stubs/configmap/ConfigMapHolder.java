package configmap;

import java.util.HashMap;
import java.util.Map;

// Stand-in for CameraX's config map holder: its option values.
public class ConfigMapHolder {
    public final Map<Object, Object> values = new HashMap<>();
}
