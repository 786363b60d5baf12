/*
 * Routes several unrelated callbacks through one class. In each method, kind selects the branch,
 * and activity is cast to the screen type that kind expects, so a mismatched pair throws
 * ClassCastException. Each method ignores the kinds it does not handle, so one instance can be
 * passed as an item listener, a success callback or a Runnable.
 */
package app.async;

import appupdate.UpdateInfo;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorFragment;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.FaceSettingsFragment;
import com.quavovex.bisoftsuite.main.landMode.programType.ProgramTypeActivity;

import tasks.SuccessListener;

/**
 * The callback a list adapter or a task hands back to its screen (activity). Kind 1 (CalneLix
 * kits), 6 (LearnActivity videos) and 21 (AiModeFragment modes): the row click handlers read the
 * screen from activity. Kind 19/20: a row of ColorFragment/FaceSettingsFragment was picked.
 * Kind 2/11: the update check's result. Kind 25: run on the task holder's executor.
 */
public final class AdapterCallback implements SuccessListener, Runnable {
    public final int kind;
    public final Object activity;

    public AdapterCallback(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The picked row is stored in the fragment before the refresh is requested, so the refreshed
     * list reads the new selection.
     */
    public final void onItemSelected(int position) {
        if (this.kind == 19) {
            ColorFragment fragment = (ColorFragment) this.activity;
            fragment.selectedIndex = position;
            fragment.refreshColorList();
        } else if (this.kind == 20) {
            FaceSettingsFragment fragment = (FaceSettingsFragment) this.activity;
            fragment.selectedIndex = position;
            fragment.refreshFaceList();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // An update that is already downloaded (install status 11) offers the install, as the
        // install listeners do for state 11.
        if (!(result instanceof UpdateInfo) || ((UpdateInfo) result).installStatus() != 11) {
            return;
        }
        // Kinds other than 2 and 11 ignore a ready update.
        if (this.kind == 2) {
            ((ProgramTypeActivity) this.activity).showUpdateSnackbar();
        } else if (this.kind == 11) {
            ((QuavovexSelectionActivity) this.activity).showReadyBar();
        }
    }

    /**
     * This does nothing unless kind is 25 and activity is itself a Runnable.
     */
    @Override
    public final void run() {
        // Kind 25 (inferred): the holder's queued work, run on its executor.
        if (this.kind == 25 && this.activity instanceof Runnable) {
            ((Runnable) this.activity).run();
        }
    }
}
