package strict;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

// Stand-in for Glide's executor thread setup: whether network use is forbidden on the thread, and what handles a job's uncaught error.
public final class StrictGuard {
    public final boolean strictNetwork;
    public final GlideExecutor.UncaughtThrowableStrategy errorHandler;

    public StrictGuard(boolean strictNetwork, GlideExecutor.UncaughtThrowableStrategy errorHandler) {
        this.strictNetwork = strictNetwork;
        this.errorHandler = errorHandler;
    }
}
