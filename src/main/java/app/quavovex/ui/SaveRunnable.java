/*
 * Saves the held FlowProject through LocalSaveActivity.saveProject, using the value of q() on the
 * owning QuavovexClickListener's fragment as the Context. Both mode branches make the same call,
 * so mode does not change the result.
 */
package app.quavovex.ui;

import android.content.Context;

import app.assembly.FlowProject;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class SaveRunnable implements Runnable {
    public final int mode;
    public final QuavovexClickListener owner;
    public final FlowProject assemblyData;


    public SaveRunnable(QuavovexClickListener owner, FlowProject project, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.assemblyData = project;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                Context context = this.owner.fragment.q();
                LocalSaveActivity.saveProject(this.assemblyData, context);
                return;
            }
            default: {
                Context context = this.owner.fragment.q();
                LocalSaveActivity.saveProject(this.assemblyData, context);
                return;
            }
        }
    }
}
