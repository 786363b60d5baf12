/*
 * One listener class serves all the screen's buttons. Each instance holds its kind and the
 * activity, and onClick dispatches on the kind.
 */
package app.listeners;

import android.view.View;

import app.assembly.ProjectLoader;
import com.quavovex.bisoftsuite.activity.ProjectDetailsActivity;

/**
 * The buttons of ProjectDetailsActivity: kind 0 and 1 the video link, kind 2 (next) loads the
 * project's saved data (accept() then uploads it), kind 3 (previous) goes back.
 */
public final class ProjectDetailsClickListener implements View.OnClickListener {
    public final int kind;
    public final ProjectDetailsActivity activity;

    public ProjectDetailsClickListener(ProjectDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProjectDetailsActivity activity = this.activity;
        switch (this.kind) {
            case 0:
            case 1:
                ProjectDetailsActivity.openYoutube(activity);
                return;
            case 2:
                // The data file sits in the project's folder under the name the save screens use.
                ProjectLoader.getLoadManager().load(activity.project.getLocation() + "/AppData.bbd", activity);
                return;
            default:
                // Any kind other than 0 to 2 goes back.
                activity.onBackPressed();
        }
    }
}
