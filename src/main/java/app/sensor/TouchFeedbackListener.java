/*
 * Handles touches for two kinds of screen, chosen by mode. Modes 0 and 1 treat target as a
 * SensorSettingsFragment and show a centred toast saying that port D1 or D2 is disabled. Any other
 * mode treats target as a CodableRemoteActivity; on press and release it swaps the view's
 * background, sets activity flags and buffer bytes, and schedules an ActivityActionRunnable. Every
 * path returns false.
 */
package app.sensor;

import app.playmode.ui.ActivityActionRunnable;

import android.os.Handler;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

import app.toast.ToastHelper;

public final class TouchFeedbackListener implements View.OnTouchListener {
    /**
     * Cast at touch time to the type the mode expects, so a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    public TouchFeedbackListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0 : {
                SpannableString spannableString = new SpannableString(
                        " Port D1 is disabled due to Acc/Gyro/4in1 sensor being enabled.");
                // 18 is Spannable.SPAN_INCLUSIVE_INCLUSIVE; the centring span runs from index 0 to
                // 62.
                spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 62, 18);
                ToastHelper.prepare();
                ToastHelper.show(((SensorSettingsFragment) target).l(), spannableString);
                return false;
            }
            case 1 : {
                SpannableString spannableString = new SpannableString(
                        " Port D2 is disabled due to Acc/Gyro/4in1 sensor being enabled.");
                spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, 62, 18);
                ToastHelper.prepare();
                ToastHelper.show(((SensorSettingsFragment) target).l(), spannableString);
                return false;
            }
            default : {
                int screenWidth = CodableRemoteActivity.screenWidth;
                CodableRemoteActivity activity = (CodableRemoteActivity) target;
                // Action 0 is ACTION_DOWN; the press is ignored while any of flagFour, flagFive or
                // flagSix is set.
                if (event.getAction() == 0
                        && !activity.flagFour
                        && !activity.flagFive
                        && !activity.flagSix) {
                    v.playSoundEffect(0);
                    // Marks the press as accepted, so the release branch below acts only after a
                    // press that got through.
                    activity.flagThree = true;
                    v.setBackgroundResource(2131232151);
                    activity.dataBuffer[2] = (byte) 80;
                    activity.dataBuffer[3] = (byte) 0;
                    activity.dataBuffer[4] = (byte) 80;
                    activity.dataBuffer[5] = (byte) 0;
                    // Handler() binds to the calling thread's looper, which is the UI thread in a
                    // touch callback, so runnable mode 0 runs there 30 ms after the press.
                    new Handler().postDelayed(new ActivityActionRunnable(activity, 0), 30);
                }
                // Action 1 is ACTION_UP; clearing flagThree makes a repeated release do nothing
                // until the next accepted press.
                if (event.getAction() == 1 && activity.flagThree) {
                    activity.flagThree = false;
                    v.setBackgroundResource(2131231296);
                    new Handler().postDelayed(new ActivityActionRunnable(activity, 1), 30);
                }
            }
        }
        return false;
    }
}
