/*
 * Builds the M3/M4 port panel. It inflates the layout, wires the L3 and L4 switches to
 * L3L4ModeClickListener, and sets the M3 and M4 switches from column 0 of rows 14 and 15 of
 * BaseActivity.portStates. A row holding 0 stores false under its "BTN IO OP" key in
 * AppState.buttonStates and greys out the switch. Any other value runs activateMode, which sets
 * column 1 of that row to 1, stores true and checks the switch. Both paths leave the M switch
 * disabled, so it cannot be toggled here.
 */
package app.ioconfig;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public class M3M4ConfigFragment extends m_2 {
    public Switch m3Switch;
    public Switch m4Switch;
    /**
     * Static fields, so every onViewCreated call replaces them with the newest view's switches.
     */
    public static Switch l3;
    public static Switch l4;

    public M3M4ConfigFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // The false argument keeps the inflater from attaching the view to container.
        return inflater.inflate(R.layout.m3m4_config_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackground((Drawable)null);
        this.m3Switch = (Switch)view.findViewById(R.id.m3_switch);
        this.m4Switch = (Switch)view.findViewById(R.id.m4_switch);
        Switch m3 = (Switch)view.findViewById(R.id.m3_switch);
        Switch m4 = (Switch)view.findViewById(R.id.m4_switch);
        LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.io_12_34_int_ext_switch_layout);
        l3 = (Switch)view.findViewById(R.id.int_ext_l3_switch);
        l4 = (Switch)view.findViewById(R.id.int_ext_l4_switch);

        // Mode 0 routes taps to the row 14 (L3) checks and mode 1 to row 15 (L4).
        l3.setOnClickListener(new L3L4ModeClickListener(this,0));
        l4.setOnClickListener(new L3L4ModeClickListener(this,1));

        // Rows 14 and 15 drive M3 and M4; column 0 here is the same value L3L4ModeClickListener
        // reads.
        if (BaseActivity.portStates[14][0] == 0) {
            AppState.buttonStates.put("BTN IO OP M3", false);
            this.disableSwitch(this.m3Switch);
        }

        if (BaseActivity.portStates[15][0] == 0) {
            AppState.buttonStates.put("BTN IO OP M4", false);
            this.disableSwitch(this.m4Switch);
        }

        // This is the negation of the == 0 check above, so each M switch takes exactly one of the
        // two paths.
        if (BaseActivity.portStates[14][0] != 0) {
            this.activateMode(m3, 14);
        }

        if (BaseActivity.portStates[15][0] != 0) {
            this.activateMode(m4, 15);
        }
    }

    /**
     * Applies the grey color and the disabled track and thumb, then turns off input; the null
     * theme asks Resources for unthemed values.
     */
    public final void disableSwitch(Switch sw) {
        sw.setTextColor(this.getResources().getColor(R.color.gray765, (Resources.Theme)null));
        sw.setTrackDrawable(this.getResources().getDrawable(R.drawable.track_disabled, (Resources.Theme)null));
        sw.setThumbDrawable(this.getResources().getDrawable(R.drawable.thumb_disabled, (Resources.Theme)null));
        sw.setEnabled(false);
    }

    /**
     * Example: activateMode(m3, 14) sets portStates[14][1] to 1 and "BTN IO OP M3" to true. Any
     * index other than 14 or 15 still sets column 1 and checks the switch, but stores no button
     * state.
     */
    public final void activateMode(Switch sw, int signalIndex) {
        (BaseActivity.portStates[signalIndex])[1] = 1;
        if (signalIndex == 14) {
            AppState.buttonStates.put("BTN IO OP M3", true);
        }

        if (signalIndex == 15) {
            AppState.buttonStates.put("BTN IO OP M4", true);
        }

        // The switch is left checked but disabled, so it shows as on and cannot be turned off.
        sw.setChecked(true);
        sw.setEnabled(false);
    }
}
