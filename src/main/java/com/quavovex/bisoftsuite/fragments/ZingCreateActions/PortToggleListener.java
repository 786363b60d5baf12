/*
 * Turns one output port of an action on or off when its toggle is clicked, updating the port's
 * stored state, the row's look and the shared portEnabled flag of ZingActionsAdapter. Mode 0 runs
 * a plain toggle; any other mode also applies board- and firmware-specific presets to the seek bar
 * and reports the value when turning on. Both handlers find the port through
 * logicHelper.getPortIndex for the connection's port type and treat a stored value of -1 as off.
 * Turning off clears the port's enable status and removes its value, and turning on sets the
 * status and stores a starting value. PortPopupClickListener later reads the same enable status
 * and portEnabled flag to decide whether its keypad appears.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.model.BoardType;
import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.fragments.TouchListener;
import core.AppContext;
import app.state.AppState;

public final class PortToggleListener implements View.OnClickListener {
    /**
     * 0 selects the plain toggle, and any other value selects the preset-applying toggle.
     */
    public final int mode;
    public final ZingActionsAdapter owner;
    public final Connection component;
    public final LinearLayout upperLayout;
    public final LinearLayout iconLayout;
    public final SeekBar progressBar;
    public final LinearLayout lowerLayout;
    public final TextView labelView;
    /**
     * Holds the enable status and value of each port of this action, addressed by logicHelper's
     * port index.
     */
    public final OutputAction portValues;
    public final TextView subLabelView;

    public PortToggleListener(ZingActionsAdapter adapter, OutputAction ports, Connection component, SeekBar seekBar, LinearLayout iconLayout, LinearLayout upperLayout, LinearLayout lowerLayout, TextView labelView, TextView subLabelView, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.portValues = ports;
        this.component = component;
        this.progressBar = seekBar;
        this.iconLayout = iconLayout;
        this.upperLayout = upperLayout;
        this.lowerLayout = lowerLayout;
        this.labelView = labelView;
        this.subLabelView = subLabelView;

    }

    @Override
    public void onClick(View v) {
        switch(this.mode) {
            case 0:
                PortToggleListener.onClick$lambda$2(owner, component, portValues, progressBar, iconLayout, upperLayout, lowerLayout, labelView, subLabelView, v);
                break;
            default:
                PortToggleListener.onClick$lambda$1(owner, component, portValues, progressBar, v, lowerLayout, upperLayout, subLabelView, labelView, iconLayout);
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private static void onClick$lambda$1(
            final ZingActionsAdapter this$0, final Connection $component, final OutputAction $portValues,
            final SeekBar $progressBar, final View v, final LinearLayout $lowerLayout, final LinearLayout $upperLayout,
            final TextView $subLabelView, final TextView $labelView, final LinearLayout $iconLayout
    ) {
        // A stored value of -1 means the port has no value and is taken as off; any other value,
        // including 0, counts as on.
        int valuie = $portValues.getPortValue(this$0.logicHelper.getPortIndex($component.getPortType()));
        if (valuie != -1) {
            // portEnabled is overwritten from this port's stored value before branching, whatever
            // an earlier click on another port left in it.
            this$0.portEnabled = true;
        } else {
            this$0.portEnabled = false;
        }
        // is9AxisMode copies portEnabled; true takes the branch that turns the port off.
        boolean is9AxisMode = this$0.portEnabled;

        if (is9AxisMode) {
            // charAt(0) below needs a non-empty version string. With an empty version no preset
            // is applied, and the port is still disabled below.
            if (!AppState.firmwareVersion.isEmpty()) {
                // Presets depend on board type and the first character of firmwareVersion. On
                // QUAVOVEX_HUMANOID a leading '0' uses one table and '1' or '2' another; on
                // QUAVOVEX_CRAWLEE only '1' or '2' has a table. Any other board or leading
                // character leaves the bar unchanged.
                if ((BoardType) AppContext.getBoardInfo().boardType ==
                    BoardType.QUAVOVEX_HUMANOID
                ) {
                    // The name checks run in order and the first match wins; a name that matches
                    // none of them sets the bar to 0.
                    if (AppState.firmwareVersion.charAt(0) == '0') {
                        if (FlowUtils.hasComponentName($component, "MOTOR 1")) {
                            // setProgress clamps to the bar's range, so a preset above the bar's
                            // max is shown as the max.
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 2")) {
                            $progressBar.setProgress(387);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 3")) {
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 4")) {
                            $progressBar.setProgress(593);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 5")) {
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 6")) {
                            $progressBar.setProgress(575);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 7")) {
                            $progressBar.setProgress(800);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 8")) {
                            $progressBar.setProgress(724);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 9")) {
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 10")) {
                            $progressBar.setProgress(612);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 11")) {
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 12")) {
                            $progressBar.setProgress(406);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 13")) {
                            $progressBar.setProgress(500);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 14")) {
                            $progressBar.setProgress(425);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 15")) {
                            $progressBar.setProgress(200);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 16")) {
                            $progressBar.setProgress(275);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR HEAD")) {
                            $progressBar.setProgress(470);
                        } else {
                            $progressBar.setProgress(0);
                        }
                    } else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2') {
                        // For a humanoid whose firmware starts with '1', a connection named MOTOR
                        // 2 moves the bar to 1585, where the '0' table would give 387.
                        if (FlowUtils.hasComponentName($component, "MOTOR 1")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 2")) {
                            $progressBar.setProgress(1585);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 3")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 4")) {
                            $progressBar.setProgress(2428);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 5")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 6")) {
                            $progressBar.setProgress(2355);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 7")) {
                            $progressBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 8")) {
                            $progressBar.setProgress(2965);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 9")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 10")) {
                            $progressBar.setProgress(2506);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 11")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 12")) {
                            $progressBar.setProgress(1662);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 13")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 14")) {
                            $progressBar.setProgress(1740);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 15")) {
                            $progressBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 16")) {
                            $progressBar.setProgress(1126);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR HEAD")) {
                            $progressBar.setProgress(90);
                        } else {
                            $progressBar.setProgress(0);
                        }
                    }
                } else if ((BoardType) AppContext.getBoardInfo().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' ){
                        // Unlike the humanoid tables there is no final else, so a name matching
                        // none of these leaves the bar's progress as it was.
                        if (FlowUtils.hasComponentName($component, "MOTOR 1")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 2")) {
                            $progressBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 3")) {
                            $progressBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 4")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 5")) {
                            $progressBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 6")) {
                            $progressBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 7")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 8")) {
                            $progressBar.setProgress(1277);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 9")) {
                            $progressBar.setProgress(819);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 10")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 11")) {
                            $progressBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 12")) {
                            $progressBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 13")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 14")) {
                            $progressBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 15")) {
                            $progressBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 16")) {
                            $progressBar.setProgress(2048);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 17")) {
                            $progressBar.setProgress(2818);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR 18")) {
                            $progressBar.setProgress(3276);
                        } else if (FlowUtils.hasComponentName($component, "MOTOR HEAD SPEED")) {
                            $progressBar.setProgress(300);
                        }
                    }
                }
            }

            // After any preset, the off styling is applied to the icon, both layouts and both
            // labels, using the same resources as the other handler's off path. The bar then gets
            // a TouchListener built with code 25, where the on path uses 26.
            $progressBar.setHovered(false);
            $iconLayout.setBackground(this$0.container.getContext().getDrawable(2131231896));
            // Enable status is cleared at the same port index that PortPopupClickListener checks,
            // so the keypad stops opening for this port.
            $portValues.setComp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()), false);
            $lowerLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099729)));
            $upperLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099729)));
            $lowerLayout.setBackground(new ColorDrawable(this$0.container.getResources().getColor(2131099728)));
            $upperLayout.setBackground(new ColorDrawable(this$0.container.getResources().getColor(2131099728)));
            $labelView.setTextColor(this$0.container.getContext().getColor(2131099707));
            $subLabelView.setTextColor(this$0.container.getContext().getColor(2131099707));
            $progressBar.setOnTouchListener(new TouchListener(25));
            // Left false after turning off, so the popup listener's portEnabled check fails until
            // some port is turned on again.
            this$0.portEnabled = false;

            if (valuie != -1) {
                // The next click takes the on branch only if getPortValue then returns -1 for this
                // index.
                $portValues.removePort(this$0.logicHelper.getPortIndex($component.getPortType()));
            }
        } else {
            // Turning on mirrors the off block with the other set of drawable and color resources.
            $iconLayout.setBackground(this$0.container.getContext().getDrawable(2131231895));
            $portValues.setComp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()), true);
            $lowerLayout.setBackgroundColor(this$0.container.getResources().getColor(2131099733));
            $upperLayout.setBackgroundColor(this$0.container.getResources().getColor(2131099733));
            $lowerLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099735)));
            $upperLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099735)));
            $labelView.setTextColor(this$0.container.getContext().getColor(2131099728));
            $subLabelView.setTextColor(this$0.container.getContext().getColor(2131099728));
            $progressBar.setOnTouchListener(new TouchListener(26));

            // The starting value is 100 for a connection whose component name is exactly SERVO
            // MOTOR 360 and 0 for any other. Storing any value other than -1 is what makes the
            // next click take the off branch.
            if ($component
                .getComponent()
                .getComponentName()
                .equals("SERVO MOTOR 360")) {
                $portValues.setPortValue(100, this$0.logicHelper.getPortIndex($component.getPortType()));
            } else {
                $portValues.setPortValue(0, this$0.logicHelper.getPortIndex($component.getPortType()));
            }

            // Set true so the popup listener's portEnabled check passes after this toggle.
            this$0.portEnabled = true;
            $progressBar.setProgress($progressBar.getProgress());
            // The starting value is then replaced by the bar's current progress: a SERVO MOTOR 360
            // port with the bar at 1585 first stores 100 and ends with 1585.
            $portValues.setPortValue($progressBar.getProgress(), this$0.logicHelper.getPortIndex($component.getPortType()));
            Log.d("thezingport", this$0.logicHelper.getPortIndex($component.getPortType()) + "");
            // Only this handler passes the port index and bar value to sendPrintBytes, and only
            // when turning on; mode 0 makes no such call.
            ZingActionsAdapter.sendPrintBytes(this$0, this$0.logicHelper.getPortIndex($component.getPortType()), $progressBar.getProgress());
        }
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    private static void onClick$lambda$2(ZingActionsAdapter this$0, Connection $component, OutputAction $portValues, SeekBar $progressBar, LinearLayout $iconLayout, LinearLayout $upperLayout, LinearLayout $lowerLayout, TextView $labelView, TextView $subLabelView, View v) {
        // Same test as the other handler: -1 is off and anything else is on.
        int value = $portValues.getPortValue(this$0.logicHelper.getPortIndex($component.getPortType()));
        if (value != -1) {
            this$0.portEnabled = true;
        } else {
            this$0.portEnabled = false;
        }
        boolean is9AxisMode = this$0.portEnabled;

        if (is9AxisMode) {
            // The off path moves the bar to 1000, clamped to its max, before restyling; this
            // handler's TouchListener codes are 21 for off and 22 for on.
            $progressBar.setProgress(1000);
            $progressBar.setHovered(false);
            $iconLayout.setBackground(this$0.container.getContext().getDrawable(2131231896));
            $portValues.setComp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()), false);
            $upperLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099729)));
            $lowerLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099729)));
            $upperLayout.setBackground(new ColorDrawable(this$0.container.getResources().getColor(2131099728)));
            $lowerLayout.setBackground(new ColorDrawable(this$0.container.getResources().getColor(2131099728)));
            $labelView.setTextColor(this$0.container.getContext().getColor(2131099707));
            $subLabelView.setTextColor(this$0.container.getContext().getColor(2131099707));
            $progressBar.setOnTouchListener(new TouchListener(21));
            this$0.portEnabled = false;

            if (value != -1) {
                $portValues.removePort(this$0.logicHelper.getPortIndex($component.getPortType()));
            }
        } else {
            $iconLayout.setBackground(this$0.container.getContext().getDrawable(2131231895));
            $portValues.setComp_enable_status_bool(this$0.logicHelper.getPortIndex($component.getPortType()), true);
            $upperLayout.setBackgroundColor(this$0.container.getResources().getColor(2131099733));
            $lowerLayout.setBackgroundColor(this$0.container.getResources().getColor(2131099733));
            $upperLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099735)));
            $lowerLayout.setForeground(new ColorDrawable(this$0.container.getResources().getColor(2131099735)));
            $labelView.setTextColor(this$0.container.getContext().getColor(2131099728));
            $subLabelView.setTextColor(this$0.container.getContext().getColor(2131099728));
            $progressBar.setOnTouchListener(new TouchListener(22));

            if ($component
                .getComponent()
                .getComponentName()
                .equals("SERVO MOTOR 360")) {
                // Stores 100 or 0 by the same component-name rule, and unlike the other handler
                // keeps that value instead of overwriting it with the bar's progress.
                $portValues.setPortValue(100, this$0.logicHelper.getPortIndex($component.getPortType()));
            } else {
                $portValues.setPortValue(0, this$0.logicHelper.getPortIndex($component.getPortType()));
            }

            this$0.portEnabled = true;
            // Moves the bar up by one and back, so any change listener on the bar runs twice with
            // fromUser false. At the max, the first step is clamped and changes nothing, so a bar
            // at its max of 1000 ends at 999 after a single callback.
            $progressBar.setProgress($progressBar.getProgress() + 1);
            $progressBar.setProgress($progressBar.getProgress() - 1);
        }
    }
}
