/*
 * Runnable that saves a FlowProject built by MainClickListener by passing it, with the host's q()
 * result, to LocalSaveActivity.saveProject.
 */
package app.quavovex.ui;

import app.assembly.FlowProject;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class LocalSaveRunnable implements Runnable {
    public final int mode;
    public final MainClickListener parent;
    public final FlowProject saveData;

    public LocalSaveRunnable(MainClickListener listener, FlowProject flowProject, int i) {
        this.mode = i;
        this.parent = listener;
        this.saveData = flowProject;
    }

    @Override
    public final void run() {
        // Both mode values run the same call, so modes 0 and 1 from MainClickListener behave
        // alike.
        switch (this.mode) {
            case 0:
                LocalSaveActivity.saveProject(this.saveData, this.parent.host.q());
                return;
            default:
                LocalSaveActivity.saveProject(this.saveData, this.parent.host.q());
                return;
        }
    }
}
