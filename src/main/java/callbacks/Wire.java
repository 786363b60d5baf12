/*
 * SaveCallback that, when a save finishes, marks the project saved, keeps the folder's absolute
 * path as the load manager's file, and shows a confirmation toast through context.
 */
package callbacks;

import android.content.Context;
import android.widget.Toast;

import java.io.File;

import app.assembly.ProjectLoader;
import app.assembly.SaveCallback;
import app.state.AppState;

/**
 * Told when LocalSaveActivity.saveProject has rewritten an open project in its folder (kind 2):
 * the folder stays the load manager's file and the screen that asked is told.
 */
public final class Wire implements SaveCallback {
    public final int kind;
    public final File folder;
    public final Context context;

    public Wire(int kind, File folder, Context context) {
        this.kind = kind;
        this.folder = folder;
        this.context = context;
    }

    @Override
    public final void onSaved() {
        AppState.projectSaved = true;
        // With a file set, ScratchSaveCallback.saveProject no longer returns early for a missing
        // file.
        ProjectLoader.getLoadManager().setFile(folder.getAbsolutePath());
        Toast.makeText(context, "Project has been saved to 'Local' directory.", Toast.LENGTH_SHORT).show();
    }
}
