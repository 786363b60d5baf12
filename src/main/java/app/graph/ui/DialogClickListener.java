/*
 * Handles clicks on the bar graph fragment's controls, and kind chooses the action. Kind 0
 * dismisses the open dialog, 1 shows the data dialog, 2 toggles between selecting every sensor row
 * and selecting only the first, 3 builds and shows the full-screen time picker, and any other kind
 * opens the graph type spinner. Selection state lives in the fragment's paused flag and
 * selectedIndices, and each row view carries its sensor key as an Integer tag. The time picker
 * reads and writes the fragment's one-element hour, minute, second and millisecond holders, and
 * its close cross reuses this class with kind 0.
 */
package app.graph.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavovex.bisoftsuite.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BarGraphFragment2 owner;

    public DialogClickListener(BarGraphFragment2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                // Kind 0 relies on case 3 having already created fragment.dialog.
                owner.dialog.dismiss();
                return;
            }
            case 1: {
                SensorGraphFragment.showDataDialog(owner.Y());
                return;
            }
            case 2: {
                BarGraphFragment2 sgf = owner;
                // paused true means every row is selected, and clicking narrows the selection to
                // the first row. If the list has no rows, selectedIndices is left as it was.
                if (sgf.paused) {
                    sgf.paused = false;
                    sgf.selectAllIcon.setImageResource(R.drawable.download_enabled);
                    if (sgf.sensorListLayout.getChildCount() > 0) {
                        View firstChild = sgf.sensorListLayout.getChildAt(0);
                        // Row tags must be Integer values, or this cast throws ClassCastException.
                        Integer firstKey = (Integer) firstChild.getTag();
                        sgf.selectedIndices.clear();
                        sgf.selectedIndices.add(firstKey);
                        for (int i = 0; i < sgf.sensorListLayout.getChildCount(); i++) {
                            View child = sgf.sensorListLayout.getChildAt(i);
                            LinearLayout layout = child.findViewById(R.id.layout);
                            ImageView icon = child.findViewById(R.id.icon);
                            // Row 0 gets the selected background and the disabled download icon,
                            // and every other row is shown as unselected.
                            if (i == 0) {
                                layout.setBackgroundResource(R.drawable.sensor_item_selected_bg);
                                icon.setBackgroundResource(R.drawable.download_disabled);
                            } else {
                                layout.setBackgroundResource(R.drawable.sensor_item_unselected_bg);
                                icon.setBackgroundResource(R.drawable.download_enabled);
                            }
                        }
                    }
                } else {
                    // Every row's key is added on top of what selectedIndices already holds,
                    // without clearing it first.
                    sgf.paused = true;
                    sgf.selectAllIcon.setImageResource(R.drawable.download_disabled);
                    for (int i = 0; i < sgf.sensorListLayout.getChildCount(); i++) {
                        View child = sgf.sensorListLayout.getChildAt(i);
                        LinearLayout layout = child.findViewById(R.id.layout);
                        ImageView icon = child.findViewById(R.id.icon);
                        layout.setBackgroundResource(R.drawable.sensor_item_selected_bg);
                        icon.setBackgroundResource(R.drawable.download_disabled);
                        Integer key = (Integer) child.getTag();
                        sgf.selectedIndices.add(key);
                    }
                }
                return;
            }
            case 3: {
                BarGraphFragment2 fragment = owner;
                // A new dialog is built on each click and replaces the previous reference in
                // fragment.dialog.
                Context context = fragment.l();
                fragment.dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                fragment.dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                fragment.dialog.setContentView(R.layout.onbluetooth_dialog);
                Window window = fragment.dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                ImageView cross = fragment.dialog.findViewById(R.id.cross);
                NumberPicker npHour = fragment.dialog.findViewById(R.id.numberpickerhour);
                NumberPicker npMinute = fragment.dialog.findViewById(R.id.numberpickerminute);
                NumberPicker npSecond = fragment.dialog.findViewById(R.id.numberpickersecond);
                NumberPicker npMilli = fragment.dialog.findViewById(R.id.numberpickermillisecond);
                // The pickers cover hours 0 to 23, minutes and seconds 0 to 59, and milliseconds
                // up to 999. Each picker starts from its holder's current value and reports
                // changes through TimePickerValueListener with kinds 0 to 3 in that order.
                npHour.setMinValue(0);
                npHour.setMaxValue(23);
                npHour.setValue(fragment.hourHolder[0]);
                npHour.setOnValueChangedListener(new TimePickerValueListener(fragment, 0));
                npMinute.setMinValue(0);
                npMinute.setMaxValue(59);
                npMinute.setValue(fragment.minuteHolder[0]);
                npMinute.setOnValueChangedListener(new TimePickerValueListener(fragment, 1));
                npSecond.setMinValue(0);
                npSecond.setMaxValue(59);
                npSecond.setValue(fragment.secondHolder[0]);
                npSecond.setOnValueChangedListener(new TimePickerValueListener(fragment, 2));
                npMilli.setMaxValue(999);
                npMilli.setValue(fragment.milliHolder[0]);
                npMilli.setOnValueChangedListener(new TimePickerValueListener(fragment, 3));
                cross.setOnClickListener(new DialogClickListener(fragment, 0));
                // The translucent window is centred and stretched to fill the screen before it is
                // shown.
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                fragment.dialog.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                fragment.dialog.show();
                return;
            }
            default: {
                // Any other kind opens the spinner's dropdown as if the spinner had been tapped.
                owner.graphTypeSpinner.performClick();
                return;
            }
        }
    }
}
