package app.task;

import app.support.LoaderController;

// Stand-in for androidx's AsyncTaskLoader.LoadTask: one background load of its loader (nothing to load here); it lets
// waiters go when done.
public final class LoaderTask implements Runnable {
    public final LoaderController controller;
    public volatile boolean cancelled;

    public LoaderTask(LoaderController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Only frees a waiter: no load runs and no result reaches the loader, unlike
        // AsyncTaskLoader's LoadTask.
        controller.permits.release();
    }
}
