/*
 * Updates the info and header texts of DetectionActivity2 on the thread that runs it, and
 * schedules their reset through the screen's main handler.
 */
package tasks;

import app.appmode.ui.DetectionActivity2;

import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

/**
 * Shows the entry DetectionActivity2.selectItem just selected (its label in the info text, its
 * position in the header) and clears it again after resetDelay ms (DispatchRunnable kind 22).
 */
public final class LightNode implements Runnable {
    public static final long resetDelay = 2000L;
    public final DetectionActivity2 host;
    public final int position;
    public final int kind;

    public LightNode(DetectionActivity2 host, int position, int kind) {
        this.host = host;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        host.infoText.setText(host.selectedLabel);
        // The header shows the position as a decimal string; for example, position 3 shows "3".
        host.headerText.setText(String.valueOf(position));
        // Each run posts its own reset, due 2000 ms after that run.
        host.mainHandler.postDelayed(new DispatchRunnable(new DetectionResetTask(host), 22), resetDelay);
    }
}
