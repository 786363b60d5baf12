/*
 * Records whether a B or D port is set to output or input when its switch changes. The checked
 * state writes 1 or 0 into index 1 of the port's portStates row. For the recognised port ids it
 * also sets the matching output and input keys in AppState.additionalConnections to opposite
 * values and reapplies the host fragment's components. kind decides both the fragment class the
 * host is cast to and which pair of ids is recognised.
 */
package app.ioconfig;

import android.widget.CompoundButton;

import androidx.fragment.app.m_2;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class PortDirectionListener implements CompoundButton.OnCheckedChangeListener {
    // 0: B ports on AdditionalComponentsFragment, otherwise D ports on AdditionalComponentsFragment2
    public final int kind;
    /**
     * Cast to AdditionalComponentsFragment when kind is 0 and to AdditionalComponentsFragment2
     * otherwise, so kind must match the fragment passed in or the first change throws
     * ClassCastException.
     */
    public final m_2 host;
    /**
     * portIndex selects the portStates row, while portId decides which connection keys are
     * written; the two are passed in separately.
     */
    public final int portIndex;
    public final int portId;

    public PortDirectionListener(m_2 fragment, int portIndex, int portId, int kind) {
        this.kind = kind;
        this.host = fragment;
        this.portIndex = portIndex;
        this.portId = portId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                int bIndex = portIndex;
                // The cast happens before isChecked is looked at, so it runs on every change.
                AdditionalComponentsFragment bFragment = (AdditionalComponentsFragment) host;
                int bPortId = portId;
                // Checked means output: index 1 becomes 1, the OP key becomes true and the IP key
                // false. Example: kind 0, portIndex 2, portId 2 and checked give portStates[2][1]
                // = 1, BTN IO OP B1 true and BTN IO IP B1 false.
                if (isChecked) {
                    BaseActivity.portStates[bIndex][1] = 1;
                    // portId 2 is B1 and 3 is B2. Any other id only updates portStates and leaves
                    // additionalConnections and the screen untouched.
                    if (bPortId == 2) {
                        AppState.additionalConnections.put("BTN IO OP B1", true);
                        AppState.additionalConnections.put("BTN IO IP B1", false);
                        AdditionalComponentsFragment.applyAdditionalComponents(bFragment);
                    }
                    if (bPortId == 3) {
                        AppState.additionalConnections.put("BTN IO OP B2", true);
                        AppState.additionalConnections.put("BTN IO IP B2", false);
                        AdditionalComponentsFragment.applyAdditionalComponents(bFragment);
                        return;
                    }
                    return;
                }
                // Unchecked means input: index 1 becomes 0 and the two keys are set the other way
                // round before the fragment is reapplied.
                BaseActivity.portStates[bIndex][1] = 0;
                if (bPortId == 2) {
                    AppState.additionalConnections.put("BTN IO IP B1", true);
                    AppState.additionalConnections.put("BTN IO OP B1", false);
                    AdditionalComponentsFragment.applyAdditionalComponents(bFragment);
                }
                if (bPortId == 3) {
                    AppState.additionalConnections.put("BTN IO IP B2", true);
                    AppState.additionalConnections.put("BTN IO OP B2", false);
                    AdditionalComponentsFragment.applyAdditionalComponents(bFragment);
                    return;
                }
                return;
            default:
                // Every kind other than 0 takes this path, which repeats the B logic with ids 6
                // and 7 for D1 and D2 and calls AdditionalComponentsFragment2's
                // applyAdditionalComponents.
                int dIndex = portIndex;
                AdditionalComponentsFragment2 dFragment = (AdditionalComponentsFragment2) host;
                int dPortId = portId;
                if (isChecked) {
                    BaseActivity.portStates[dIndex][1] = 1;
                    if (dPortId == 6) {
                        AppState.additionalConnections.put("BTN IO OP D1", true);
                        AppState.additionalConnections.put("BTN IO IP D1", false);
                        AdditionalComponentsFragment2.applyAdditionalComponents(dFragment);
                    }
                    if (dPortId == 7) {
                        AppState.additionalConnections.put("BTN IO OP D2", true);
                        AppState.additionalConnections.put("BTN IO IP D2", false);
                        AdditionalComponentsFragment2.applyAdditionalComponents(dFragment);
                        return;
                    }
                    return;
                }
                // Here too, an id other than 6 or 7 only updates portStates.
                BaseActivity.portStates[dIndex][1] = 0;
                if (dPortId == 6) {
                    AppState.additionalConnections.put("BTN IO IP D1", true);
                    AppState.additionalConnections.put("BTN IO OP D1", false);
                    AdditionalComponentsFragment2.applyAdditionalComponents(dFragment);
                }
                if (dPortId == 7) {
                    AppState.additionalConnections.put("BTN IO IP D2", true);
                    AppState.additionalConnections.put("BTN IO OP D2", false);
                    AdditionalComponentsFragment2.applyAdditionalComponents(dFragment);
                    return;
                }
                return;
        }
    }
}
