/*
 * Runs LocalSaveActivity.saveProject on the given project with the context of the owner's
 * fragment. FlowchartClickListener posts it to the UI thread with mode 0 or 1, and both modes make
 * this same call.
 */
package app.quavovex.ui;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

import app.assembly.FlowProject;

public final class LocalSaveTask implements Runnable{

    public final int mode;
    public final FlowchartClickListener owner;
    public final FlowProject data;

    public LocalSaveTask(final FlowchartClickListener owner, final FlowProject data, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                // getContext() is read when run executes, so it returns null if the fragment has
                // detached since the click.
                LocalSaveActivity.saveProject(data,
                        owner.fragment.getContext());
                break;
            default:
                LocalSaveActivity.saveProject(data,
                        owner.fragment.getContext());
    }
}}
