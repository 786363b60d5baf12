/*
 * Runs once a project's data file is saved. It marks the app state as saved, points the project
 * loader at the new folder, shows a toast and closes the save screen 2500 ms later. Mode 0 uses
 * the string-resource message and the finish that also swaps the picker's touch listener; any
 * other mode uses a fixed message and a plain finish.
 */
package app.listeners;

import android.os.Handler;
import android.widget.Toast;

import app.assembly.ProjectLoader;
import app.assembly.SaveCallback;
import app.state.AppState;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.LocalSaveActivity;

import java.io.File;

public final class SaveProjectCallback implements SaveCallback {

    private final int mode;
    private final File file;

    private final LocalSaveActivity activity;


    public SaveProjectCallback(LocalSaveActivity activity, File file, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }




    @Override
    public final void onSaved() {

        switch (mode) {

            case 0:

                AppState.projectSaved = true;

                ProjectLoader.getLoadManager().setFile(file.getAbsolutePath());

                Toast.makeText(activity, activity.getString(R.string.local_save_success),
                        Toast.LENGTH_SHORT).show();

                // new Handler() binds to the calling thread's looper, so onSaved must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new FinishActivityRunnable(activity, 0), 2500);


                break;


            default:

                AppState.projectSaved = true;

                ProjectLoader.getLoadManager().setFile(file.getAbsolutePath());

                Toast.makeText(activity, "Project has been saved to 'Local' directory.",
                        Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new FinishActivityRunnable(activity, 1), 2500);


                break;
        }

    }
}
