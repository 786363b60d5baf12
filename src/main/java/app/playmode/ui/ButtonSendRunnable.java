/*
 * Sends the activity's shared dataBuffer for a ButtonTouchListener, which posts this 30 ms after a
 * touch. Mode 0 sends the buffer unchanged. Any other mode zeroes indices 2 to 7 in place before
 * sending, so later sends also start from cleared values.
 */
package app.playmode.ui;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class ButtonSendRunnable implements Runnable {

    public final int mode;
    public final ButtonTouchListener owner;

    public ButtonSendRunnable(ButtonTouchListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CodableRemoteActivity activity = owner.owner;
        switch (mode) {
            case 0:
                activity.sendBytes(activity.dataBuffer);
                break;
            default:
                byte[] data = activity.dataBuffer;
                data[2] = 0;
                data[3] = 0;
                data[4] = 0;
                data[5] = 0;
                data[6] = 0;
                data[7] = 0;
                activity.sendBytes(data);
        }
    }

}
