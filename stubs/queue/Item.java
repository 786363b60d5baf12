package queue;

// Stand-in for one entry of a bounded work queue.
public class Item {
}
