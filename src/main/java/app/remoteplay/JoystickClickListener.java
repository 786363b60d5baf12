/*
 * Maps a click to a CrawleeJoystick call chosen at construction: 0 goes back, 3 sends a fixed
 * two-byte command straight through sendBytes, and every other value becomes a code for
 * sendActionIfIdle.
 */
package app.remoteplay;

import android.view.View;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;

public final class JoystickClickListener implements View.OnClickListener {
    public final int action;
    public final CrawleeJoystick joystick;

    public JoystickClickListener(CrawleeJoystick joystick, int action) {
        this.action = action;
        this.joystick = joystick;
    }

    @Override
    public final void onClick(View v) {
        final CrawleeJoystick joystick = this.joystick;
        int width = CrawleeJoystick.screenWidth;
        switch (action) {
            case 0:
                joystick.onBackPressed();
                break;
            case 1:
                // Actions 1 and 2 map to codes 7 and 8, the two codes just above the shifted range
                // below.
                joystick.sendActionIfIdle(7);
                break;
            case 2:
                joystick.sendActionIfIdle(8);
                break;
            case 3:
                joystick.sendBytes(new byte[]{82, 97});
                break;
            case 4:
                // Actions 4 to 9 map to codes 0 to 5, an offset of 4; action 6, for example, sends
                // code 2.
                joystick.sendActionIfIdle(0);
                break;
            case 5:
                joystick.sendActionIfIdle(1);
                break;
            case 6:
                joystick.sendActionIfIdle(2);
                break;
            case 7:
                joystick.sendActionIfIdle(3);
                break;
            case 8:
                joystick.sendActionIfIdle(4);
                break;
            case 9:
                joystick.sendActionIfIdle(5);
                break;
            default:
                // Any unlisted action, such as 10 or a negative value, sends code 6.
                joystick.sendActionIfIdle(6);
                break;
        }
    }
}
