/*
 * Performs one joystick action chosen at construction: 0 unchecks toggleButton, 2 resets the play
 * flags, and 1, 3 and any other value call sendBytes.
 */
package app.remoteplay;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;

import app.state.AppState;

public final class JoystickActionRunnable implements Runnable {

    public final int action;
    public final CrawleeJoystick joystick;

    public JoystickActionRunnable(CrawleeJoystick joystick, int action) {
        this.action = action;
        this.joystick = joystick;
    }

    @Override
    public final void run() {
        final CrawleeJoystick joystick = this.joystick;
        switch (action) {
            case 0:
                joystick.toggleButton.setChecked(false);
                break;
            case 1:
                joystick.sendBytes(new byte[]{});
                break;
            case 2:
                // pendingPlay is raised only if flagH8 was false before this run. Afterwards both
                // flagH8 and flagG8 are cleared, which undoes the flagG8 set on a disconnect
                // broadcast.
                if (!AppState.flagH8) {
                    joystick.pendingPlay = true;
                }
                AppState.flagH8 = false;
                AppState.flagG8 = false;
                break;
            case 3:
                joystick.sendBytes(new byte[]{});
                break;
            default:
                joystick.sendBytes(new byte[]{});
                break;
        }
    }
}
