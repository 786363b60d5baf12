/*
 * Keeps the motor toggle switches of ZingActionsFragment in step with
 * AppState.additionalConnections. The index fixed at construction picks one motor. Each change
 * sets the switch background to an on or off resource, records the new checked state under that
 * motor's name in the shared map, redraws that motor's layer through setLayerDrawable, and then
 * calls applyAdditionalConnections. Indexes 0 to 12 map to MOTOR 6 to MOTOR 18, 13 to MOTOR HEAD,
 * 14 to 17 to MOTOR 1 to MOTOR 4, and any other index to MOTOR 5.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.widget.CompoundButton;

import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

public final class MotorToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Selects the motor; each value from 0 to 17 has its own case, and 18 or any other value falls
     * through to the default case for MOTOR 5.
     */
    public final int index;
    public final ZingActionsFragment fragment;

    public MotorToggleListener(ZingActionsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                ZingActionsFragment fragment = this.fragment;
                if (z) {
                    // The fragment's motor6Toggle field must be non-null by the time the switch
                    // changes, or this call throws NullPointerException.
                    fragment.motor6Toggle.setBackgroundResource(2131230760);
                    // The key is written even when the value is false, so the map keeps every
                    // motor that was ever toggled; the save branch in ActionClickListener later
                    // drops the false entries.
                    AppState.additionalConnections.put("MOTOR 6", true);
                    // The first argument is the same for a motor in both states, while the second
                    // switches between an on drawable and an off drawable.
                    fragment.setLayerDrawable(2131363810, 2131232122);
                } else {
                    fragment.motor6Toggle.setBackgroundResource(2131230761);
                    AppState.additionalConnections.put("MOTOR 6", false);
                    fragment.setLayerDrawable(2131363810, 2131232121);
                }
                // Called after the put in every case, so anything it reads from the map already
                // includes this change.
                ZingActionsFragment.applyAdditionalConnections(fragment);
                return;
            // Index 1 maps to MOTOR 7, following the rule that indexes 0 to 12 name the motor
            // numbered six higher than the index.
            case 1:
                ZingActionsFragment fragment2 = this.fragment;
                if (z) {
                    fragment2.motor7Toggle.setBackgroundResource(2131230762);
                    AppState.additionalConnections.put("MOTOR 7", true);
                    fragment2.setLayerDrawable(2131363811, 2131232124);
                } else {
                    fragment2.motor7Toggle.setBackgroundResource(2131230763);
                    AppState.additionalConnections.put("MOTOR 7", false);
                    fragment2.setLayerDrawable(2131363811, 2131232123);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment2);
                return;
            // Index 2 maps to MOTOR 8; the switch field, map key and layer id all belong to the
            // same motor, so changing one of them means changing all three.
            case 2:
                ZingActionsFragment fragment3 = this.fragment;
                if (z) {
                    fragment3.motor8Toggle.setBackgroundResource(2131230764);
                    AppState.additionalConnections.put("MOTOR 8", true);
                    fragment3.setLayerDrawable(2131363812, 2131232126);
                } else {
                    fragment3.motor8Toggle.setBackgroundResource(2131230765);
                    AppState.additionalConnections.put("MOTOR 8", false);
                    fragment3.setLayerDrawable(2131363812, 2131232125);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment3);
                return;
            // Index 3 maps to MOTOR 9; like every case, it writes the map before calling
            // applyAdditionalConnections.
            case 3:
                ZingActionsFragment fragment4 = this.fragment;
                if (z) {
                    fragment4.motor9Toggle.setBackgroundResource(2131230766);
                    AppState.additionalConnections.put("MOTOR 9", true);
                    fragment4.setLayerDrawable(2131363813, 2131232128);
                } else {
                    fragment4.motor9Toggle.setBackgroundResource(2131230767);
                    AppState.additionalConnections.put("MOTOR 9", false);
                    fragment4.setLayerDrawable(2131363813, 2131232127);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment4);
                return;
            // Index 4 maps to MOTOR 10; map keys are plain strings, so MOTOR 10 and MOTOR 1 are
            // separate entries despite the shared prefix.
            case 4:
                ZingActionsFragment fragment5 = this.fragment;
                if (z) {
                    fragment5.motor10Toggle.setBackgroundResource(2131230732);
                    AppState.additionalConnections.put("MOTOR 10", true);
                    fragment5.setLayerDrawable(2131363797, 2131232095);
                } else {
                    fragment5.motor10Toggle.setBackgroundResource(2131230733);
                    AppState.additionalConnections.put("MOTOR 10", false);
                    fragment5.setLayerDrawable(2131363797, 2131232094);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment5);
                return;
            // Index 5 maps to MOTOR 11; a repeated change to the same state just overwrites the
            // key with the same value.
            case 5:
                ZingActionsFragment fragment6 = this.fragment;
                if (z) {
                    fragment6.motor11Toggle.setBackgroundResource(2131230734);
                    AppState.additionalConnections.put("MOTOR 11", true);
                    fragment6.setLayerDrawable(2131363798, 2131232097);
                } else {
                    fragment6.motor11Toggle.setBackgroundResource(2131230735);
                    AppState.additionalConnections.put("MOTOR 11", false);
                    fragment6.setLayerDrawable(2131363798, 2131232096);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment6);
                return;
            // Index 6 maps to MOTOR 12 and works through motor12Toggle and its own pair of layer
            // drawables.
            case 6:
                ZingActionsFragment fragment7 = this.fragment;
                if (z) {
                    fragment7.motor12Toggle.setBackgroundResource(2131230736);
                    AppState.additionalConnections.put("MOTOR 12", true);
                    fragment7.setLayerDrawable(2131363799, 2131232099);
                } else {
                    fragment7.motor12Toggle.setBackgroundResource(2131230737);
                    AppState.additionalConnections.put("MOTOR 12", false);
                    fragment7.setLayerDrawable(2131363799, 2131232098);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment7);
                return;
            // Index 7 maps to MOTOR 13; unchecking keeps the key in the map with false rather than
            // removing it.
            case 7:
                ZingActionsFragment fragment8 = this.fragment;
                if (z) {
                    fragment8.motor13Toggle.setBackgroundResource(2131230738);
                    AppState.additionalConnections.put("MOTOR 13", true);
                    fragment8.setLayerDrawable(2131363800, 2131232101);
                } else {
                    fragment8.motor13Toggle.setBackgroundResource(2131230739);
                    AppState.additionalConnections.put("MOTOR 13", false);
                    fragment8.setLayerDrawable(2131363800, 2131232100);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment8);
                return;
            // Index 8 maps to MOTOR 14, still following the offset of six.
            case 8:
                ZingActionsFragment fragment9 = this.fragment;
                if (z) {
                    fragment9.motor14Toggle.setBackgroundResource(2131230740);
                    AppState.additionalConnections.put("MOTOR 14", true);
                    fragment9.setLayerDrawable(2131363801, 2131232103);
                } else {
                    fragment9.motor14Toggle.setBackgroundResource(2131230741);
                    AppState.additionalConnections.put("MOTOR 14", false);
                    fragment9.setLayerDrawable(2131363801, 2131232102);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment9);
                return;
            // Index 9 maps to MOTOR 15, with its own on and off background resources.
            case 9:
                ZingActionsFragment fragment10 = this.fragment;
                if (z) {
                    fragment10.motor15Toggle.setBackgroundResource(2131230742);
                    AppState.additionalConnections.put("MOTOR 15", true);
                    fragment10.setLayerDrawable(2131363802, 2131232105);
                } else {
                    fragment10.motor15Toggle.setBackgroundResource(2131230743);
                    AppState.additionalConnections.put("MOTOR 15", false);
                    fragment10.setLayerDrawable(2131363802, 2131232104);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment10);
                return;
            // Index 10 maps to MOTOR 16 through motor16Toggle.
            case 10:
                ZingActionsFragment fragment11 = this.fragment;
                if (z) {
                    fragment11.motor16Toggle.setBackgroundResource(2131230744);
                    AppState.additionalConnections.put("MOTOR 16", true);
                    fragment11.setLayerDrawable(2131363803, 2131232107);
                } else {
                    fragment11.motor16Toggle.setBackgroundResource(2131230745);
                    AppState.additionalConnections.put("MOTOR 16", false);
                    fragment11.setLayerDrawable(2131363803, 2131232106);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment11);
                return;
            // Index 11 maps to MOTOR 17 through motor17Toggle.
            case 11:
                ZingActionsFragment fragment12 = this.fragment;
                if (z) {
                    fragment12.motor17Toggle.setBackgroundResource(2131230746);
                    AppState.additionalConnections.put("MOTOR 17", true);
                    fragment12.setLayerDrawable(2131363804, 2131232109);
                } else {
                    fragment12.motor17Toggle.setBackgroundResource(2131230747);
                    AppState.additionalConnections.put("MOTOR 17", false);
                    fragment12.setLayerDrawable(2131363804, 2131232108);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment12);
                return;
            // Index 12 maps to MOTOR 18, the last of the offset-by-six run; the next index breaks
            // the pattern.
            case 12:
                ZingActionsFragment fragment13 = this.fragment;
                if (z) {
                    fragment13.motor18Toggle.setBackgroundResource(2131230748);
                    AppState.additionalConnections.put("MOTOR 18", true);
                    fragment13.setLayerDrawable(2131363805, 2131232111);
                } else {
                    fragment13.motor18Toggle.setBackgroundResource(2131230749);
                    AppState.additionalConnections.put("MOTOR 18", false);
                    fragment13.setLayerDrawable(2131363805, 2131232110);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment13);
                return;
            // Index 13 handles the head motor under the key MOTOR HEAD, and is the only case whose
            // layer redraw depends on the board type.
            case 13:
                ZingActionsFragment fragment14 = this.fragment;
                if (z) {
                    fragment14.motorHeadToggle.setBackgroundResource(2131231311);
                    AppState.additionalConnections.put("MOTOR HEAD", true);
                    // The Crawlee has no head layer to redraw
                    if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        fragment14.setLayerDrawable(2131363795, 2131232092);
                    }
                } else {
                    fragment14.motorHeadToggle.setBackgroundResource(2131231312);
                    AppState.additionalConnections.put("MOTOR HEAD", false);
                    // The off state makes the same board check, so on a Crawlee neither state
                    // redraws a layer, while the background and the map still change.
                    if (AppContext.getInstance().boardType != BoardType.QUAVOVEX_CRAWLEE) {
                        fragment14.setLayerDrawable(2131363795, 2131232091);
                    }
                }
                ZingActionsFragment.applyAdditionalConnections(fragment14);
                return;
            // Index 14 maps to MOTOR 1; indexes 14 to 17 name the motor numbered 13 lower than the
            // index.
            case 14:
                ZingActionsFragment fragment15 = this.fragment;
                if (z) {
                    fragment15.motor1Toggle.setBackgroundResource(2131230750);
                    AppState.additionalConnections.put("MOTOR 1", true);
                    fragment15.setLayerDrawable(2131363796, 2131232112);
                } else {
                    fragment15.motor1Toggle.setBackgroundResource(2131230751);
                    AppState.additionalConnections.put("MOTOR 1", false);
                    fragment15.setLayerDrawable(2131363796, 2131232093);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment15);
                return;
            // Index 15 maps to MOTOR 2 through motor2Toggle.
            case 15:
                ZingActionsFragment fragment16 = this.fragment;
                if (z) {
                    fragment16.motor2Toggle.setBackgroundResource(2131230752);
                    AppState.additionalConnections.put("MOTOR 2", true);
                    fragment16.setLayerDrawable(2131363806, 2131232114);
                } else {
                    fragment16.motor2Toggle.setBackgroundResource(2131230753);
                    AppState.additionalConnections.put("MOTOR 2", false);
                    fragment16.setLayerDrawable(2131363806, 2131232113);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment16);
                return;
            // Index 16 maps to MOTOR 3 through motor3Toggle.
            case 16:
                ZingActionsFragment fragment17 = this.fragment;
                if (z) {
                    fragment17.motor3Toggle.setBackgroundResource(2131230754);
                    AppState.additionalConnections.put("MOTOR 3", true);
                    fragment17.setLayerDrawable(2131363807, 2131232116);
                } else {
                    fragment17.motor3Toggle.setBackgroundResource(2131230755);
                    AppState.additionalConnections.put("MOTOR 3", false);
                    fragment17.setLayerDrawable(2131363807, 2131232115);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment17);
                return;
            // Index 17 maps to MOTOR 4, the last numbered case.
            case 17:
                ZingActionsFragment fragment18 = this.fragment;
                if (z) {
                    fragment18.motor4Toggle.setBackgroundResource(2131230756);
                    AppState.additionalConnections.put("MOTOR 4", true);
                    fragment18.setLayerDrawable(2131363808, 2131232118);
                } else {
                    fragment18.motor4Toggle.setBackgroundResource(2131230757);
                    AppState.additionalConnections.put("MOTOR 4", false);
                    fragment18.setLayerDrawable(2131363808, 2131232117);
                }
                ZingActionsFragment.applyAdditionalConnections(fragment18);
                return;
            // Index 18, or any value outside 0 to 17, lands here and sets MOTOR 5, so an
            // out-of-range index drives motor 5 instead of failing.
            default:
                ZingActionsFragment fragment19 = this.fragment;
                if (z) {
                    fragment19.motor5Toggle.setBackgroundResource(2131230758);
                    AppState.additionalConnections.put("MOTOR 5", true);
                    fragment19.setLayerDrawable(2131363809, 2131232120);
                } else {
                    fragment19.motor5Toggle.setBackgroundResource(2131230759);
                    AppState.additionalConnections.put("MOTOR 5", false);
                    fragment19.setLayerDrawable(2131363809, 2131232119);
                }
                // As in every other case, applyAdditionalConnections runs last, after both the map
                // and the layer have been updated.
                ZingActionsFragment.applyAdditionalConnections(fragment19);
                return;
        }
    }
}
