package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import java.io.File;

import app.assembly.ProjectLoader;
import app.assembly.SaveCallback;
import app.state.AppState;
import app.toast.ToastHelper;

/**
 * Told when an action's AppData.bbd is written: kind 26 after a new save, 27 after a resave.
 * The saved folder becomes the load manager's file.
 */
public final class ActionSaveCallback implements SaveCallback {
    public final CrtActionSaveActivity activity;
    public final File folder;
    public final int kind;

    public ActionSaveCallback(CrtActionSaveActivity activity, File folder, int kind) {
        this.activity = activity;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final void onSaved() {
        AppState.projectSaved = true;
        ProjectLoader.getLoadManager().setFile(folder.getAbsolutePath());
        ToastHelper.showToast(activity, kind == 27 ? "Action has been updated" : "Action has been saved to 'Local' directory.");
    }
}
