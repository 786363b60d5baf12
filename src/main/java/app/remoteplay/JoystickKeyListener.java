/*
 * Touch handler for the four arrow images of a CrawleeJoystick, where id picks the arrow: 0 left,
 * 1 up, 2 down, any other right. On a press it tints the arrow, redraws it, plays the click sound
 * and sends a byte array through sendBytesWithPlay. On release it clears the tint and redraws.
 * Each event reads the arrow image fields of the joystick.
 */
package app.remoteplay;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;

public final class JoystickKeyListener implements View.OnTouchListener{

    /**
     * Selects the arrow; every value other than 0, 1 and 2, negatives included, falls to the right
     * arrow.
     */
    public final int id;

    public final CrawleeJoystick joystick;

    public JoystickKeyListener(CrawleeJoystick joystickActivity, int id) {
    	this.id = id;
        this.joystick = joystickActivity;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int id = this.id;
        final CrawleeJoystick joystickActivity = this.joystick;
        // Stays false except on ACTION_DOWN; returning true there tells Android that this listener
        // takes the rest of the gesture, including the ACTION_UP that removes the tint.
        boolean b = false;
        switch (id) {
            case 0: {
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; other actions, such as
                // moves, fall through with no change.
                if (motionEvent.getAction() == 0) {
                    // SRC_ATOP applies the tint only where the drawable already has pixels, and
                    // invalidate forces the image to redraw with it.
                    joystickActivity.leftArrowImage.getDrawable().setColorFilter(2013265919, PorterDuff.Mode.SRC_ATOP);
                    joystickActivity.leftArrowImage.invalidate();
                    // Sound effect 0 is SoundEffectConstants.CLICK.
                    joystickActivity.leftArrowImage.playSoundEffect(0);
                    // Only a press sends; a release only restores the image.
                    joystickActivity.sendBytesWithPlay(new byte[0]);
                    b = true;
                }
                else if (motionEvent.getAction() == 1) {
                    // Removing the filter brings back the drawable's own colors.
                    joystickActivity.leftArrowImage.getDrawable().clearColorFilter();
                    joystickActivity.leftArrowImage.invalidate();
                }
                return b;
            }
            // Same press and release handling as id 0, for the up arrow.
            case 1: {
                if (motionEvent.getAction() == 0) {
                    joystickActivity.upArrowImage.getDrawable().setColorFilter(2013265919, PorterDuff.Mode.SRC_ATOP);
                    joystickActivity.upArrowImage.invalidate();
                    joystickActivity.upArrowImage.playSoundEffect(0);
                    joystickActivity.sendBytesWithPlay(new byte[0]);
                    b = true;
                }
                else if (motionEvent.getAction() == 1) {
                    joystickActivity.upArrowImage.getDrawable().clearColorFilter();
                    joystickActivity.upArrowImage.invalidate();
                }
                return b;
            }
            // Same handling for the down arrow.
            case 2: {
                if (motionEvent.getAction() == 0) {
                    joystickActivity.downArrowImage.getDrawable().setColorFilter(2013265919, PorterDuff.Mode.SRC_ATOP);
                    joystickActivity.downArrowImage.invalidate();
                    joystickActivity.downArrowImage.playSoundEffect(0);
                    joystickActivity.sendBytesWithPlay(new byte[0]);
                    b = true;
                }
                else if (motionEvent.getAction() == 1) {
                    joystickActivity.downArrowImage.getDrawable().clearColorFilter();
                    joystickActivity.downArrowImage.invalidate();
                }
                return b;
            }
            // Same handling for the right arrow, reached by any id not matched above.
            default: {
                if (motionEvent.getAction() == 0) {
                    joystickActivity.rightArrowImage.getDrawable().setColorFilter(2013265919, PorterDuff.Mode.SRC_ATOP);
                    joystickActivity.rightArrowImage.invalidate();
                    joystickActivity.rightArrowImage.playSoundEffect(0);
                    joystickActivity.sendBytesWithPlay(new byte[0]);
                    b = true;
                }
                else if (motionEvent.getAction() == 1) {
                    joystickActivity.rightArrowImage.getDrawable().clearColorFilter();
                    joystickActivity.rightArrowImage.invalidate();
                }
                return b;
            }
        }
    }
}
