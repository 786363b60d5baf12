/*
 * Click handler that shows a "disabled" toast for port D1 when built with mode 0, and for D2
 * otherwise, taking the toast context from the matching PortDFragment button.
 */
package app.portcontrol;

import android.content.Context;
import android.view.View;

import app.toast.ToastHelper;

public final class PortDisabledListener implements View.OnClickListener {

    public final int mode;

    public final PortDFragment f;

    public PortDisabledListener(PortDFragment fragment, int p) {
        mode = p;
        f = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0, not just 1, shows the D2 message.
        switch (mode) {
            case 0 -> {
                ToastHelper.prepare();
                Context ctx = f.portE1Button.getContext();
                ToastHelper.show(ctx, "Port D1 is Disabled");
            }
            default -> {
                ToastHelper.prepare();
                Context ctx = f.portE2Button.getContext();
                ToastHelper.show(ctx, "Port D2 is Disabled");
            }
        }
    }
}
