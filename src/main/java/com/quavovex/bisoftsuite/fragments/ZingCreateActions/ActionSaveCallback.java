/*
 * Reacts to a finished save of an action by marking the project as saved, pointing the load
 * manager at the saved folder and showing a toast on the given context. Only kind 27 picks the
 * update message; every other kind, 26 included, gets the save message.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Context;

import java.io.File;

import app.assembly.ProjectLoader;
import app.assembly.SaveCallback;
import app.state.AppState;
import app.toast.ToastHelper;

/**
 * Told when an action's AppData.bbd is written: kind 26 after a new save, 27 after a resave.
 * The saved folder becomes the load manager's file; the toast shows on the given screen.
 */
public final class ActionSaveCallback implements SaveCallback {
    public final Context context;
    public final File folder;
    public final int kind;

    public ActionSaveCallback(Context context, File folder, int kind) {
        this.context = context;
        this.folder = folder;
        this.kind = kind;
    }

    @Override
    public final void onSaved() {
        AppState.projectSaved = true;
        // The folder path is stored, not the AppData.bbd inside it; ZingActivity appends
        // "/AppData.bbd" when it loads from here.
        ProjectLoader.getLoadManager().setFile(folder.getAbsolutePath());
        ToastHelper.showToast(context, kind == 27 ? "Action has been updated" : "Action has been saved to 'Local' directory.");
    }
}
