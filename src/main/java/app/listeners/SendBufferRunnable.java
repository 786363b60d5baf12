/*
 * Works on the command buffer of the remote mode activity, reached through a KeyPadTouchListener's
 * target and index. Kind 0 writes 48 into the buffer slot at that listener's index, and any other
 * kind sends the whole buffer.
 */
package app.listeners;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class SendBufferRunnable implements Runnable {

    public final KeyPadTouchListener task;
    public final int kind;

    public SendBufferRunnable(KeyPadTouchListener task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The cast requires the key pad listener's target to be the remote mode activity,
                // and its index must lie within initialCommand.
                PlaycomputerRemoteModeActivity activity = (PlaycomputerRemoteModeActivity) task.target;
                activity.initialCommand[task.index] = 48;
                break;
            }
            default: {
                PlaycomputerRemoteModeActivity activity = (PlaycomputerRemoteModeActivity) task.target;
                activity.sendBytes(activity.initialCommand);
                break;
            }
        }
    }
}
