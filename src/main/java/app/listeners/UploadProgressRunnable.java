/*
 * Writes an upload percentage into the shared AppState.textInfo view, so it has to run on the UI
 * thread.
 */
package app.listeners;

import app.state.AppState;

public final class UploadProgressRunnable implements Runnable {
    public final int progress;

    public UploadProgressRunnable(int progress) {
        this.progress = progress;
    }

    @Override
    public final void run() {
        // For example, 43 shows "Uploading Program ( 43% )".
        AppState.textInfo.setText("Uploading Program ( " + progress + "% )");
    }
}
