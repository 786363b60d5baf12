/*
 * Shows a panel of two layouts whose visibility depends on rows 6 and 7 of the static
 * BaseActivity.portStates table. onViewCreated looks up both layouts. When BaseActivity.deviceType
 * is 1, it also builds a transaction through UiHelper that is given an
 * AdditionalComponentsFragment2 for the components container, and then refreshes visibility. M
 * repeats that refresh for device type 1. updateLayoutVisibility reads and may rewrite shared port
 * rows, so its outcome also depends on other writers of that table.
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

public class ComponentLayoutFragment extends m_2 {
    public LinearLayout primaryLayout;
    public LinearLayout secondaryLayout;

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.components_layout, viewGroup, false);
    }

    @Override
    public final void M() {
        r1 = true;
        // updateLayoutVisibility dereferences both layout fields, so this path relies on
        // onViewCreated having already assigned them.
        if (BaseActivity.deviceType == 1) {
            updateLayoutVisibility();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        this.secondaryLayout = (LinearLayout) view.findViewById(R.id.components_layout_secondary);
        this.primaryLayout = (LinearLayout) view.findViewById(R.id.components_layout_primary);
        z_2 manager = this.f1_3;
        a_2 newFragmentTransaction = UiHelper.newFragmentTransaction(manager, manager);
        if (BaseActivity.deviceType == 1) {
            newFragmentTransaction.g(R.id.components_container, new AdditionalComponentsFragment2(), "fragment", 1);
            newFragmentTransaction.e(false);
            updateLayoutVisibility();
        }
    }

    /**
     * Acts only when column 3 of both row 6 and row 7 equals 3. If column 0 is 1 in both rows, the
     * primary layout is shown and the secondary hidden. Otherwise both column-3 values are reset
     * to 0 and visibility is left alone. For example, rows starting {1,…} and {0,…} each get 0 in
     * column 3.
     */
    public final void updateLayoutVisibility() {
        int[] firstPort = BaseActivity.portStates[6];
        if (firstPort[3] == 3) {
            int[] secondPort = BaseActivity.portStates[7];
            if (secondPort[3] == 3) {
                if (firstPort[0] != 1 || secondPort[0] != 1) {
                    BaseActivity.portStates[6][3] = 0;
                    BaseActivity.portStates[7][3] = 0;
                } else {
                    this.primaryLayout.setVisibility(View.VISIBLE);
                    this.secondaryLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Reached on every path, so the primary layout gets a new PopupClickListener with code 15
        // even when nothing above changed.
        this.primaryLayout.setOnClickListener(new PopupClickListener(this, 15));
    }
}
