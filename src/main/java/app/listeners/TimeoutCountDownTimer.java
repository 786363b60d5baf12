/*
 * Countdown timer with two uses, chosen by which constructor is called. One is a fixed 5-second
 * hold timeout for the remote screen; the other is a timeout of caller-chosen length for
 * DetectionActivity. Both tick every 50 ms. Ticks do nothing; all the work happens in onFinish,
 * which clears the owner's reference to the timer and resets its display.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.util.Log;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.fragments.appmode.DetectionActivity;

public final class TimeoutCountDownTimer extends CountDownTimer {

    public final int kind;
    public final Object target;

    /**
     * The target is the touch listener, not the activity; onFinish reaches the activity through
     * the listener's target field.
     */
    public TimeoutCountDownTimer(ActivityTouchListener listener) {
        super(5000L, 50L);
        this.kind = 0;
        this.target = listener;
    }

    /**
     * duration is the total time in milliseconds, passed straight to CountDownTimer.
     */
    public TimeoutCountDownTimer(DetectionActivity activity, long duration) {
        super(duration, 50L);
        this.kind = 1;
        this.target = activity;
    }

    private final void startTick(long millis) {
    }

    private final void stopTick(long millis) {
    }


    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0: {
                Log.d("not_finished", "finished");

                PlaycomputerRemoteModeActivity act =
                        (PlaycomputerRemoteModeActivity) ((ActivityTouchListener) this.target).target;

                // Nulling holdTimer drops the activity's reference to this finished timer before
                // the arrow icon is reset to nexta.
                act.holdTimer = null;
                act.rightArrowImage.setImageDrawable(
                        act.getResources().getDrawable(R.drawable.nexta)
                );
                break;
            }
            default: {
                DetectionActivity act = (DetectionActivity) this.target;
                act.timeoutTimer = null;
                act.timeLabel.setText("Value");
                act.resultLabel.setText("");
                act.cameraSwitchIcon.setImageDrawable(act.getDrawable(R.drawable.ic_switch));
                act.dialogText.setText("");
                act.dialogImage.setImageBitmap(null);
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0: {
            }
            default: {
            }
        }
    }
}
