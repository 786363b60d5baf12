/*
 * Shows a two-panel servo layout whose child fragments depend on BaseActivity.selectedDevice.
 * Device 1 places PortSettingsFragment2 with ComponentContainerFragment. Device 3 places
 * PortSettingsFragment2 with ServoPortFragment. Any other device adds nothing. After adding, the
 * panel becomes visible only when allSlotsReady finds the port configuration complete. Otherwise
 * it keeps the visibility set in the layout.
 */
package app.servo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.z_2;


import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

public class DualPanelFragment extends m_2 {

    public LinearLayout dualPanel;

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        // Passing false inflates against the container for layout parameters without attaching,
        // leaving the returned view for the caller to attach.
        View view = inflater.inflate(R.layout.fragment_dual_panel, container, false);
        return view;
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {
        dualPanel = view.findViewById(R.id.layout_dual);

        // The device 1 and device 3 blocks never both run because selectedDevice has one value, so
        // only one pair of children is added.
        if (BaseActivity.selectedDevice==1) {

            z_2 fragmentManager = this.f1_3;
            a_2 ffragment = new a_2(fragmentManager);
            PortSettingsFragment2 portSettingsFragment2 = new PortSettingsFragment2();
            ComponentContainerFragment componentContainerFragment = new ComponentContainerFragment();

            // Both children share the tag "fragment" and the same container.
            ffragment.g(R.id.layout_dual_container,portSettingsFragment2,"fragment",1);
            ffragment.g(R.id.layout_dual_container,componentContainerFragment,"fragment",1);
            ffragment.e(false);
            // The view stays at its layout-defined visibility when the check fails; nothing here
            // hides it.
            if(allSlotsReady(3,2))
                dualPanel.setVisibility(View.VISIBLE);
        }

        if (BaseActivity.selectedDevice==3) {

            z_2 fragmentManager = this.f1_3;
            a_2 ffragment = new a_2(fragmentManager);
            PortSettingsFragment2 portSettingsFragment2 = new PortSettingsFragment2();
            ServoPortFragment servoPortFragment_1 = new ServoPortFragment();

            ffragment.g(R.id.layout_dual_container,portSettingsFragment2,"fragment",1);
            ffragment.g(R.id.layout_dual_container,servoPortFragment_1,"fragment",1);
            ffragment.e(false);
            if(allSlotsReady(3,2))
                dualPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when column 3 of rows 4 through 7 all hold 2; for example rows 4 to 7
     * holding 2, 2, 2, 1 give false.
     */
    public final Boolean allSlotsReady(int type,int portNo){
        int[][] portConfig = BaseActivity.portConfig;
        if(portConfig[4][3]== 2 && portConfig[5][3]== 2 && portConfig[6][3]== 2&& portConfig[7][3]== 2)
            return true;
        return false;
    }

}
