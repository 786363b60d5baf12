/*
 * Opens a KeypadPopup for one port's value, either in the action editor (ZingActionsAdapter with
 * an OutputAction) or in the logic flow editor (LogicFlowFragment with an OutputNode). The adapter
 * constructor takes its mode from the caller, and the fragment constructor always uses mode 2.
 * onClick casts owner and portHolder back to the types that belong to that mode. A click does
 * nothing unless the port is enabled in its holder. Even then the popup is shown only when the
 * owner's flag is set: portEnabled on the adapter, hasValue on the fragment.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.fragments.LogicFlowFragment;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;
import app.popup.KeypadPopup;

import java.io.Serializable;

public final class PortPopupClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Holds a ZingActionsAdapter for modes 0 and 1 and a LogicFlowFragment for mode 2.
     */
    public final Object owner;
    /**
     * Holds an OutputAction for modes 0 and 1 and an OutputNode for mode 2.
     */
    public final Serializable portHolder;
    public final Connection component;
    public final TextView valueText;
    public final TextView labelText;
    public final SeekBar progressBar;

    /**
     * mode must be 0 or 1 here, because any other value falls to the fragment handler in onClick
     * and fails its casts.
     */
    public PortPopupClickListener(ZingActionsAdapter adapter, OutputAction ports, Connection component, TextView textView, SeekBar seekBar, TextView textView2, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.portHolder = ports;
        this.component = component;
        this.valueText = textView;
        this.progressBar = seekBar;
        this.labelText = textView2;

    }
    public PortPopupClickListener(LogicFlowFragment fragment, OutputNode ports, Connection component, TextView textView, TextView textView2, SeekBar seekBar) {
        this.mode = 2;
        this.owner = fragment;
        this.portHolder = ports;
        this.component = component;
        this.valueText = textView;
        this.labelText = textView2;
        this.progressBar = seekBar;

    }

    @Override
    public void onClick(View v) {
        switch(this.mode) {
            case 0:
                // Modes 0 and 1 run handlers whose bodies are identical.
                PortPopupClickListener.onClick$lambda$2((ZingActionsAdapter) owner, component, portHolder, progressBar, valueText, labelText, v);
                break;
            case 1:
                PortPopupClickListener.onClick$lambda$3((ZingActionsAdapter) owner, component, portHolder, progressBar, valueText, labelText, v);
                break;
            default:
                // The arguments go in a different order here: valueText lands in the parameter
                // named $labelText, and labelText lands in $valueText.
                PortPopupClickListener.onClick$lambda$4((LogicFlowFragment)owner, component, (OutputNode)portHolder, valueText, labelText, progressBar, v);
        }
    }

    private static void onClick$lambda$2(ZingActionsAdapter this$0, Connection $component, Serializable $portValues, SeekBar $progressBar, TextView $valueText, TextView $labelText, View v) {
        // The port index comes from the adapter's logicHelper for this connection's port type; for
        // a disabled port the click does nothing.
        if (((OutputAction)$portValues).getcomp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()))) {
            Context context = this$0.container.getContext();
            int max = $progressBar.getMax();
            String labelText = $labelText.getText()
                                         .toString();
            String portType = $component.getPortType()
                                        .toString();
            PopupWindow popup = new KeypadPopup(context, $valueText, max, $progressBar, labelText, portType);
            // portEnabled is a single flag on the adapter that PortToggleListener rewrites on
            // every toggle, so it reflects the last toggled port, which need not be this one.
            if ((PortPopupClickListener.onClick$lambda$2$lambda$0(this$0))) {
                // The offsets are applied to the clicked view's left and bottom within its parent:
                // a view with left 400 and bottom 120 places the popup at (100, 140).
                popup.showAtLocation($valueText, Gravity.NO_GRAVITY, v.getLeft() - 300, v.getBottom() + 20);

            }

        }
    }

    private static void onClick$lambda$3(ZingActionsAdapter this$0, Connection $component, Serializable $portValues, SeekBar $progressBar, TextView $valueText, TextView $labelText, View v) {
        if (((OutputAction)$portValues).getcomp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()))) {
            Context context = this$0.container.getContext();
            int max = $progressBar.getMax();
            String labelText = $labelText.getText()
                                         .toString();
            String portType = $component.getPortType()
                                        .toString();
            PopupWindow popup = new KeypadPopup(context, $valueText, max, $progressBar, labelText, portType);
            if ((PortPopupClickListener.onClick$lambda$3$lambda$1(this$0))) {
                popup.showAtLocation($valueText, Gravity.NO_GRAVITY, v.getLeft() - 300, v.getBottom() + 20);

            }

        }
    }

    private static void onClick$lambda$4(LogicFlowFragment this$0, Connection $component, OutputNode $portValues, TextView $labelText, TextView $valueText, SeekBar $progressBar, final View v) {
        // Uses the fragment's flowHelper for the port index, where the adapter handlers use
        // logicHelper.
        if ($portValues.getcomp_enable_status_bool(this$0.flowHelper.getPortIndex($component.getPortType()))) {
            Log.d("port_text", "onClick: "+$labelText.getText().toString() + $component.getPortType().toString());

            Context context = this$0.getContext();
            int max = $progressBar.getMax();
            String labelText = $labelText.getText()
                                        .toString();
            String portType = $component.getPortType()
                                        .toString();
            // Because of the swapped arguments, the popup is built on the labelText field's view,
            // and its label string is read from the valueText field.
            PopupWindow popup = new KeypadPopup(context, $valueText,  max, $progressBar, labelText, portType);
            if (this$0.hasValue) {
                popup.showAtLocation($valueText, Gravity.NO_GRAVITY, v.getLeft() - 300, v.getBottom() + 20);
            }

        }
    }

    /**
     * Both helpers read the adapter's flag at click time, not at construction time.
     */
    private static boolean onClick$lambda$2$lambda$0(ZingActionsAdapter this$0) {
        return this$0.portEnabled;
    }

    private static boolean onClick$lambda$3$lambda$1(ZingActionsAdapter this$0) {
        return this$0.portEnabled;
    }
}
