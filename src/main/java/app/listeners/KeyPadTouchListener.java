/*
 * Touch listener for keypad buttons on two screens: kind 0 drives PCV1PlayMode, and any other kind
 * drives PlaycomputerRemoteModeActivity. On press it animates and tints the button, plays the
 * click sound and writes value into slot index of the screen's command buffer. On release it
 * clears the tint and then, depending on the screen, restores the slot or queues resends. It
 * always returns false, so the event is not consumed and the view's own handling still runs.
 */
package app.listeners;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import base.BaseActivity2;
import app.bluetooth.receiver.UiHelper;
import app.playmode.ui.DelayedTask;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class KeyPadTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Button button;
    public final int index;
    public final BaseActivity2 target;
    public final byte value;

    public KeyPadTouchListener(BaseActivity2 target, Button button, int index, byte value, int kind) {
        this.kind = kind;
        this.target = target;
        this.button = button;
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions, such as move or cancel, match
        // neither check and change nothing, leaving any written byte and tint as they were.
        int act = event.getAction();
        int i = index;
        switch (kind) {
            case 0:
                PCV1PlayMode p = (PCV1PlayMode) target;
                if (act == 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(p, R.anim.fade_in));
                    view.getBackground().setColorFilter(0x19000000, PorterDuff.Mode.SRC_ATOP);
                    button.playSoundEffect(0);
                    // index must be within emptyBytes. On release the slot is set back to 48, so
                    // with index 2 and value 5 the buffer holds 5 at slot 2 only while the finger
                    // is down.
                    p.emptyBytes[i] = value;
                    new Handler().postDelayed(new DelayedTask(9), 400L);
                }
                if (event.getAction() == 1) {
                    p.emptyBytes[i] = 48;
                    view.startAnimation(AnimationUtils.loadAnimation(p, R.anim.fade_out));
                    view.getBackground().clearColorFilter();
                }
                return false;
            default:
                PlaycomputerRemoteModeActivity q = (PlaycomputerRemoteModeActivity) target;
                if (act == 0) {
                    view.startAnimation(AnimationUtils.loadAnimation(q, R.anim.fade_in));
                    view.getBackground().setColorFilter(0x19000000, PorterDuff.Mode.SRC_ATOP);
                    button.playSoundEffect(0);
                    // The remote screen writes immediately: each press updates the slot and sends
                    // the whole initialCommand array.
                    UiHelper.logAppended(new StringBuilder("onTouch: ").append(i), value, "write_klaw");
                    q.initialCommand[i] = value;
                    q.sendBytes(q.initialCommand);
                }
                if (event.getAction() == 1) {
                    // Two SendBufferRunnable steps are queued 10 ms after release, one before and
                    // one after the animation and tint reset.
                    new Handler().postDelayed(new SendBufferRunnable(this, 0), 10L);
                    view.startAnimation(AnimationUtils.loadAnimation(q, R.anim.fade_out));
                    view.getBackground().clearColorFilter();
                    new Handler().postDelayed(new SendBufferRunnable(this, 1), 10L);
                }
                return false;
        }
    }
}
