/*
 * Runs one action on a CodableRemoteActivity, chosen by the mode fixed at construction: sending
 * dataBuffer, clearing and sending it, sending a fixed command, resetting controls or selection,
 * or sliding hiddenLayout or panelLayout by the screen height over 500 ms. Each slide first sets
 * flagOne or flagTwo and attaches an AnimationEndListener whose mode clears that flag again. A
 * second slide of the same layout is therefore skipped until the running one ends.
 */
package app.playmode.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class ActivityActionRunnable implements Runnable {

    /**
     * Values 0 to 6 have their own case; any other value takes the default case.
     */
    public final int mode;
    public final CodableRemoteActivity owner;

    public ActivityActionRunnable(CodableRemoteActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CodableRemoteActivity activity = owner;
        switch (mode) {
            case 0:
                activity.sendBytes(activity.dataBuffer);
                break;
            case 1:
                // Indices 2 to 7 are zeroed in the shared buffer itself, so later sends also see
                // them cleared.
                byte[] data = activity.dataBuffer;
                data[2] = 0;
                data[3] = 0;
                data[4] = 0;
                data[5] = 0;
                data[6] = 0;
                data[7] = 0;
                activity.sendBytes(data);
                break;
            case 2:
                // flagOne is shared with mode 6, so showing and hiding hiddenLayout cannot
                // overlap; listener mode 0 resets it.
                if (!activity.flagOne) {
                    activity.flagOne = true;
                    ObjectAnimator a = ObjectAnimator.ofFloat(activity.hiddenLayout,
                            "translationY", CodableRemoteActivity.screenHeight, 0);
                    a.setDuration(500);
                    a.addListener(new AnimationEndListener(this, 0));
                    a.start();
                }
                // This runs even when the slide was skipped.
                activity.hiddenLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (!activity.flagTwo) {
                    activity.flagTwo = true;
                    ObjectAnimator a = ObjectAnimator.ofFloat(activity.panelLayout,
                            "translationY", 0, -CodableRemoteActivity.screenHeight);
                    a.setDuration(500);
                    a.addListener(new AnimationEndListener(this, 1));
                    a.start();
                }
                break;
            case 4:
                // Only indices 0 to 5 are read, so buttonHeld needs at least six entries; any held
                // one picks resetSelection, none picks resetControls.
                boolean flag = false;
                for (int i = 0; i <= 5; i++) {
                    if (activity.buttonHeld[i])
                        flag = true;
                }
                if (flag) {
                    int w = CodableRemoteActivity.screenWidth;
                    activity.resetSelection();
                } else {
                    int w = CodableRemoteActivity.screenWidth;
                    activity.resetControls();
                }
                break;
            case 5:
                // This is a fixed four-byte command that does not use dataBuffer.
                activity.sendBytes(new byte[]{80, 76, 65, 89});
                break;
            case 6:
                if (!activity.flagOne) {
                    activity.flagOne = true;
                    ObjectAnimator anim = ObjectAnimator.ofFloat(activity.hiddenLayout,
                            "translationY", 0, CodableRemoteActivity.screenHeight);
                    anim.setDuration(500);
                    anim.addListener(new AnimationEndListener(this, 2));
                    anim.start();
                }
                break;
            default:
                // Any mode above 6 or below 0 slides panelLayout back down into place, the reverse
                // of mode 3, guarded by the same flagTwo.
                if (!activity.flagTwo) {
                    activity.flagTwo = true;
                    ObjectAnimator a = ObjectAnimator.ofFloat(activity.panelLayout,
                            "translationY", -CodableRemoteActivity.screenHeight, 0);
                    a.setDuration(500);
                    a.addListener(new AnimationEndListener(this, 3));
                    a.start();
                }
        }
    }

}
