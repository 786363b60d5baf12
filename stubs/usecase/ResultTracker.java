package usecase;

import java.util.HashMap;
import java.util.Map;

// Stand-in for CameraX's capture-result tracker: results by key until it is closed; update counts the changes.
public class ResultTracker {
    public final Object lock = new Object();
    public boolean closed;
    public final Map<Object, Object> results = new HashMap<>();
    public int updates;

    public void update() {
        updates++;
    }
}
