package transports;

import io.socket.emitter.Emitter;

// Stand-in for engine.io's Polling pause listeners: the last of the awaited events runs the pause job.
public final class PauseCallback implements Emitter.Listener {
    public final int kind;
    public final int[] pending;
    public final Runnable pauseTask;

    public PauseCallback(int kind, int[] pending, Runnable pauseTask) {
        this.kind = kind;
        this.pending = pending;
        this.pauseTask = pauseTask;
    }

    @Override
    public void call(Object... args) {
        if (--pending[0] == 0) {
            pauseTask.run();
        }
    }
}
