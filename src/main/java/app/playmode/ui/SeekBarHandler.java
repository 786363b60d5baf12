/*
 * Listens to seek bars on several screens, with kind choosing both the cast of target and what a
 * change does. Kind 0 and the default kind write the bar value into one byte of the owning
 * activity's shared payload and send the whole payload on each user move. Kinds 1 and 2 show the
 * value in a label and store it as a loop count. Kind 3 sends a color command, and when the drag
 * ends it saves the value into the selected entry of the hardware activity's list.
 */
package app.playmode.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.LoopBlock;
import com.quavovex.bisoftsuite.data.Seeker;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.Crawlee.RemotePlayActivity;
import com.quavovex.bisoftsuite.fragments.appmode.hardware.ColorFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.LoopNode;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.AnimatronicsRemoteActivity;

import java.util.List;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    /**
     * Cast per kind: AnimatronicsRemoteActivity for 0, LogicFlowFragment for 1,
     * PortSettingsFragment for 2, ColorFragment for 3, and RemotePlayActivity for any other value.
     */
    public final Object target;
    /**
     * In kind 0 and the default kind this is the bar that is compared against the activity's
     * fields, so each bar gets its own handler; in kinds 1 to 3 it is the TextView that shows the
     * value.
     */
    public final View view;

    public SeekBarHandler(final Object ctx, final View widget, int kind) {
        this.target = ctx;
        this.view = widget;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        switch (kind) {
            case 0: {
                // Changes made from code are ignored here. Each step of a user drag sends a full
                // payload, which also carries the latest values of the other bars because they
                // share the array.
                if (fromUser) {
                    AnimatronicsRemoteActivity activity = (AnimatronicsRemoteActivity) target;
                    SeekBar source = (SeekBar) view;
                    if (source == activity.seekBar3) {
                        System.out.println("klawseek " + progress);
                        // The byte cast keeps the low 8 bits, so progress 200 is stored as -56 and
                        // still goes out as the byte 0xC8.
                        activity.payload[3] = (byte) progress;
                        activity.sendToProgram(activity.payload);
                    } else if (source == activity.seekBar4) {
                        System.out.println("klawseek " + progress);
                        activity.payload[4] = (byte) progress;
                        activity.sendToProgram(activity.payload);
                    } else if (source == activity.seekBar5) {
                        System.out.println("klawseek " + progress);
                        activity.payload[5] = (byte) progress;
                        activity.sendToProgram(activity.payload);
                    } else if (source == activity.seekBar1) {
                        System.out.println("klawseek " + progress);
                        activity.payload[6] = (byte) progress;
                        activity.sendToProgram(activity.payload);
                    } else if (source == activity.seekBar2) {
                        // This bar works in reverse: the value sent is mirrored within its range
                        int flipped = seekBar.getMax() - progress;
                        // With min 10, max 180 and progress 30, flipped is 150 and the value sent
                        // is 160, the same as min plus max minus progress.
                        int adjusted = seekBar.getMin() + flipped;
                        System.out.println("klawseek " + adjusted);
                        activity.payload[2] = (byte) adjusted;
                        activity.sendToProgram(activity.payload);
                    }
                }
                break;
            }
            case 1: {
                LogicFlowFragment fragment = (LogicFlowFragment) target;
                // Runs for both user and programmatic changes, so setting progress in code also
                // updates the label and the loop count; onStopTrackingTouch stores the same count
                // again.
                String label = progress + "";
                ((TextView) view).setText(label);
                ((LoopNode) fragment.controller.flow).setLooptimes(seekBar.getProgress());
                break;
            }
            case 2: {
                PortSettingsFragment fragment = (PortSettingsFragment) target;
                String label = progress + "";
                ((TextView) view).setText(label);
                ((LoopBlock) fragment.dataSource).setLooptimes(seekBar.getProgress());
                break;
            }
            case 3: {
                ColorFragment fragment = (ColorFragment) target;
                SeekBar source = seekBar;
                TextView display = (TextView) view;
                if (source == fragment.firstSeekBar) {
                    if (fromUser) {
                        // Each bar has its own command byte, -62 for the first and -61 for the
                        // second; the label updates even when the change came from code.
                        fragment.sendCommand((byte) -62, progress);
                    }
                    display.setText(String.valueOf(progress));
                } else if (source == fragment.secondSeekBar) {
                    if (fromUser) {
                        fragment.sendCommand((byte) -61, progress);
                    }
                    display.setText(String.valueOf(progress));
                }
                break;
            }
            default: {
                if (fromUser) {
                    RemotePlayActivity activity = (RemotePlayActivity) target;
                    SeekBar source = (SeekBar) view;
                    // Servo bars 1 to 4 fill bytes 3 to 6 in order and go out through relayBytes.
                    if (source == activity.seekBarServo1) {
                        System.out.println("klawseek " + progress);
                        activity.emptyPayload[3] = (byte) progress;
                        RemotePlayActivity.relayBytes(activity, activity.emptyPayload);
                    } else if (source == activity.seekBarServo2) {
                        System.out.println("klawseek " + progress);
                        activity.emptyPayload[4] = (byte) progress;
                        RemotePlayActivity.relayBytes(activity, activity.emptyPayload);
                    } else if (source == activity.seekBarServo3) {
                        System.out.println("klawseek " + progress);
                        activity.emptyPayload[5] = (byte) progress;
                        RemotePlayActivity.relayBytes(activity, activity.emptyPayload);
                    } else if (source == activity.seekBarServo4) {
                        System.out.println("klawseek " + progress);
                        activity.emptyPayload[6] = (byte) progress;
                        RemotePlayActivity.relayBytes(activity, activity.emptyPayload);
                    } else if (source == activity.seekBarServo5) {
                        // This bar works in reverse: the value sent is mirrored within its range
                        int flipped = seekBar.getMax() - progress;
                        int adjusted = seekBar.getMin() + flipped;
                        System.out.println("klawseek " + adjusted);
                        activity.emptyPayload[2] = (byte) adjusted;
                        // Unlike the other servo bars, this one is sent through
                        // writeDataWithResponse.
                        activity.writeDataWithResponse(activity.emptyPayload);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        switch (kind) {
            case 0:
                break;
            case 1: {
                LogicFlowFragment fragment = (LogicFlowFragment) target;
                ((LoopNode) fragment.controller.flow).setLooptimes(seekBar.getProgress());
                break;
            }
            case 2: {
                PortSettingsFragment fragment = (PortSettingsFragment) target;
                ((LoopBlock) fragment.dataSource).setLooptimes(seekBar.getProgress());
                break;
            }
            case 3: {
                ColorFragment fragment = (ColorFragment) target;
                int pos = fragment.selectedIndex;
                // Skips the save when no entry is selected or the index is past the end of the
                // list, as with a selectedIndex of -1.
                if (pos >= 0 && pos < fragment.hardwareActivity.colorNames.size()) {
                    List action = (List) fragment.hardwareActivity.colorNames.get(fragment.selectedIndex);
                    if (seekBar == fragment.firstSeekBar) {
                        // Position 0 of the entry holds the first bar's value and position 1 the
                        // second bar's value; each save replaces the Seeker at that position.
                        action.set(0, new Seeker(seekBar.getProgress(), true));
                    } else if (seekBar == fragment.secondSeekBar) {
                        action.set(1, new Seeker(seekBar.getProgress(), true));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
