/*
 * Shows a single port-settings panel when device 1 is selected, adding PortSettingsFragment into
 * the panel's container. It makes the panel visible only when ports 2 and 3 are both configured as
 * 1.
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

public class SinglePanelFragment extends m_2 {

    public LinearLayout singlePanel;


    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_single_panel, container, false);
        return view;
    }

    @Override
    public final void Q(View view, Bundle savedInstanceState) {


        singlePanel=view.findViewById(R.id.layout_single_panel);

        // Any other device value adds no child and leaves the panel's visibility as the layout
        // sets it.
        if (BaseActivity.selectedDevice==1) {
            z_2 fragmentManager = this.f1_3;
            a_2 ffragment = new a_2(fragmentManager);
            PortSettingsFragment portSettingsFragment = new PortSettingsFragment();
            ffragment.g(R.id.layout_single_panel_container,portSettingsFragment,"fragment",1);
            ffragment.e(false);
            int[][] portConfig = BaseActivity.portConfig;
            // Both column 3 values of rows 2 and 3 must equal 1; for example 1 and 0 keep the
            // panel at its layout-defined visibility.
            if(portConfig[2][3]==1 && portConfig[3][3]==1)
                singlePanel.setVisibility(View.VISIBLE);
        }

    }


}
