/*
 * Deferred send of a fixed payload through AnimatronicsRemoteActivity.sendToProgram. Kind 0 sends
 * only while AppState.commandSent is false and then sets it, so repeated posts send once until
 * TouchListener clears the flag on the next arrow press. Kind 1 also clears isPlaying before
 * sending, which lets RemoteActionTask kind 4 re-enable the controls. Kinds 2 and up send every
 * time.
 */
package app.playmode.ui;

import app.state.AppState;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;

public final class SendBytesTask2 implements Runnable {
    public final byte[] payload;
    public final int kind;
    public final AnimatronicsRemoteActivity activity;

    public SendBytesTask2(AnimatronicsRemoteActivity animatronicsRemoteActivity, byte[] bArr, int i) {
        this.kind = i;
        this.activity = animatronicsRemoteActivity;
        this.payload = bArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                // This is a one-shot guard: the first kind 0 task after a reset sends the payload,
                // and every later one returns without sending.
                if (!AppState.commandSent) {
                    AnimatronicsRemoteActivity.sendToProgram(this.payload);
                    AppState.commandSent = Boolean.TRUE;
                    return;
                }
                return;
            case 1:
                // isPlaying is cleared before the send, so the playing state has ended by the time
                // the payload goes out.
                this.activity.isPlaying = false;
                AnimatronicsRemoteActivity.sendToProgram(this.payload);
                return;
            case 2:
                int i2 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                AnimatronicsRemoteActivity.sendToProgram(this.payload);
                return;
            default:
                int i3 = AnimatronicsRemoteActivity.screenWidth;
                this.activity.getClass();
                AnimatronicsRemoteActivity.sendToProgram(this.payload);
                return;
        }
    }
}
