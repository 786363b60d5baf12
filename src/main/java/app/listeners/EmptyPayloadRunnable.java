/*
 * Task that sends a zero-length byte array through the PlaycomputerRemoteModeActivity found in an
 * ActivityTouchListener's target field. All three branches of run do the same thing, so kind does
 * not change the outcome. The cast throws ClassCastException if that target is some other type.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class EmptyPayloadRunnable implements Runnable {

    public final int kind;
    public final ActivityTouchListener listener;

    public EmptyPayloadRunnable(ActivityTouchListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlaycomputerRemoteModeActivity activity =
                        (PlaycomputerRemoteModeActivity) this.listener.target;
                // The payload is an empty array, not null; what happens to it is decided by
                // sendBytes.
                activity.sendBytes(new byte[]{});
                break;
            }
            case 1: {
                PlaycomputerRemoteModeActivity act2 =
                        (PlaycomputerRemoteModeActivity) this.listener.target;
                act2.sendBytes(new byte[]{});
                break;
            }
            default: {
                PlaycomputerRemoteModeActivity act3 =
                        (PlaycomputerRemoteModeActivity) this.listener.target;
                act3.sendBytes(new byte[]{});
                break;
            }
        }
    }
}
