/*
 * Click handler that holds six untyped references whose meaning depends on kind. Kind 0 swaps the
 * state of two Playcomputer buttons and starts animations. Kind 1 checks a file name and saves a
 * program on a new thread. Any other kind opens a numeric keypad popup for an output port. Each
 * branch casts the fields to the types it needs, so the constructor arguments must be built for
 * the same kind.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovex.bisoftsuite.activity.PlaycomputerRemoteModeActivity;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.OutputBlock;
import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;
import com.quavovex.bisoftsuite.fragments.ProgramSaveTask;

import app.playmode.ui.DelayedTask;
import app.popup.KeypadPopup;
import export.ExportTarget;

public final class MultiActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object viewB;
    public final Object viewC;
    public final Object params;
    public final Object params2;
    public final Object layout;
    public final int kind;


    /**
     * The parameter names fit the keypad kind. For kind 1 the arguments are the fragment, the name
     * EditText, the Dialog, a String, an ExportTarget and a byte array, in that order.
     */
    public MultiActionClickListener(Object portConfigFragment, Object seekBar, Object connection, Object seekBarTextLayout, Object outputBlock, Object keypadPopup, int i) {
        kind = i;
        target = portConfigFragment;
        viewB = seekBar;
        viewC = connection;
        params = seekBarTextLayout;
        params2 = outputBlock;
        layout = keypadPopup;
    }


    @Override
    public final void onClick(View view) {
        Object params = this.params;
        Object layout = this.layout;
        Object params2 = this.params2;
        Object viewB = this.viewB;
        Object viewC = this.viewC;
        Object target = this.target;

        switch (kind) {
            case 0: {
                int fontScale = PlaycomputerRemoteModeActivity.fontScale;
                PlaycomputerRemoteModeActivity activity = (PlaycomputerRemoteModeActivity) target;
                activity.getClass();
                // new Handler() binds to the calling thread's looper, so DelayedTask kind 17 runs
                // 300 ms later while the button changes below happen at once.
                new Handler().postDelayed(new DelayedTask(17), 300L);
                ((Button) viewB).setClickable(true);
                ((Button) viewC).setClickable(false);
                ((Button) viewB).setBackgroundResource(2131232037);
                ((Button) viewB).setLayoutParams((RelativeLayout.LayoutParams) params);
                ((Button) viewC).setBackgroundResource(2131231291);
                ((Button) viewC).setLayoutParams((RelativeLayout.LayoutParams) params2);


                RelativeLayout layoutView = (RelativeLayout) layout;
                // The slide animation and the step runnable are posted to the views' queues
                // instead of running inline.
                layoutView.post(new SlideAnimationRunnable2(activity, layoutView, 1));
                activity.bottomPanel.post(new PlaycomputerStepRunnable(activity, 3));
                break;
            }
            case 1: {
                PortSettingsFragment fragment = ((PortSettingsFragment) target);
                // Save controls are disabled and dimmed to half alpha during the check. They are
                // restored here only for an empty name; on the save path they stay disabled while
                // the fragment is handed to ProgramSaveTask.
                fragment.bottomBar.setVisibility(View.VISIBLE);
                fragment.leftButton.setEnabled(false);
                fragment.leftButton.setAlpha(0.5F);
                fragment.actionImage.setEnabled(false);
                fragment.actionImage.setAlpha(0.5F);
                // The name is trimmed, so a name of only spaces is rejected like an empty field.
                String settingname = ((EditText) viewB).getText().toString().trim();
                if (settingname.isEmpty()) {
                    Toast.makeText(fragment.Z(), "File name cannot be empty.", 0).show();
                    fragment.bottomBar.setVisibility(View.GONE);
                    fragment.leftButton.setEnabled(true);
                    fragment.leftButton.setAlpha(1.0F);
                    fragment.actionImage.setEnabled(true);
                    fragment.actionImage.setAlpha(1.0F);
                }
                else {
                    ((Dialog) viewC).dismiss();

                    ProgramSaveTask saveTask = new ProgramSaveTask(fragment, (String) params, settingname,
                            (ExportTarget) params2, (byte[]) layout);
                    // The save runs on a new thread, so the click handler returns at once.
                    new Thread(saveTask).start();
                }
                break;
            }
            default: {
                PortSettingsFragment fragment = (PortSettingsFragment) target;
                OutputBlock outputBlock = (OutputBlock) viewB;
                Connection connectionVar = (Connection) viewC;
                // The connection's port type is mapped to an index, which selects the enable flag
                // in the output block.
                int portType = fragment.componentMapper.portIndexOf(connectionVar.getPortType());
                if (outputBlock.getcomp_enable_status_bool(portType)) {
                    // The keypad gets the seek bar's maximum, the seek bar itself, the current
                    // text of the layout TextView and the port type's name.
                    PopupWindow keypadPopup = new KeypadPopup(fragment.q(), (TextView) params, ((SeekBar) params2).getMax(), ((SeekBar) params2), ((TextView) layout).getText().toString(), connectionVar.getPortType().toString());
                    if (fragment.active) {
                        // The popup is placed 300 px left of the clicked view's left edge and 20
                        // px below its bottom, inside the window of the params view.
                        keypadPopup.showAtLocation((View) params, 0, view.getLeft() - 300, view.getBottom() + 20);
                    }
                }
            }
        }
    }
}
