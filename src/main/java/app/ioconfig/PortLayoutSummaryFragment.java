/*
 * When BaseActivity.modeFlag is 1, it adds an AdditionalComponentsFragment into the summary parent
 * container and sets the summary layouts from rows 2 and 3 of BaseActivity.portStates. If both
 * rows hold 1 in column 3 and 1 in column 0, the first layout is shown and the port summary layout
 * hidden. If column 3 holds 1 in both but column 0 does not, column 3 of both rows is reset to 0.
 * The first layout then opens a popup through PopupClickListener with code 17.
 */
package app.ioconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.m_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.flow.PopupClickListener;
import app.bluetooth.receiver.UiHelper;

public class PortLayoutSummaryFragment extends m_2 {
    public LinearLayout firstPortLayout;
    public LinearLayout secondPortLayout;

    public PortLayoutSummaryFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.port_layout_summary_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        secondPortLayout = view.findViewById(R.id.port_summary_layout);
        firstPortLayout = view.findViewById(R.id.summary_first_mode_layout);
        z_2 fragmentManager = this.f1_3;
        a_2 fragmentTransaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
        // With any other modeFlag, nothing is added and no click listener is set.
        if (BaseActivity.modeFlag == 1) {
            // last argument 1 is the add operation
            fragmentTransaction.doAddOp(R.id.summary_first_mode_parent_layout, new AdditionalComponentsFragment(), "fragment", 1);
            fragmentTransaction.e(false);
            // Example: rows 2 and 3 holding 1 in column 3 but row 3 holding 0 in column 0 clears
            // column 3 of both rows and leaves both layouts' visibility unchanged.
            if (BaseActivity.portStates[2][3] == 1 && BaseActivity.portStates[3][3] == 1) {
                if (BaseActivity.portStates[2][0] == 1 && BaseActivity.portStates[3][0] == 1) {
                    firstPortLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the summary layout while keeping its space.
                    secondPortLayout.setVisibility(View.INVISIBLE);
                } else {
                    BaseActivity.portStates[2][3] = 0;
                    BaseActivity.portStates[3][3] = 0;
                }
            }
            // Set whether or not the visibility checks passed, but only when modeFlag is 1.
            firstPortLayout.setOnClickListener(new PopupClickListener(this, 17));
        }
    }
}
