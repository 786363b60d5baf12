/*
 * Turns a row selection into a change on the screen that kind names. Some kinds store the selected
 * position or text in the target, one also writes it to shared preferences, some post follow-up
 * work to the UI thread, and the graph kind may leave the current fragment. A target of the wrong
 * type for its kind throws ClassCastException.
 */
package app.calnelix.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.appmode.ui.DetectionActivity2;
import app.graph.ui.BarGraphFragment2;
import app.state.AppState;

import com.quavovex.bisoftsuite.activity.QuavovexSelectionActivity;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;
import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.MultiTaskRunnable;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.AccountSetting;

/**
 * One item-selected listener for many screens; kind picks the screen, and target must be of the
 * type that kind casts to. 0 the language dialog of CalneLixActivity, 1 the language spinner of
 * AccountSetting, 2 the board cover flow of QuavovexSelectionActivity, 3 the component cover flow of
 * AccessoriesFragment, 4 and 5 the condition and
 * mode spinners of the flow editors (they read the selection when the next reading comes), 6, 8
 * and 11 the mode spinners of the detection and live preview screens, 7 the graph type spinner.
 */
public final class ItemSelectListener implements AdapterView.OnItemSelectedListener {

    public final Object target;
    public final int kind;

    public ItemSelectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                // Saved only when the dialog's OK is pressed.
                ((CalneLixActivity) target).pendingSelection = parent.getItemAtPosition(position).toString();
                break;
            case 1: {
                AccountSetting activity = (AccountSetting) target;
                activity.selectedLanguage = parent.getItemAtPosition(position).toString();
                // The language is kept in memory and also saved under selectedLanguage in MyPrefs;
                // apply writes it to disk in the background.
                activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                        .putString("selectedLanguage", activity.selectedLanguage).apply();
                break;
            }
            case 2: {
                QuavovexSelectionActivity activity = (QuavovexSelectionActivity) target;
                // Only the index is stored; the cover flow itself is not changed here.
                activity.selectedIndex = position;
                break;
            }
            case 3:
                // The component list's title reads the selected place from counter.
                ((AccessoriesFragment) target).counter = position;
                break;
            case 6:
                ((Activity) target).runOnUiThread(new androidx.activity.KindRunnable(this, 24));
                break;
            case 7: {
                // stepCount 1 is the first graph type, 2 the second. Picking the other graph goes
                // back to the graph menu (GraphSelectFragment), which opens the graph stepCount names.
                AppState.stepCount = position + 1;
                // For example, on a BarGraphFragment2, position 1 keeps the fragment and position
                // 0 pops it; any other fragment stays for position 0 and pops for position 1.
                boolean shown = target instanceof BarGraphFragment2 ? position == 1 : position == 0;
                if (!shown) {
                    ((Fragment) target).requireActivity().getSupportFragmentManager().popBackStack();
                }
                break;
            }
            case 8:
                ((DetectionActivity2) target).runOnUiThread(new DispatchRunnable(this, 20));
                break;
            case 11:
                ((LivePreviewActivity) target).runOnUiThread(new MultiTaskRunnable(this, 19));
                break;
            // Kinds 4 and 5, and any other kind without a case, make no change on selection.
            default:
                break;
        }
    }

    /**
     * Clearing the selection leaves every stored value as it was.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
