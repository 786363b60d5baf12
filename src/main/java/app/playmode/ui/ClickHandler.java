/*
 * Handles three click actions on the joystick screen, chosen by mode: closing the activity,
 * opening the connect screen, or swapping two panels with an animation. The swap hands both panels
 * to a FaceUiRunnable once the animations end.
 */
package app.playmode.ui;

import android.content.Intent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.dispatch2.FaceUiRunnable;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AtrJoystickActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ClickHandler implements android.view.View.OnClickListener {
    public final int mode;
    public final AtrJoystickActivity activity;

    public ClickHandler(final AtrJoystickActivity owner, int mode) {
        this.activity = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(final android.view.View button) {
        AtrJoystickActivity owner = activity;
        switch (mode) {
            case 0:
                owner.finish();
                break;
            case 1:
                owner.startActivity(new Intent(owner, IconConnectActivity.class));
                break;
            default:
                FrameLayout panelRight = (FrameLayout) owner.findViewById(2131362758);
                FrameLayout panelLeft = (FrameLayout) owner.findViewById(2131362759);
                // Disabled before the swap starts; nothing in this method enables it again.
                owner.panelLayout.setEnabled(false);
                // Swap the two panels by sliding each into the other's position
                float distance = panelLeft.getX() - panelRight.getX();
                // For a left panel at x 600 and a right panel at x 100 the distance is 500, so the
                // right panel moves to 600 and the left one to 100.
                panelRight.animate()
                        .translationXBy(distance)
                        .setDuration(400)
                        .setInterpolator(new DecelerateInterpolator());
                // Both animations start together and last 400 ms, so the end action on this one
                // fires when the swap is complete.
                panelLeft.animate()
                        .translationXBy(-distance)
                        .setDuration(400)
                        .setInterpolator(new DecelerateInterpolator())
                        .withEndAction(new FaceUiRunnable(owner, panelRight, panelLeft, 2));
                break;
        }
    }
}
