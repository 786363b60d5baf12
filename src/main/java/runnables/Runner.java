/*
 * Each run builds a fresh variant 0 ScanTask from the held task's scanner and offset and runs it
 * at once; kind is stored but never read.
 */
package runnables;

import app.flow.ScanTask;

/**
 * Runs a simulation scan step on the thread it is posted to (ScanTask variant 20 posts it to the
 * UI handler). Kind 5 (its only use) does the plain scan of ScanTask variant 0 at the task's
 * offset; inferred from its one caller.
 */
public final class Runner implements Runnable {
    public final ScanTask task;
    public final int kind;

    public Runner(ScanTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        new ScanTask(this.task.scanner, this.task.offset, 0).run();
    }
}
