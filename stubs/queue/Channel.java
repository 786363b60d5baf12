package queue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Stand-in for a bounded queue of work items; put blocks while it is full.
public class Channel {
    public final BlockingQueue<Item> queue;

    public Channel(int capacity) {
        this.queue = new LinkedBlockingQueue<>(capacity);
    }
}
