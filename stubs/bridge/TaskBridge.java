package bridge;

// Stand-in for a bridge that hands a task's outcome to a plain callback.
public final class TaskBridge {
    public final Callback callback;

    public TaskBridge(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void success(Object result);

        void error(Exception error);
    }
}
