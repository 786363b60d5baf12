/*
 * Shows a short message when a disabled port E button is tapped: mode 0 names E1 and any other
 * mode names E2.
 */
package app.portcontrol;

import android.view.View;

import app.toast.ToastHelper;

/** Tells the user that port E1 (mode 0) or port E2 (mode 1) is disabled. */
public final class PortEDisabledClickListener implements View.OnClickListener {
    public final int mode;
    public final AdditionalComponentsFragment fragment;

    public PortEDisabledClickListener(AdditionalComponentsFragment additionalComponentsFragment, int mode) {
        this.mode = mode;
        this.fragment = additionalComponentsFragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // cancel runs before each show, and each message takes its context from the
                // matching hide button of the fragment.
                ToastHelper.cancel();
                ToastHelper.show(fragment.hideE1Button.getContext(), "Port E1 is Disabled");
                return;
            default:
                ToastHelper.cancel();
                ToastHelper.show(fragment.hideE2Button.getContext(), "Port E2 is Disabled");
                return;
        }
    }
}
