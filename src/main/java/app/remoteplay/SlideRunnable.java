/*
 * Slides the layout vertically by one screen height over 500 ms by animating translationY. Action
 * 0 raises it from rest to one screen above, and any other action brings it from one screen below
 * up to rest and shows it. A flag on the joystick keeps each direction from starting a second
 * animation while that flag stays set.
 */
package app.remoteplay;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;

import app.playmode.ui.AnimationEndListener;

public final class SlideRunnable implements Runnable {

    public final int action;
    public final CrawleeJoystick joystick;
    public final RelativeLayout layout;

    public SlideRunnable(CrawleeJoystick joystick, RelativeLayout layout, int action) {
        this.action = action;
        this.joystick = joystick;
        this.layout = layout;
    }

    @Override
    public final void run() {
        View view = this.layout;
        CrawleeJoystick joystick = this.joystick;
        switch (action) {
            case 0:
                if (!joystick.flagTwo) {
                    joystick.flagTwo = true;
                    // With screenHeight 1920, translationY runs from 0 to -1920, which moves the
                    // layout fully above its laid-out position.
                    final ObjectAnimator a = ObjectAnimator.ofFloat(view, "translationY", 0, -CrawleeJoystick.screenHeight);
                    a.setDuration(500);
                    a.addListener(new AnimationEndListener(this, 13));
                    a.start();
                }
                break;
            default:
                if (!joystick.flagOne) {
                    joystick.flagOne = true;
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", CrawleeJoystick.screenHeight, 0);
                    animator.setDuration(500);
                    animator.addListener(new AnimationEndListener(this, 14));
                    animator.start();
                }
                // This runs even when flagOne blocks a new animation, so the layout becomes
                // visible at whatever translation it already has.
                view.setVisibility(View.VISIBLE);
                break;
        }
    }
}
