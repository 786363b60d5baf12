/*
 * Touch handler for a sensor control that is switched off: on any touch it shows a centered toast,
 * through the panel's target fragment, naming the sensor that is unavailable while Port D is
 * enabled, then lets the event pass on.
 */
package app.sensor;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.async.ArmShieldPanel;
import app.bluetooth.receiver.UiHelper;
import app.toast.ToastHelper;

public final class DisabledPortTouchListener implements View.OnTouchListener {
    public final ArmShieldPanel runnable;
    public final int index;

    public DisabledPortTouchListener(ArmShieldPanel runnable, int index) {
        this.runnable = runnable;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        List<String> labels = Arrays.asList("DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color", "Accelerometer x", "Accelerometer y", "Accelerometer z", "Gyro X", "Gyro Y", "Gyro Z");
        // The stored index is offset by 7 into the ten names, so 7 gives "DISTANCE SENSOR" and 16
        // gives "Gyro Z"; any index outside 7..16 throws.
        String message = UiHelper.concat(labels.get(this.index - 7), " is disabled due to Port D being enabled.");
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, message.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ToastHelper.prepare();
        ToastHelper.show(((SensorTestFragment) this.runnable.target).l(), spannableString);
        return false;
    }
}
