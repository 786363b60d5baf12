/*
 * On a click, disables the pen button, enables the other header button, and posts a kind 0 slide
 * runnable for the panel onto the panel's message queue.
 */
package ports;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.listeners.SlideAnimationRunnable2;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

/**
 * The pen button of the remote: slides the pen and drive panel in and hands the clicks over to
 * the other header button, which slides it out again.
 */
public final class LayoutToggleListener implements View.OnClickListener {
    public final PlaycomputerRemoteModeActivity activity;
    public final Button penButton;
    public final Button otherButton;
    public final RelativeLayout panel;

    public LayoutToggleListener(PlaycomputerRemoteModeActivity activity, Button penButton, Button otherButton, RelativeLayout panel) {
        this.activity = activity;
        this.penButton = penButton;
        this.otherButton = otherButton;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Disabling this button first stops a second tap from starting another slide before the
        // other button takes over.
        penButton.setClickable(false);
        otherButton.setClickable(true);
        // Posting to the panel defers the animation until the panel's queue runs it, after the
        // current click has finished.
        panel.post(new SlideAnimationRunnable2(activity, panel, 0));
    }
}
