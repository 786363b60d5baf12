/*
 * Saves the held project through LocalSaveActivity.saveProject, passing the Context taken from the
 * host listener's fragment via q(). Kind 0 and every other kind run the same save, so the kind
 * value never changes the outcome.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.Context;

import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

import app.assembly.FlowProject;

/** Runs the local save of a project for its host listener. */
public final class LocalSaveRunnable implements Runnable {
    public final int kind;

    public final ActionClickListener2 host;
    public final FlowProject project;

    public LocalSaveRunnable(ActionClickListener2 host, FlowProject project, int kind) {
        this.kind = kind;
        this.host = host;
        this.project = project;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The Context is fetched each time the runnable runs, not when it is constructed.
                Context context = host.fragment.q();
                LocalSaveActivity.saveProject(project, context);
                break;

            default:
                Context context2 = host.fragment.q();
                LocalSaveActivity.saveProject(project, context2);
                break;
        }
    }
}
