/*
 * Reacts to the four toggle switches on PlaycomputerRemoteModeActivity. Turning a switch on shows
 * its cross icon, makes its layer opaque, stores '1' in its packet byte, calls restorePanels and
 * schedules a DelayedToggleRunnable after 400 ms. Turning it off shows the tick icon and hides the
 * layer. The '0' byte is stored and sent only when isUpdatingFromCode is not set.
 */
package app.listeners;

import android.os.Handler;
import android.widget.CompoundButton;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final PlaycomputerRemoteModeActivity activity;

    public ToggleCheckListener(PlaycomputerRemoteModeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
        // Kind picks the toggle. For example, kind 1 drives toggleTwo, layer viewa, packetValue9
        // and DelayedToggleRunnable kind 12. Any kind above 2 falls to the default, which drives
        // toggleFour, layer clr, packetValue11 and kind 14.
        switch (this.kind) {

            case 0: {

                PlaycomputerRemoteModeActivity a0 = this.activity;

                if (isChecked) {

                    a0.toggleOne.setBackgroundDrawable(
                            a0.getDrawable(R.drawable.tg_cross_a)
                    );
                    // Alpha 255 makes the layer with id view fully opaque; the off path sets it to
                    // 0, which is fully transparent.
                    a0.setLayerAlpha(R.id.view, 255);

                    // The packet byte holds the character '1', ASCII 0x31, not the number 1. The
                    // off path likewise stores the character '0'.
                    a0.packetValue8 = (byte) '1';
                    PlaycomputerRemoteModeActivity.restorePanels(a0);

                    new Handler().postDelayed(
                            new DelayedToggleRunnable(this, 11), 400);

                } else {

                    // Calling setChecked from code also fires this listener. When
                    // isUpdatingFromCode is set, the off path only updates the icon and layer:
                    // packetValue8 keeps its value and sendState is not called.
                    if (a0.isUpdatingFromCode) {
                        a0.toggleOne.setBackgroundDrawable(
                                a0.getDrawable(R.drawable.tick_a)
                        );
                        a0.setLayerAlpha(R.id.view, 0);
                    } else {
                        a0.toggleOne.setBackgroundDrawable(
                                a0.getDrawable(R.drawable.tick_a)
                        );
                        a0.setLayerAlpha(R.id.view, 0);

                        // The byte is written before sendState, which receives the activity whose
                        // field now holds '0'.
                        a0.packetValue8 = (byte) '0';
                        PlaycomputerRemoteModeActivity.sendState(a0);
                    }
                }
                break;
            }

            case 1: {

                PlaycomputerRemoteModeActivity a1 = this.activity;

                if (isChecked) {

                    a1.toggleTwo.setBackgroundDrawable(
                            a1.getDrawable(R.drawable.tg_cross_b)
                    );
                    a1.setLayerAlpha(R.id.viewa, 255);

                    a1.packetValue9 = (byte) '1';
                    PlaycomputerRemoteModeActivity.restorePanels(a1);

                    new Handler().postDelayed(
                            new DelayedToggleRunnable(this, 12), 400);

                } else {

                    if (a1.isUpdatingFromCode) {
                        a1.toggleTwo.setBackgroundDrawable(
                                a1.getDrawable(R.drawable.tick_b)
                        );
                        a1.setLayerAlpha(R.id.viewa, 0);
                    } else {
                        a1.toggleTwo.setBackgroundDrawable(
                                a1.getDrawable(R.drawable.tick_b)
                        );
                        a1.setLayerAlpha(R.id.viewa, 0);

                        a1.packetValue9 = (byte) '0';
                        PlaycomputerRemoteModeActivity.sendState(a1);
                    }
                }
                break;
            }

            case 2: {

                PlaycomputerRemoteModeActivity a2 = this.activity;

                if (isChecked) {

                    a2.toggleThree.setBackgroundDrawable(
                            a2.getDrawable(R.drawable.tg_cross_c)
                    );
                    a2.setLayerAlpha(R.id.video, 255);

                    a2.packetValue10 = (byte) '1';
                    PlaycomputerRemoteModeActivity.restorePanels(a2);

                    new Handler().postDelayed(
                            new DelayedToggleRunnable(this, 13), 400);

                } else {

                    if (a2.isUpdatingFromCode) {
                        a2.toggleThree.setBackgroundDrawable(
                                a2.getDrawable(R.drawable.tick_c)
                        );
                        a2.setLayerAlpha(R.id.video, 0);
                    } else {
                        a2.toggleThree.setBackgroundDrawable(
                                a2.getDrawable(R.drawable.tick_c)
                        );
                        a2.setLayerAlpha(R.id.video, 0);

                        a2.packetValue10 = (byte) '0';
                        PlaycomputerRemoteModeActivity.sendState(a2);
                    }
                }
                break;
            }

            default: {

                PlaycomputerRemoteModeActivity a3 = this.activity;

                if (isChecked) {

                    // The default kind uses the unsuffixed tg_cross and tick drawables, where the
                    // other kinds use the _a, _b and _c variants.
                    a3.toggleFour.setBackgroundDrawable(
                            a3.getDrawable(R.drawable.tg_cross)
                    );
                    a3.setLayerAlpha(R.id.clr, 255);

                    a3.packetValue11 = (byte) '1';
                    PlaycomputerRemoteModeActivity.restorePanels(a3);

                    new Handler().postDelayed(
                            new DelayedToggleRunnable(this, 14), 400);

                } else {

                    if (a3.isUpdatingFromCode) {
                        a3.toggleFour.setBackgroundDrawable(
                                a3.getDrawable(R.drawable.tick)
                        );
                        a3.setLayerAlpha(R.id.clr, 0);
                    } else {
                        a3.toggleFour.setBackgroundDrawable(
                                a3.getDrawable(R.drawable.tick)
                        );
                        a3.setLayerAlpha(R.id.clr, 0);

                        a3.packetValue11 = (byte) '0';
                        PlaycomputerRemoteModeActivity.sendState(a3);
                    }
                }
                break;
            }
        }
    }
}
