package pipeline;

import java.util.ArrayList;
import java.util.List;

// Stand-in for CameraX's capture request queue: held while paused, run in order by flush.
public class UpdateGate {
    public boolean paused;
    public final List<Runnable> pending = new ArrayList<>();

    public void flush() {
        while (!paused && !pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
