/*
 * Handles a button press on one of two confirmation dialogs, chosen by mode; the pressed button is
 * ignored. Mode 0 deletes the currently selected local project and reports the outcome. Any other
 * mode cancels a pending port-settings save. target must be a LocalProjectActivity for mode 0 and
 * a PortSettingsFragment otherwise, or the cast throws.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.LocalProjectActivity;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.model.Project;
import com.google.android.gms.internal.mlkit_vision_face.e3_2;

import java.io.File;

public final class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public ConfirmDialogListener2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                Object o = target;
                int i = LocalProjectActivity.NO_FILTER;
                LocalProjectActivity activity = (LocalProjectActivity) o;
                activity.getClass();
                // The selected project's location is passed as a File to e3_2.a, and a true result
                // counts as success; selectedPosition must still index the projects list.
                if (e3_2.a(new File(((Project) activity.projects.get(activity.selectedPosition)).getLocation()))) {
                    // The name is read from the list before refreshProjects reloads it, so the
                    // message still shows the deleted project's name, in upper case.
                    activity.showSnackbar(activity.projectList, ((Project) activity.projects.get(activity.selectedPosition)).getName().toUpperCase() + " is deleted").h();
                    activity.refreshLayout.setEnabled(true);
                    activity.refreshProjects();
                } else {
                    activity.showSnackbar(activity.projectList, "Failed to delete " + ((Project) activity.projects.get(activity.selectedPosition)).getName().toUpperCase()).h();
                }
                break;
            default:
                // Hides the bottom bar and returns the left button and action image to enabled and
                // fully opaque before showing the toast.
                PortSettingsFragment activity2 = (PortSettingsFragment) target;
                activity2.bottomBar.setVisibility(View.GONE);
                activity2.leftButton.setEnabled(true);
                activity2.leftButton.setAlpha(1.0f);
                activity2.actionImage.setEnabled(true);
                activity2.actionImage.setAlpha(1.0f);
                Toast.makeText(activity2.Z(), "Save cancelled.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
