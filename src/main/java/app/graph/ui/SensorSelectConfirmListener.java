/*
 * Handles the confirm and back taps of a Sensor_Select screen that has fourteen toggle buttons.
 * Both modes first copy each toggle's checked state into the shared toggleStates map under keys 0
 * to 13. They then start the next or the previous activity with that map and a graph-type extra,
 * and finish the current one. The lineGraphKey and barGraphKey strings, not the mode, choose the
 * extra, and the line graph wins when both keys match.
 */
package app.graph.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;
import com.quavovex.bisoftsuite.fragments.Data.OpeningScreen;
import com.quavovex.bisoftsuite.fragments.Data.Sensor_Select;

import java.util.HashMap;
import java.util.Objects;

/**
 * Click handler for the sensor selection screen:
 *   - mode 0: collect all toggle states, validate at least one is on, and start AnalogAndDigitalSelect
 *   - any other mode: collect all toggle states and go back to OpeningScreen
 */
public final class SensorSelectConfirmListener implements View.OnClickListener {

    /**
     * Compared with Objects.equals, so a null key is accepted and matches nothing.
     */
    public final String barGraphKey;
    public final String lineGraphKey;
    public final int mode;
    public final Sensor_Select sensorSelect;
    /**
     * The caller's map is written in place, so after any click the caller sees the saved toggle
     * states.
     */
    public final HashMap<Integer, Boolean> toggleStates;
    /**
     * Must hold at least 14 buttons; indexes 0 to 13 are read, and a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final ToggleButton[] toggleButtons;

    public SensorSelectConfirmListener(Sensor_Select sensorSelect, HashMap<Integer, Boolean> toggleStates,
                                        ToggleButton[] toggleButtons, String lineGraphKey, String barGraphKey, int mode) {
        this.mode = mode;
        this.sensorSelect = sensorSelect;
        this.toggleStates = toggleStates;
        this.toggleButtons = toggleButtons;
        this.lineGraphKey = lineGraphKey;
        this.barGraphKey = barGraphKey;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                HashMap<Integer, Boolean> states = this.toggleStates;
                ToggleButton[] buttons = this.toggleButtons;

                // Record each toggle's current state
                for (int i = 0; i < 14; i++) {
                    // Keys are the Integers 0 to 13 and existing entries are overwritten, so the
                    // map reflects the states at the latest click.
                    states.put(i, Boolean.valueOf(buttons[i].isChecked()));
                    Log.d("sensor32", "onCreate: " + states.get(Integer.valueOf(i)));
                }

                // True when at least one of the fourteen toggles is checked.
                boolean anyChecked = (buttons[0].isChecked() || buttons[1].isChecked()
                        || buttons[2].isChecked() || buttons[3].isChecked()
                        || buttons[4].isChecked() || buttons[5].isChecked()
                        || buttons[6].isChecked() || buttons[7].isChecked()
                        || buttons[8].isChecked() || buttons[9].isChecked()
                        || buttons[10].isChecked() || buttons[11].isChecked()
                        || buttons[12].isChecked() || buttons[13].isChecked());

                Sensor_Select activity = this.sensorSelect;
                if (!anyChecked) {
                    // With nothing checked, only a short toast appears (duration 0 is
                    // Toast.LENGTH_SHORT) and the screen stays open.
                    Toast.makeText(activity, "Atleast select one sensor", 0).show();
                } else if (!Objects.equals(this.lineGraphKey, "lineGraph")) {
                    if (Objects.equals(this.barGraphKey, "barGraph")) {
                        Intent intent = new Intent(activity.getApplicationContext(), AnalogAndDigitalSelect.class);
                        // The HashMap is attached as a Serializable extra.
                        intent.putExtra("toggleStates", states);
                        intent.putExtra("barGraph", "barGraph");
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    Intent intent = new Intent(activity.getApplicationContext(), AnalogAndDigitalSelect.class);
                    intent.putExtra("toggleStates", states);
                    intent.putExtra("lineGraph", "lineGraph");
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }

            default: {
                HashMap<Integer, Boolean> states = this.toggleStates;
                ToggleButton[] buttons = this.toggleButtons;

                for (int i = 0; i < 14; i++) {
                    states.put(i, Boolean.valueOf(buttons[i].isChecked()));
                    Log.d("sensor32", "onCreate: " + states.get(Integer.valueOf(i)));
                }

                Sensor_Select activity = this.sensorSelect;
                // Back mode skips the any-checked test, so states are saved even when every toggle
                // is off; if neither key matches, no activity starts.
                if (Objects.equals(this.lineGraphKey, "lineGraph")) {
                    Intent intent = new Intent(activity, OpeningScreen.class);
                    intent.putExtra("toggleStates", states);
                    intent.putExtra("lineGraph", "lineGraph");
                    activity.startActivity(intent);
                    activity.finish();
                } else if (Objects.equals(this.barGraphKey, "barGraph")) {
                    Intent intent = new Intent(activity, OpeningScreen.class);
                    intent.putExtra("toggleStates", states);
                    intent.putExtra("barGraph", "barGraph");
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
        }
    }
}
