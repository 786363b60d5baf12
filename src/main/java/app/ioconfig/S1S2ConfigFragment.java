/*
 * Sets up the S1/S2 port panel the way the M panels are set up, but for rows 16 and 17 of
 * BaseActivity.portStates, with view, color and drawable resources referenced by numeric id. The
 * two mode switches get S1S2ModeClickListener instances with modes 0 and 1. Column 0 of each row
 * picks one branch. A 0 stores false under the "BTN IO OP S1" or "S2" key and greys out the
 * switch. Any other value runs activateMode, which sets column 1 to 1, stores true and checks the
 * switch. Both branches leave the S switch disabled.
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

public class S1S2ConfigFragment extends m_2 {
    /**
     * Static, so each onViewCreated call replaces these with the newest view's switches.
     */
    public static Switch s1ModeSwitch;
    public static Switch s2ModeSwitch;
    public Switch s1Switch;
    public Switch s2Switch;

    public S1S2ConfigFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.s1s2_config_fragment_layout, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.setBackground((Drawable)null);
        // The same ids are looked up again into the locals s1 and s2, so each field and its local
        // refer to one switch.
        this.s1Switch = (Switch)view.findViewById(2131363506);
        this.s2Switch = (Switch)view.findViewById(2131363507);
        Switch s1 = (Switch)view.findViewById(2131363506);
        Switch s2 = (Switch)view.findViewById(2131363507);
        LinearLayout S1_S2Layout = (LinearLayout)view.findViewById(2131362857);
        s1ModeSwitch = (Switch)view.findViewById(2131362737);
        s2ModeSwitch = (Switch)view.findViewById(2131362738);
        // Mode 0 routes taps to the row 16 (S1) checks and mode 1 to row 17 (S2).
        s1ModeSwitch.setOnClickListener(new S1S2ModeClickListener(this, 0));
        s2ModeSwitch.setOnClickListener(new S1S2ModeClickListener(this, 1));
        // An if/else here has the same outcome as the separate == 0 and != 0 tests in the M
        // panels.
        if (BaseActivity.portStates[16][0] == 0) {
            AppState.buttonStates.put("BTN IO OP S1", false);
            this.disableSwitch(this.s1Switch);
        } else {
            this.activateMode(s1, 16);
        }

        if (BaseActivity.portStates[17][0] == 0) {
            AppState.buttonStates.put("BTN IO OP S2", false);
            this.disableSwitch(this.s2Switch);
        } else {
            this.activateMode(s2, 17);
        }
    }

    /**
     * Sets the grey color, track and thumb before disabling the switch; the null theme resolves
     * the resources without a theme.
     */
    public final void disableSwitch(Switch sw) {
        sw.setTextColor(this.getResources().getColor(2131099711, (Resources.Theme)null));
        sw.setTrackDrawable(this.getResources().getDrawable(2131231453, (Resources.Theme)null));
        sw.setThumbDrawable(this.getResources().getDrawable(2131231451, (Resources.Theme)null));
        sw.setEnabled(false);
    }

    /**
     * Example: activateMode(s1, 16) sets portStates[16][1] to 1 and "BTN IO OP S1" to true. Other
     * indexes set column 1 and check the switch without writing a button state.
     */
    public final void activateMode(Switch sw, int signalIndex) {
        (BaseActivity.portStates[signalIndex])[1] = 1;
        if (signalIndex == 16) {
            AppState.buttonStates.put("BTN IO OP S1", true);
        }

        if (signalIndex == 17) {
            AppState.buttonStates.put("BTN IO OP S2", true);
        }

        // Left checked but disabled, so the switch reads as on and cannot be turned off.
        sw.setChecked(true);
        sw.setEnabled(false);
    }
}
