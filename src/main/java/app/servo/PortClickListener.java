/*
 * Handles clicks on servo and port views by reading and writing static state in other classes,
 * with clickType, fixed at construction, choosing the action. Types 0 to 3 drive
 * ServoSettingsFragment's servo status checks and types 4 to 7 drive ServoPortFragment2's disabled
 * messages, setting the shared static is360Mode flag before each call and, for the 360 variants,
 * back to FALSE after it. Types 8 to 12 test a pair of rows in BaseActivity.portStates against an
 * AppState flag and show a toast when the pair is not fully enabled. Any other clickType does
 * nothing.
 */
package app.servo;

import android.view.View;

import app.ioconfig.AdditionalComponentsFragment;
import app.ioconfig.AdditionalComponentsFragment2;
import app.ioconfig.IoConfigFragment;
import app.ioconfig.IoSettingsFragment;
import app.state.AppState;
import app.toast.ToastHelper;

import com.quavovex.bisoftsuite.activity.BaseActivity;

public final class PortClickListener implements View.OnClickListener {

    // Selects which action onClick performs
    public final int clickType;

    public PortClickListener(int type) {
        clickType = type;
    }

    private final void onPortOneClick(View view) {
    }

    private final void onPortTwoClick(View view) {
    }

    private final void onPortThreeClick(View view) {
    }

    private final void onPortFourClick(View view) {
    }

    @Override
    public final void onClick(View v) {
        // Types 0 and 3 are the 360 variants for servo 2 and servo 1: the flag is TRUE only while
        // the check runs, so the static flag is FALSE again once onClick returns.
        if (clickType == 0) {
            ServoSettingsFragment.is360Mode = Boolean.TRUE;
            ServoSettingsFragment.checkServo2Status();
            ServoSettingsFragment.is360Mode = Boolean.FALSE;
            return;
        }
        if (clickType == 1) {
            ServoSettingsFragment.is360Mode = Boolean.FALSE;
            ServoSettingsFragment.checkServo1Status();
            return;
        }
        if (clickType == 2) {
            ServoSettingsFragment.is360Mode = Boolean.FALSE;
            ServoSettingsFragment.checkServo2Status();
            return;
        }
        if (clickType == 3) {
            ServoSettingsFragment.is360Mode = Boolean.TRUE;
            ServoSettingsFragment.checkServo1Status();
            ServoSettingsFragment.is360Mode = Boolean.FALSE;
            return;
        }
        // Types 4 to 7 follow the same pattern with ServoPortFragment2.is360Mode, which is TRUE
        // only during the 360 message call.
        if (clickType == 4) {
            ServoPortFragment2.is360Mode = Boolean.FALSE;
            ServoPortFragment2.showS1DisabledMessage();
            return;
        }
        if (clickType == 5) {
            ServoPortFragment2.is360Mode = Boolean.FALSE;
            ServoPortFragment2.showS2DisabledMessage();
            return;
        }
        if (clickType == 6) {
            ServoPortFragment2.is360Mode = Boolean.TRUE;
            ServoPortFragment2.showS1DisabledMessage();
            ServoPortFragment2.is360Mode = Boolean.FALSE;
            return;
        }
        if (clickType == 7) {
            ServoPortFragment2.is360Mode = Boolean.TRUE;
            ServoPortFragment2.showS2DisabledMessage();
            ServoPortFragment2.is360Mode = Boolean.FALSE;
            return;
        }
        // The toast appears only when the AppState flag is false and at least one of the two rows
        // does not hold 1 in column 0. For example, portAFlag false with portStates[0][0] = 1 and
        // portStates[1][0] = 0 shows it, while both equal to 1 shows nothing. containerLayout must
        // be non-null here, or getContext throws NullPointerException.
        if (clickType == 8) {
            if (!AppState.portAFlag && (BaseActivity.portStates[0][0] != 1 || BaseActivity.portStates[1][0] != 1)) {
                ToastHelper.cancel();
                ToastHelper.show(IoSettingsFragment.containerLayout.getContext(), "Port A1 & A2 is not Enabled");
                return;
            }
            return;
        }
        // Types 9 and 10 test the same rows, 2 and 3, with the same message. They differ only in
        // which AppState flag suppresses the toast.
        if (clickType == 9) {
            if (!AppState.portBFlag && (BaseActivity.portStates[2][0] != 1 || BaseActivity.portStates[3][0] != 1)) {
                ToastHelper.cancel();
                ToastHelper.show(AdditionalComponentsFragment.extraLayout.getContext(), "Port B1 & B2 is not Enabled");
                return;
            }
            return;
        }
        if (clickType == 10) {
            if (!AppState.portBSecondaryFlag && (BaseActivity.portStates[2][0] != 1 || BaseActivity.portStates[3][0] != 1)) {
                ToastHelper.cancel();
                ToastHelper.show(AdditionalComponentsFragment.extraLayout.getContext(), "Port B1 & B2 is not Enabled");
                return;
            }
            return;
        }
        if (clickType == 11) {
            if (!AppState.portCFlag && (BaseActivity.portStates[4][0] != 1 || BaseActivity.portStates[5][0] != 1)) {
                ToastHelper.cancel();
                ToastHelper.show(IoConfigFragment.ioContainer.getContext(), "Port C1 & C2 is not Enabled");
                return;
            }
            return;
        }
        // Type 12 is the last branch and needs no return. A clickType outside 0 to 12 reaches the
        // end of onClick with no effect.
        if (clickType == 12) {
            if (!AppState.portDFlag && (BaseActivity.portStates[6][0] != 1 || BaseActivity.portStates[7][0] != 1)) {
                ToastHelper.cancel();
                ToastHelper.show(AdditionalComponentsFragment2.componentLayout.getContext(), "Port D1 & D2 is not Enabled");
            }
        }
    }
}
