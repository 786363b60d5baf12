/*
 * Reacts to slider moves by writing the new value into a logic-flow output and echoing it in a
 * label. Kinds 0–2 update slot 0, 1 or 2 of a shared int array and push the full triple through
 * setRGBPortValue; kinds 3–5 do the same through setv1RGBPortValue. Kind 6, which the second
 * constructor sets, and any other kind write the value to an OutputBlock port, with extra label
 * formatting for the three counter blocks. The touch start and stop callbacks do nothing.
 */
package com.quavovex.bisoftsuite.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

import java.io.Serializable;

/** SeekBar listener for logic-flow RGB LED and counter output sliders. */
public final class PortProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;

    public final TextView label;
    public final SeekBar toggleBar;
    /**
     * Holds the int[3] colour triple for kinds 0–5, or the block title String for the block path.
     * The casts in onProgressChanged throw ClassCastException if kind and constructor don't match,
     * so the first constructor must get a kind from 0 to 5.
     */
    public final Serializable rgbOrName;
    /**
     * An OutputNode for kinds 0–5 and an OutputBlock otherwise.
     */
    public final Serializable nodeOrBlock;
    public final int port;

    /**
     * Passing the same rgb array to the three listeners of one port keeps their values together:
     * each writes only its own slot and reads the other two from the array.
     */
    public PortProgressListener(TextView label, SeekBar toggleBar, int[] rgb, OutputNode node, int port, int kind) {
        this.kind = kind;
        this.label = label;
        this.toggleBar = toggleBar;
        this.rgbOrName = rgb;
        this.nodeOrBlock = node;
        this.port = port;
    }

    public PortProgressListener(String blockName, OutputBlock outputBlock, int port, SeekBar seekBar, TextView textView) {
        // The value is fixed at 6 here, though the default branch handles any kind outside 0–5.
        this.kind = 6;
        this.rgbOrName = blockName;
        this.nodeOrBlock = outputBlock;
        this.port = port;
        this.toggleBar = seekBar;
        this.label = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                String value = String.valueOf(seekBar.getProgress());
                label.setText(value);
                // Hover follows toggleBar, not the slider that moved: progress 0 clears it and any
                // other value sets it.
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[0] = seekBar.getProgress();
                // Example: with the array at {0, 40, 200}, moving this slider to 120 stores 120 in
                // slot 0 and sends (port, 120, 40, 200).
                int r = ((int[]) rgbOrName)[0];
                int g = ((int[]) rgbOrName)[1];
                int b = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setRGBPortValue(port, r, g, b);
            }
            break;

            case 1:
                // Here progress equals seekBar.getProgress(), so using either one gives the same
                // label.
                label.setText(String.valueOf(progress));
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[1] = seekBar.getProgress();
                int r2 = ((int[]) rgbOrName)[0];
                int g2 = ((int[]) rgbOrName)[1];
                int b2 = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setRGBPortValue(port, r2, g2, b2);
                break;

            case 2:
                label.setText(String.valueOf(progress));
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[2] = seekBar.getProgress();
                int r3 = ((int[]) rgbOrName)[0];
                int g3 = ((int[]) rgbOrName)[1];
                int b3 = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setRGBPortValue(port, r3, g3, b3);
                break;

            case 3:
                String value2 = String.valueOf(seekBar.getProgress());
                label.setText(value2);
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[0] = seekBar.getProgress();
                // This is the same flow as kind 0, but it goes through the node's separate
                // setv1RGBPortValue setter.
                int r4 = ((int[]) rgbOrName)[0];
                int g4 = ((int[]) rgbOrName)[1];
                int b4 = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setv1RGBPortValue(port, r4, g4, b4);
                break;

            case 4:
                label.setText(String.valueOf(progress));
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[1] = seekBar.getProgress();
                int r5 = ((int[]) rgbOrName)[0];
                int g5 = ((int[]) rgbOrName)[1];
                int b5 = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setv1RGBPortValue(port, r5, g5, b5);
                break;

            case 5:
                label.setText(String.valueOf(progress));
                if (toggleBar.getProgress() == 0) {
                    toggleBar.setHovered(false);
                } else {
                    toggleBar.setHovered(true);
                }
                ((int[]) rgbOrName)[2] = seekBar.getProgress();
                int r6 = ((int[]) rgbOrName)[0];
                int g6 = ((int[]) rgbOrName)[1];
                int b6 = ((int[]) rgbOrName)[2];
                ((OutputNode) nodeOrBlock).setv1RGBPortValue(port, r6, g6, b6);
                break;

            default: {

                String blockTitle = (String) rgbOrName;
                // The title match is exact and case-sensitive, so only "BI COUNTER 1", "BI COUNTER
                // 2" and "BI COUNTER 3" take the counter branch.
                boolean isCounterBlock1WithRange = blockTitle.equals("BI COUNTER 1");
                OutputBlock currentOutputBlock = (OutputBlock) nodeOrBlock;
                int portNum = port;
                TextView textViewUi = label;
                boolean isCounterBlock2WithRange = blockTitle.equals("BI COUNTER 2");
                if (isCounterBlock1WithRange || isCounterBlock2WithRange || blockTitle.equals("BI COUNTER 3")) {
                    // In both branches the port value is stored before the label changes. For
                    // counters the label text is left to FlowUtils: setProgressMinusText with
                    // argument 1 when toggleBar is at 0, and setProgressText otherwise.
                    currentOutputBlock.setPortValue(seekBar.getProgress(), portNum);
                    if (toggleBar.getProgress() == 0) {
                        FlowUtils.setProgressMinusText(seekBar, 1, textViewUi);
                    } else {
                        FlowUtils.setProgressText(seekBar, textViewUi);
                    }
                } else {
                    // Other blocks show the raw progress, e.g. 75 is stored and shown as "75".
                    currentOutputBlock.setPortValue(seekBar.getProgress(), portNum);
                    textViewUi.setText(String.valueOf(seekBar.getProgress()));
                }
            }
            break;
        }
    }

    private void startTrackingRed(SeekBar seekBar) {
    }

    private void stopTrackingRed(SeekBar seekBar) {
    }

    private void startTrackingGreen(SeekBar seekBar) {
    }

    private void stopTrackingGreen(SeekBar seekBar) {
    }

    private void startTrackingBlue(SeekBar seekBar) {
    }

    private void stopTrackingBlue(SeekBar seekBar) {
    }

    private void startTrackingRedV1(SeekBar seekBar) {
    }

    private void stopTrackingRedV1(SeekBar seekBar) {
    }

    private void startTrackingGreenV1(SeekBar seekBar) {
    }

    private void stopTrackingGreenV1(SeekBar seekBar) {
    }

    private void startTrackingBlueV1(SeekBar seekBar) {
    }

    private void stopTrackingBlueV1(SeekBar seekBar) {
    }

    private void startTrackingCounter(SeekBar seekBar) {
    }

    private void stopTrackingCounter(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing to do for any kind.
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing to do for any kind.
    }
}
