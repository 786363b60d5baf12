package app.support;

import java.util.concurrent.Semaphore;

import app.loader.LoaderInfo;
import app.task.LoaderTask;

// Stand-in for androidx's AsyncTaskLoader as its LoaderInfo drives it: its state flags, listener and load task.
public class LoaderController {
    public int id;
    public LoaderInfo listener;
    public boolean started;
    public boolean reset = true;
    public boolean abandoned;
    public boolean contentChanged;
    public final Semaphore permits = new Semaphore(0);
    public LoaderTask task;

    public boolean cancelLoad() {
        if (task == null) {
            return false;
        }
        task.cancelled = true;
        task = null;
        return true;
    }

    public void executePendingTask() {
        if (task != null) {
            // Starts a new thread per task, where AsyncTaskLoader runs its tasks on an executor.
            new Thread(task).start();
        }
    }
}
