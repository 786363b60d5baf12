/*
 * Keeps a wait step's duration in sync with four seek bars. On any progress change it reads all
 * four bars, converts them with DeviceRegistry.toMillis into a millisecond count and stores the
 * result on the WaitComponent held by the LogicFlowFragment's controller. It also rewrites two
 * labels: one with a single number and one with all four readings joined by " : ". The same class
 * is attached with different kinds, and the kinds differ only in which number the single label
 * shows. Nothing is done on touch start or stop, so each intermediate value reached while dragging
 * updates the component.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent;
import device.DeviceRegistry;

public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Kind 0 shows the fourth bar's progress in valueLabel; every other kind shows the progress
     * just reported for the bar that changed.
     */
    public final int kind;
    public final SeekBar firstBar;
    public final SeekBar fourthBar;
    public final SeekBar secondBar;
    public final TextView summaryLabel;
    public final SeekBar thirdBar;
    public final TextView valueLabel;
    public final LogicFlowFragment owner;

    /**
     * Bars are given in the order toMillis consumes them: first, second, third, fourth.
     */
    public SeekBarProgressListener(LogicFlowFragment logicFlowFragment, SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, SeekBar seekBar4, TextView textView, TextView textView2, int i) {
        this.kind = i;
        this.owner = logicFlowFragment;
        this.firstBar = seekBar;
        this.secondBar = seekBar2;
        this.thirdBar = seekBar3;
        this.fourthBar = seekBar4;
        this.valueLabel = textView;
        this.summaryLabel = textView2;
    }

    private void updateBarA(SeekBar seekBar) {
    }

    private void updateBarB(SeekBar seekBar) {
    }

    private void updateBarC(SeekBar seekBar) {
    }

    private void updateBarD(SeekBar seekBar) {
    }

    private void updateBarE(SeekBar seekBar) {
    }

    private void updateBarF(SeekBar seekBar) {
    }

    private void updateBarG(SeekBar seekBar) {
    }

    private void updateBarH(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                LogicFlowFragment logicFlowFragment = this.owner;
                DeviceRegistry deviceRegistry = logicFlowFragment.flowHelper;
                SeekBar seekBar2 = this.firstBar;
                int progress = seekBar2.getProgress();
                SeekBar seekBar3 = this.secondBar;
                int progress2 = seekBar3.getProgress();
                SeekBar seekBar4 = this.thirdBar;
                int progress3 = seekBar4.getProgress();
                SeekBar seekBar5 = this.fourthBar;
                int progress4 = seekBar5.getProgress();
                // toMillis is called statically, so this getClass() call only forces a null check:
                // a missing flowHelper still throws NullPointerException.
                deviceRegistry.getClass();
                // All four progress values are re-read rather than only the changed one, so the
                // result always reflects every bar.
                long n = DeviceRegistry.toMillis(progress, progress2, progress3, progress4);
                // Even when another bar moved, this label shows the fourth bar.
                this.valueLabel.setText(String.valueOf(seekBar5.getProgress()));
                ((WaitComponent) logicFlowFragment.controller.flow).setWaitmillis(n);
                // Runs after setWaitmillis, so if the cast above throws, this label keeps its old
                // text; bars at 1, 2, 3 and 4 produce "1 : 2 : 3 : 4".
                this.summaryLabel.setText(String.valueOf(seekBar2.getProgress()) + " : " + String.valueOf(seekBar3.getProgress()) + " : " + String.valueOf(seekBar4.getProgress()) + " : " + String.valueOf(seekBar5.getProgress()));
                return;
            case 1:
                LogicFlowFragment logicFlowFragment2 = this.owner;
                DeviceRegistry deviceRegistry2 = logicFlowFragment2.flowHelper;
                SeekBar seekBar6 = this.firstBar;
                int progress5 = seekBar6.getProgress();
                SeekBar seekBar7 = this.secondBar;
                int progress6 = seekBar7.getProgress();
                SeekBar seekBar8 = this.thirdBar;
                int progress7 = seekBar8.getProgress();
                SeekBar seekBar9 = this.fourthBar;
                int progress8 = seekBar9.getProgress();
                deviceRegistry2.getClass();
                long n2 = DeviceRegistry.toMillis(progress5, progress6, progress7, progress8);
                // Shows i, the new progress of whichever bar fired. With the bars at 1, 2, 3 and
                // 4, moving the second bar to 5 displays "5" while the summary reads "1 : 5 : 3 :
                // 4".
                this.valueLabel.setText(String.valueOf(i));
                ((WaitComponent) logicFlowFragment2.controller.flow).setWaitmillis(n2);
                this.summaryLabel.setText(String.valueOf(seekBar6.getProgress()) + " : " + String.valueOf(seekBar7.getProgress()) + " : " + String.valueOf(seekBar8.getProgress()) + " : " + String.valueOf(seekBar9.getProgress()));
                return;
            case 2:
                LogicFlowFragment logicFlowFragment3 = this.owner;
                DeviceRegistry deviceRegistry3 = logicFlowFragment3.flowHelper;
                SeekBar seekBar10 = this.firstBar;
                int progress9 = seekBar10.getProgress();
                SeekBar seekBar11 = this.secondBar;
                int progress10 = seekBar11.getProgress();
                SeekBar seekBar12 = this.thirdBar;
                int progress11 = seekBar12.getProgress();
                SeekBar seekBar13 = this.fourthBar;
                int progress12 = seekBar13.getProgress();
                deviceRegistry3.getClass();
                long n3 = DeviceRegistry.toMillis(progress9, progress10, progress11, progress12);
                this.valueLabel.setText(String.valueOf(i));
                ((WaitComponent) logicFlowFragment3.controller.flow).setWaitmillis(n3);
                this.summaryLabel.setText(String.valueOf(seekBar10.getProgress()) + " : " + String.valueOf(seekBar11.getProgress()) + " : " + String.valueOf(seekBar12.getProgress()) + " : " + String.valueOf(seekBar13.getProgress()));
                return;
            // Same steps as cases 1 and 2.
            default:
                LogicFlowFragment logicFlowFragment4 = this.owner;
                DeviceRegistry deviceRegistry4 = logicFlowFragment4.flowHelper;
                SeekBar seekBar14 = this.firstBar;
                int progress13 = seekBar14.getProgress();
                SeekBar seekBar15 = this.secondBar;
                int progress14 = seekBar15.getProgress();
                SeekBar seekBar16 = this.thirdBar;
                int progress15 = seekBar16.getProgress();
                SeekBar seekBar17 = this.fourthBar;
                int progress16 = seekBar17.getProgress();
                deviceRegistry4.getClass();
                long n4 = DeviceRegistry.toMillis(progress13, progress14, progress15, progress16);
                this.valueLabel.setText(String.valueOf(i));
                ((WaitComponent) logicFlowFragment4.controller.flow).setWaitmillis(n4);
                this.summaryLabel.setText(String.valueOf(seekBar14.getProgress()) + " : " + String.valueOf(seekBar15.getProgress()) + " : " + String.valueOf(seekBar16.getProgress()) + " : " + String.valueOf(seekBar17.getProgress()));
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
