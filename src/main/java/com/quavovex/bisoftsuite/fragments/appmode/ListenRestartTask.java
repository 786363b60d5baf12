/*
 * Runnable that restarts speech listening on DetectionActivity's recognizer with the intent held
 * by a SpeechResultListener. SpeechResultListener posts it one second after an error or after a
 * result, so recognition keeps running in a loop until mode 3 clears the handler.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

public final class ListenRestartTask implements Runnable {
    public final int mode;
    public final SpeechResultListener target;

    public ListenRestartTask(SpeechResultListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Both branches make the same call; the mode only tells the error path (0) from the result
        // path (1).
        switch (this.mode) {
            case 0:
                ((DetectionActivity) this.target.activity).speechRecognizer.startListening(this.target.intent);
                break;
            default:
                ((DetectionActivity) this.target.activity).speechRecognizer.startListening(this.target.intent);
        }

    }
}
