/*
 * Carries a FlowProject from ActionClickListener's save path onto the UI thread and passes it,
 * with the listener fragment's q() context, to LocalSaveActivity.saveProject.
 */
package app.quavovex.handlers;

import android.content.Context;

import app.assembly.FlowProject;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

public final class LocalSaveRunnable implements Runnable {
    public final int kind;
    public final ActionClickListener listener;
    public final FlowProject m_localData;

    public LocalSaveRunnable(ActionClickListener fragment, FlowProject saveData, int i) {
        this.kind = i;
        this.listener = fragment;
        this.m_localData = saveData;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FlowProject saveData = this.m_localData;
        // Kind 0 comes from the flagX4 branch and 1 from the other. Both cases make the same call,
        // so only the project content differs between them.
        switch (kind) {
            case 0:
                {
                    Context context = this.listener.fragment.q();
                    LocalSaveActivity.saveProject(saveData, context);
                    return;
                }
            default:
                {
                    Context context = this.listener.fragment.q();
                    LocalSaveActivity.saveProject(saveData, context);
                    return;
                }
        }
    }
}
