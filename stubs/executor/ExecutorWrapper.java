package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

// Stand-in for a Firebase executor wrapper: runs each task on the wrapped executor service.
public final class ExecutorWrapper implements Executor {
    public final ExecutorService delegate;
    public final int kind;

    public ExecutorWrapper(ExecutorService delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
