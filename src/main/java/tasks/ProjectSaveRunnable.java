/*
 * Takes a Context from its owner and saves the FlowProject through LocalSaveActivity.saveProject,
 * on the thread that runs it.
 */
package tasks;

import android.content.Context;

import androidx.fragment.app.m_2;

import app.assembly.FlowProject;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

/**
 * Saves a built project at once (the direct-save path, instead of opening LocalSaveActivity), on
 * the UI thread; owner is the screen (an activity or a fragment) whose context the save uses.
 * Kind 21: AICode; kind 16: the sensor panel's save.
 */
public final class ProjectSaveRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object project;

    public ProjectSaveRunnable(int kind, Object owner, Object project) {
        this.kind = kind;
        this.owner = owner;
        this.project = project;
    }

    @Override
    public final void run() {
        // For an m_2 owner the result of q() is used as the context. Any other owner must itself
        // be a Context, or the cast throws.
        Context context = this.owner instanceof m_2 ? ((m_2) this.owner).q() : (Context) this.owner;
        LocalSaveActivity.saveProject((FlowProject) this.project, context);
    }
}
