/*
 * Unchecks and then disables one sensor toggle on a FlowchartFragment, chosen by the type code: 0
 * for distance, 1 for gesture, 2 for light, 3 for color, and any other value for the
 * accelerometer. Because it changes views, it has to run on the main thread, for example when
 * posted to a Handler.
 */
package com.quavovex.bisoftsuite.fragments;

public final class ToggleDisableRunnable implements Runnable {
    public final int type;
    public final FlowchartFragment fragment;

    public ToggleDisableRunnable(FlowchartFragment flowchartFragment, int i) {
        this.type = i;
        this.fragment = flowchartFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            // Each branch first clears the toggle and then locks it, so the toggle is left off and
            // cannot be switched back on by the user.
            case 0:
                FlowchartFragment flowchartFragment = this.fragment;
                flowchartFragment.DistanceSensorToggle.setChecked(false);
                flowchartFragment.DistanceSensorToggle.setEnabled(false);
                return;
            case 1:
                FlowchartFragment flowchartFragment2 = this.fragment;
                flowchartFragment2.GestureSensorToggle.setChecked(false);
                flowchartFragment2.GestureSensorToggle.setEnabled(false);
                return;
            case 2:
                FlowchartFragment flowchartFragment3 = this.fragment;
                flowchartFragment3.LightSensorToggle.setChecked(false);
                flowchartFragment3.LightSensorToggle.setEnabled(false);
                return;
            case 3:
                FlowchartFragment flowchartFragment4 = this.fragment;
                flowchartFragment4.ColorSensorToggle.setChecked(false);
                flowchartFragment4.ColorSensorToggle.setEnabled(false);
                return;
            // Any code other than 0 to 3, negative values included, falls here and turns off the
            // accelerometer toggle.
            default:
                FlowchartFragment flowchartFragment5 = this.fragment;
                flowchartFragment5.AccelerometerToggle.setChecked(false);
                flowchartFragment5.AccelerometerToggle.setEnabled(false);
                return;
        }
    }
}
