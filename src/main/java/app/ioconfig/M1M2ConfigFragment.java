/*
 * Builds the M1/M2 port panel. It inflates the layout, wires the L1 and L2 switches to
 * L1L2ModeClickListener, and sets the M1 and M2 switches from column 0 of rows 12 and 13 of
 * BaseActivity.portStates. A row holding 0 stores false under its "BTN IO OP" key in
 * AppState.buttonStates and greys out the switch. Any other value goes through activateMode, which
 * marks column 1 of that row, stores true and checks the switch. Either way the M switch ends up
 * disabled, so it cannot be toggled from this panel.
 */
package app.ioconfig;

import android.content.res.Resources;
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

public class M1M2ConfigFragment extends m_2 {
    public Switch m1Switch;
    public Switch m2Switch;
    /**
     * Static, so each onViewCreated call overwrites it with the switch from the most recently
     * created view.
     */
    public static Switch l1;

    public static Switch l2;

    public M1M2ConfigFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        // Passing false inflates the layout without attaching it to container.
        View view = inflater.inflate(R.layout.m1m2_config_fragment_layout, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackground(null);
        this.m1Switch = (Switch) view.findViewById(R.id.m1_switch);
        this.m2Switch = (Switch) view.findViewById(R.id.m2_switch);
        Switch m1 = (Switch) view.findViewById(R.id.m1_switch);
        Switch m2 = (Switch) view.findViewById(R.id.m2_switch);
        LinearLayout L1l2Layout = (LinearLayout)view.findViewById(R.id.io_l1_l2_int_ext_switch_layout);
        l1 = (Switch) view.findViewById(R.id.int_ext_l1_switch);
        l2 = (Switch) view.findViewById(R.id.int_ext_l2_switch);

        // Mode 0 makes the listener read row 12 (L1) and mode 1 row 13 (L2).
        l1.setOnClickListener(new L1L2ModeClickListener(this,0));
        l2.setOnClickListener(new L1L2ModeClickListener(this,1));

        // Rows 12 and 13 drive M1 and M2; their column 0 is the same value the L1/L2 listener
        // reads to pick its toast.
        if (BaseActivity.portStates[12][0] == 0) {
            AppState.buttonStates.put("BTN IO OP M1", false);
            this.disableSwitch(m1Switch);
        }

        if (BaseActivity.portStates[13][0] == 0) {
            AppState.buttonStates.put("BTN IO OP M2", false);
            this.disableSwitch(m2Switch);
        }

        // This test is the exact complement of the == 0 test above, so each switch gets exactly
        // one of disableSwitch or activateMode.
        if (BaseActivity.portStates[12][0] != 0) {
            this.activateMode(m1, 12);
        }

        if (BaseActivity.portStates[13][0] != 0) {
            this.activateMode(m2, 13);
        }
    }

    /**
     * Sets the grey text color and the disabled track and thumb drawables, then disables input;
     * the null theme resolves the resources without a theme.
     */
    public final void disableSwitch(Switch sw) {
        sw.setTextColor(this.getResources().getColor(R.color.gray765, (Resources.Theme)null));
        sw.setTrackDrawable(this.getResources().getDrawable(R.drawable.track_disabled, (Resources.Theme)null));
        sw.setThumbDrawable(this.getResources().getDrawable(R.drawable.thumb_disabled, (Resources.Theme)null));
        sw.setEnabled(false);
    }

    /**
     * Example: activateMode(m2, 13) sets portStates[13][1] to 1 and "BTN IO OP M2" to true. An
     * index other than 12 or 13 still sets column 1 and checks the switch, but writes no button
     * state.
     */
    public final void activateMode(Switch sw, int signalIndex) {
        (BaseActivity.portStates[signalIndex])[1] = 1;
        if (signalIndex == 12) {
            AppState.buttonStates.put("BTN IO OP M1", true);
        }

        if (signalIndex == 13) {
            AppState.buttonStates.put("BTN IO OP M2", true);
        }

        // Checked and then disabled, so the switch shows as on but cannot be turned off.
        sw.setChecked(true);
        sw.setEnabled(false);
    }
}
