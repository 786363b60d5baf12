/*
 * Bridges the Scratch web page and the open project. getProject reads the saved block string from
 * the activity's article, and saveProject builds a new FlowProject for the current board type.
 * Both are called from the page's script off the main thread, so the save is posted to the UI
 * thread.
 */
package app.scratch;

import android.webkit.JavascriptInterface;

import app.assembly.FlowProject;
import app.assembly.ProjectDataBuilder;
import app.assembly.ProjectLoader;
import app.emotion.callbacks.ActionRunnable;
import app.model.BoardType;

import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

import core.AppContext;

/**
 * The page's "JSProject": hands the opened project's blocks to the page, and saves the page's
 * blocks as a project (ActionRunnable's Scratch branch runs the save on the main thread).
 */
public final class ScratchSaveCallback {
    public final ScratchmainActivity activity;

    public ScratchSaveCallback(ScratchmainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getProject() {
        FlowProject project = activity.article;
        // Returns an empty string rather than null when nothing is open or nothing was saved, so
        // the page always gets a string.
        return project == null || project.getScratch_save_string() == null ? "" : project.getScratch_save_string();
    }

    // Saved over the open project's folder; a new program has none yet.
    @JavascriptInterface
    public void saveProject(String data) {
        if (ProjectLoader.getLoadManager().getFile() == null) {
            return;
        }
        FlowProject project = new ProjectDataBuilder().setScratch_save_string(data)
                .setQuavovexType((BoardType) AppContext.getInstance().boardType).build();
        activity.runOnUiThread(new ActionRunnable(22, this, project));
    }
}
