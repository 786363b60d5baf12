/*
 * Turns a four-field delay entry into one millisecond total and, when the total is non-zero, swaps
 * a graph-selection fragment into a container with that total in its arguments. One listener class
 * serves two screens: mode 0 reads from app.sensor.PortInputFragment and shows
 * app.sensor.GraphSelectFragment, and any other mode uses the app.graph.ui versions of both. Each
 * click also writes the parsed parts into caller-supplied one-element arrays and adds keys to the
 * shared args bundle before it becomes the target's arguments.
 */
package app.sensor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class DelayClickListener implements View.OnClickListener {
    /**
     * One-element holder whose index 0 receives the parsed hours on each click, so the code that
     * passed the array in can read the last value entered.
     */
    public final int[] hours;
    /**
     * 0 selects the app.sensor host and target classes; every other value selects the app.graph.ui
     * ones.
     */
    public final int mode;
    public final int containerId;
    /**
     * Stored under key "0.1" in args, where app.sensor.GraphSelectFragment reads it back.
     */
    public final String extraValue;
    /**
     * The listener changes this bundle itself on every non-zero click, so it must already hold the
     * other keys the target reads, such as "fragmentLayoutid".
     */
    public final Bundle args;
    public final int[] minutes;
    public final int[] seconds;
    public final int[] millis;
    public final Fragment target;
    public final Fragment host;

    public DelayClickListener(Fragment host, int[] hours, int[] minutes, int[] seconds, int[] millis,
                              Bundle bundle, String extraValue, Fragment target, int containerId,
                              int mode) {
        this.mode = mode;
        this.host = host;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.millis = millis;
        this.args = bundle;
        this.extraValue = extraValue;
        this.target = target;
        this.containerId = containerId;
    }

    private static int parseField(EditText field) {
        String text = field.getText().toString();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    @Override
    public final void onClick(View view) {
        Fragment targetFragment;
        switch (this.mode) {
            case 0: {
                PortInputFragment portInputFragment = (PortInputFragment)
                        this.host;
                EditText[] editTexts = portInputFragment.editTexts;
                // The fields are hours, minutes, seconds and milliseconds in that order. A blank
                // field counts as zero; any other content must be digits, or parseInt throws.
                int value0 = parseField(editTexts[0]);
                this.hours[0] = value0;
                int value1 = parseField(editTexts[1]);
                this.minutes[0] = value1;
                int value2 = parseField(editTexts[2]);
                this.seconds[0] = value2;
                int value3 = parseField(editTexts[3]);
                this.millis[0] = value3;
                // Example: 0 h, 1 m, 30 s and 250 ms give 90 seconds, then 90 * 1000 + 250 = 90250
                // ms. This is int arithmetic, so totals past Integer.MAX_VALUE (about 596 hours)
                // wrap around.
                int delaySeconds = this.hours[0] * 3600 + this.minutes[0] * 60 + this.seconds[0];
                int delayMillis = delaySeconds * 1000 + value3;
                // A zero total, including all four fields blank, only shows a short toast and
                // leaves args untouched.
                if (delayMillis != 0) {
                    Bundle bundle = this.args;
                    bundle.putInt("totalMilli", delayMillis);
                    FragmentManager fragmentManager = portInputFragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    bundle.putString("0.1", this.extraValue);
                    targetFragment = (GraphSelectFragment) this.target;
                    targetFragment.setArguments(bundle);
                    // Putting the replace on the back stack lets Back return to the delay screen;
                    // commit schedules the transaction rather than running it at once.
                    ft.replace(this.containerId, targetFragment, null);
                    ft.addToBackStack(null);
                    ft.commit();
                } else {
                    Toast.makeText(portInputFragment.getActivity(), "please enter the delay", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Same steps as mode 0, but the host must be the app.graph.ui PortInputFragment
                // and the target the app.graph.ui GraphSelectFragment, or the casts fail.
                app.graph.ui.PortInputFragment portInputFragment2 = (app.graph.ui.PortInputFragment)
                        this.host;
                EditText[] editTexts2 = portInputFragment2.fourEditTexts;
                int h = parseField(editTexts2[0]);
                this.hours[0] = h;
                int m = parseField(editTexts2[1]);
                this.minutes[0] = m;
                int s = parseField(editTexts2[2]);
                this.seconds[0] = s;
                int ms = parseField(editTexts2[3]);
                this.millis[0] = ms;
                int totalSecs = this.hours[0] * 3600 + this.minutes[0] * 60 + this.seconds[0];
                int totalMs = totalSecs * 1000 + ms;
                if (totalMs != 0) {
                    Bundle graphBundle = this.args;
                    graphBundle.putInt("totalMilli", totalMs);
                    graphBundle.putString("0.1", this.extraValue);
                    FragmentManager fm = portInputFragment2.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    targetFragment = (app.graph.ui.GraphSelectFragment) this.target;
                    targetFragment.setArguments(graphBundle);
                    transaction.replace(this.containerId, targetFragment, null);
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    Toast.makeText(portInputFragment2.getActivity(),
                            "please enter the delay", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
