/*
 * Touch listener that, by kind, either records value as the selected position on an adapter or
 * shows a centred toast saying a sensor is disabled because Port D is enabled. It always returns
 * false, so the touch is not consumed and the view's normal handling still runs.
 */
package com.quavovex.bisoftsuite.fragments;

import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;

import app.coverflow.QuavovexSelCoverFlowAdapter;
import app.coverflow.CoverFlowAdapter;
import app.graph.ui.PortPanelFragment;
import app.toast.ToastHelper;
import app.bluetooth.receiver.UiHelper;

public final class ValueTouchListener implements View.OnTouchListener {
    /**
     * Position to record; for kind 2 a sensor position from 7 to 16.
     */
    public final int    value;
    /**
     * Cast by kind to ComponentGestureAdapter, ComponentAdapter, DispatchRunnable,
     * CoverFlowAdapter or QuavovexSelCoverFlowAdapter; a mismatch throws ClassCastException.
     */
    public final Object target;
    public final int    kind;

    public ValueTouchListener(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                ((ComponentGestureAdapter) this.target).position = this.value;
                return false;
            case 1:
                ((ComponentAdapter) this.target).selectedPosition = this.value;
                return false;
            case 2:
                // Sensor positions start at 7
                final String[] SENSOR_NAMES = {"DISTANCE SENSOR", "GESTURE SENSOR", "Light", "Color",
                                               "Accelerometer x", "Accelerometer y", "Accelerometer z",
                                               "Gyro X", "Gyro Y", "Gyro Z"};
                // Value 7 picks DISTANCE SENSOR and 16 picks Gyro Z; values outside 7 to 16 throw
                // ArrayIndexOutOfBoundsException.
                String msg = UiHelper.concat(
                        SENSOR_NAMES[this.value - 7],
                        " is disabled due to Port D being enabled.");

                final SpannableString sb = new SpannableString(msg);
                AlignmentSpan.Standard alignmentSpan =
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE; the span stops one character before
                // the end of the message.
                sb.setSpan(alignmentSpan, 0, msg.length() - 1, 18);
                ToastHelper.getInstance();
                // The target must be a DispatchRunnable whose target is a
                // PortPanelFragment.
                PortPanelFragment portPanelFragment =
                        (PortPanelFragment) ((DispatchRunnable) this.target).target;
                // The toast is shown with l() from the fragment reached through the
                // DispatchRunnable.
                ToastHelper.show(portPanelFragment.l(), sb);
                return false;
            case 3:
                ((CoverFlowAdapter) this.target).selectedIndex = this.value;
                return false;
            default:
                ((QuavovexSelCoverFlowAdapter) this.target).selectedIndex = this.value;
                return false;
        }
    }
}
