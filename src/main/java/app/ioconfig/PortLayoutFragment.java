/*
 * When BaseActivity.modeFlag is 1, it adds an IoConfigFragment and a ComponentLayoutFragment into
 * the same parent container. It then picks a mode layout from rows 4 to 7 of
 * BaseActivity.portStates. If column 3 of all four rows holds 2 and column 0 of all four holds 1,
 * the first layout is shown and the second hidden. If column 3 matches but column 0 does not,
 * column 3 of those rows is reset to 0. The first layout then opens a popup through
 * PopupClickListener with code 16. With any other modeFlag the view is inflated, but no child is
 * added and no listener is set.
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

public class PortLayoutFragment extends m_2 {
    public LinearLayout firstPortLayout;
    public LinearLayout secondPortLayout;
    /**
     * Both child fragments are created only in onViewCreated when modeFlag is 1; otherwise they
     * stay null.
     */
    public ComponentLayoutFragment secondModeFragment;
    public IoConfigFragment firstModeFragment;

    public PortLayoutFragment() {
    }

    @Override
    public final View D(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.port_layout_fragment_layout, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.secondPortLayout = view.findViewById(R.id.second_mode_layout);
        this.firstPortLayout = view.findViewById(R.id.first_mode_layout);
        z_2 fragmentManager = this.f1_3;
        a_2 fragmentTransaction = UiHelper.newFragmentTransaction(fragmentManager, fragmentManager);
        if (BaseActivity.modeFlag == 1) {
            this.firstModeFragment = new IoConfigFragment();
            this.secondModeFragment = new ComponentLayoutFragment();
            // last argument 1 is the add operation
            fragmentTransaction.doAddOp(R.id.first_mode_parent_layout, this.firstModeFragment, "fragment", 1);
            // Uses the same container and tag as the first add, so both children go into
            // first_mode_parent_layout under the tag "fragment".
            fragmentTransaction.doAddOp(R.id.first_mode_parent_layout, this.secondModeFragment, "fragment", 1);
            fragmentTransaction.e(false);
            // Example: column 3 holding 2 in rows 4 to 7 while row 6 holds 0 in column 0 takes the
            // else branch. That branch clears column 3 of all four rows, so this outer check fails
            // on the next view.
            if (this.allPortsMatch(3, 2)) {
                if (this.allPortsMatch(0, 1)) {
                    this.firstPortLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the second layout but keeps its space in the parent.
                    this.secondPortLayout.setVisibility(View.INVISIBLE);
                } else {
                    (BaseActivity.portStates[4])[3] = 0;
                    (BaseActivity.portStates[5])[3] = 0;
                    (BaseActivity.portStates[6])[3] = 0;
                    (BaseActivity.portStates[7])[3] = 0;
                }
            }

            // Attached after the visibility checks whatever they decided; this panel uses code 16,
            // where PortLayoutSummaryFragment passes 17.
            this.firstPortLayout.setOnClickListener(new PopupClickListener(this, 16));
        }
    }

    // true when ports 4 to 7 all hold expectedValue in the given column
    public final Boolean allPortsMatch(int column, int expectedValue) {
        // Example: allPortsMatch(3, 2) with column 3 of rows 4 to 7 holding 2, 2, 2, 1 returns
        // false; no other rows are read.
        int i = (BaseActivity.portStates[4])[column];
        int i1 = (BaseActivity.portStates[5])[column];
        int i2 = (BaseActivity.portStates[6])[column];
        int i3 = (BaseActivity.portStates[7])[column];
        return i == expectedValue && i1 == expectedValue && i2 == expectedValue && i3 == expectedValue;
    }
}
