/*
 * Runs the delayed steps of an action upload against the save activity, chosen by caseIndex. Case
 * 2 is posted after a frame is sent. It works out a timeout from the number of components, posts
 * case 0 to run once that timeout passes, and shows an uploading toast. Case 0 reports failure and
 * re-enables the upload button. Case 1 reports success, saves the action unless it is being
 * edited, and posts a ConnectionStateRunnable 300 ms later.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import app.toast.ToastHelper;
import android.os.Handler;

import app.model.ConnectionStateRunnable;
import app.state.AppState;

public final class UploadStatusRunnable implements Runnable {
    /**
     * 0 failure report, 1 success report, any other value schedules the failure timeout.
     */
    public final int caseIndex;
    public final CrtActionSaveActivity activity;

    public UploadStatusRunnable(CrtActionSaveActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final CrtActionSaveActivity activity = this.activity;
        switch (caseIndex) {
            case 0:
                // Nothing happens once the activity is finishing or destroyed, so no toast or view
                // update reaches a closed screen.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (AppState.actionComponentMap != null) {
                        // A null map and a non-empty map both get the generic message; only an
                        // empty map reports that no action was created.
                        if (AppState.actionComponentMap.size() == 0) {
                            ToastHelper.getInstance();
                            ToastHelper.showToast(activity, "Upload Failed since no action was created");
                        } else {
                            ToastHelper.getInstance();
                            ToastHelper.showToast(activity, "Failed to Upload Action");
                        }
                    } else {
                        ToastHelper.getInstance();
                        ToastHelper.showToast(activity, "Failed to Upload Action");
                    }
                    activity.uploadLayout.setAlpha((float) 1);
                    activity.uploadLayout.setEnabled(true);
                    return;
                }
                return;
            case 1:
                if (!AppState.editingAction) {
                    int i = CrtActionSaveActivity.NO_REQUEST;
                    activity.saveAction();
                }
                ToastHelper.getInstance();
                // This toast uses the activity stored in AppState, not this runnable's activity.
                ToastHelper.showToast(AppState.saveActivityAction, "Action Uploaded Successfully");
                new Handler().postDelayed(new ConnectionStateRunnable(10), (long) 300);
                return;
            default:
                if (AppState.actionComponentMap != null) {
                    // A null map or one of 0 to 4 components waits a flat 5000 ms. Larger maps
                    // wait 1100 ms per component, so 6 components give 6600 ms.
                    if (AppState.actionComponentMap.size() <= 4) {
                        activity.pendingCount = 5000;
                    } else {
                        activity.pendingCount = AppState.actionComponentMap.size() * 1100;
                    }
                } else {
                    activity.pendingCount = 5000;
                }
                int i = CrtActionSaveActivity.NO_REQUEST;
                new Handler().postDelayed(new UploadStatusRunnable(activity, 0), (long) activity.pendingCount);
                ToastHelper.getInstance();
                // The progress toast lasts 2000 ms, well within the shortest 5000 ms timeout.
                ToastHelper.makeToast(activity, "Uploading to Zing", 2000).show();
        }
    }
}
