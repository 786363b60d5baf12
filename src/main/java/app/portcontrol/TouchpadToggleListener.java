/*
 * Click handler that switches touchpad 0 or touchpad 1 on or off. It flips the AppState flag,
 * writes 1 or 0 into row 16 or 17 of BaseActivity.componentStates, and sets element 0 of the
 * touchpad's state list and its "BUTTON S1" or "BUTTON S2" connection entry. On switching off it
 * first calls FlowSwitchFragment.applyAdditionalConnections, and in both cases it ends with the
 * fragment's updateButtons.
 */
package app.portcontrol;

import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;

import app.state.AppState;

public final class TouchpadToggleListener implements View.OnClickListener {

    public final FlowSwitchFragment owner;

    public final int index;

    /**
     * Mode 1 selects row 17; any other mode selects row 16, the row that onClick's mode 0 branch
     * uses for touchpad 0.
     */
    public TouchpadToggleListener(FlowSwitchFragment owner, int mode) {
        super();
        this.mode = mode;
        switch(mode) {
            case 1 :
                this.owner = owner;
                this.index = 17;
                break;
            default:
                this.owner = owner;
                this.index = 16;
                break;
        }
    }
    @Override
    public void onClick(View view) {
        switch(this.mode) {
            case 0:
                boolean newState = !AppState.touchpad0Enabled;
                FlowSwitchFragment owner = this.owner;
                int index = this.index;
                AppState.touchpad0Enabled = newState;
                if (newState){
                    BaseActivity.componentStates[index][0] = 1;
                    // set(0, ...) throws IndexOutOfBoundsException if touchpad0States is empty, so
                    // the list needs an element before the first click.
                    AppState.touchpad0States.set(0,true);
                    AppState.additionalConnections.put("BUTTON S1", true);
                }
                else{
                    BaseActivity.componentStates[index][0] = 0;
                    AppState.touchpad0States.set(0,false);
                    AppState.additionalConnections.put("BUTTON S1", false);
                    // The cleanup runs only when switching off, and it runs before updateButtons
                    // repaints the buttons.
                    FlowSwitchFragment.applyAdditionalConnections(owner);
                }
                owner.updateButtons();
                return;
            default:
                newState = !AppState.touchpad1Enabled;
                owner = this.owner;
                index = this.index;

                AppState.touchpad1Enabled = newState;
                if (newState){
                    BaseActivity.componentStates[index][0] = 1;
                    AppState.touchpad1States.set(0,true);
                    AppState.additionalConnections.put("BUTTON S2", true);
                }
                else{
                    BaseActivity.componentStates[index][0] = 0;
                    AppState.touchpad1States.set(0,false);
                    AppState.additionalConnections.put("BUTTON S2", false);
                    FlowSwitchFragment.applyAdditionalConnections(owner);
                }
                owner.updateButtons();
                return;
        }
    }

    public final int mode;

}
