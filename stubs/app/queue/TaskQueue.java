package app.queue;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Tasks API's listener queue: its lock and listeners.
public class TaskQueue {
    public final Object lock = new Object();
    public final List<Object> listeners = new ArrayList<>();
}
