package tasks;

// Stand-in for the Tasks API's cancel listener: h is called when the task is cancelled.
public interface TaskListener {
    void h();
}
