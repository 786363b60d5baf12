/*
 * Switches one output port between enabled and disabled when its toggle is tapped, and treats a
 * stored value other than -1 in the OutputBlock as the port being on. Disabling first moves the
 * slider to a preset resting position chosen by firmware generation, board type and channel. It
 * then greys out the row, installs touch mode 2, removes the stored value and, if live write was
 * on, clears it and restores that button. Enabling colours the row, installs touch mode 3, seeds a
 * port value and nudges the slider. After a disable the fragment's shared active flag is false,
 * and after an enable it is true.
 */
package com.quavovex.bisoftsuite.fragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavovex.bisoftsuite.data.Connection;
import com.quavovex.bisoftsuite.data.FlowUtils;
import com.quavovex.bisoftsuite.data.OutputBlock;

import app.model.BoardType;
import core.AppContext;
import app.state.AppState;
import touch.ModeTouchListener;

public final class PortToggleClickListener implements View.OnClickListener {

    public final PortSettingsFragment fragment;

    public final OutputBlock dataStore;

    /**
     * Key of this port in the OutputBlock, used for the value, enable-status and live-write
     * lookups.
     */
    public final int portIndex;

    /**
     * Used only to pick the preset slider position on disable; a channel outside each table resets
     * the slider to 0.
     */
    public final int channel;

    public final SeekBar seekBar;

    public final LinearLayout iconLayout;

    public final LinearLayout highlightLayout;

    public final LinearLayout overlayLayout;

    public final TextView labelView;

    public final TextView valueView;

    public final LinearLayout liveWriteLayout;

    public final TextView liveWriteLabel;

    /**
     * Checked on enable to decide how the port's first value is seeded.
     */
    public final Connection portEntry;

    public PortToggleClickListener(PortSettingsFragment fragment, OutputBlock dataStore, int portIndex, int channel, SeekBar seekBar, LinearLayout iconLayout, LinearLayout highlightLayout, LinearLayout overlayLayout, TextView labelView, TextView valueView, LinearLayout liveWriteLayout, TextView liveWriteLabel, Connection portEntry) {
        this.fragment = fragment;
        this.dataStore = dataStore;
        this.portIndex = portIndex;
        this.channel = channel;
        this.seekBar = seekBar;
        this.iconLayout = iconLayout;
        this.highlightLayout = highlightLayout;
        this.overlayLayout = overlayLayout;
        this.labelView = labelView;
        this.valueView = valueView;
        this.liveWriteLayout = liveWriteLayout;
        this.liveWriteLabel = liveWriteLabel;
        this.portEntry = portEntry;
    }

    @Override
    public final void onClick(View view) {
        // The value is read once, before any change, and -1 means no stored value, so a click on a
        // port without a value takes the enabling branch.
        int portValue = this.dataStore.getPortValue(this.portIndex);
        this.fragment.active = portValue != -1;

        if (this.fragment.active) {
            // Preset slider position per channel, depending on the device type
            if (!AppState.firmwareVersion.isEmpty()) {
                // A version starting with '0' uses one table for all board types, with channels 1,
                // 3, 5, 9, 11 and 13 at 500 and channels above 16 at 0.
                if (AppState.firmwareVersion.charAt(0) == '0') {
                    if (this.channel == 1) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 2) {
                        this.seekBar.setProgress(387);
                    } else if (this.channel == 3) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 4) {
                        this.seekBar.setProgress(593);
                    } else if (this.channel == 5) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 6) {
                        this.seekBar.setProgress(575);
                    } else if (this.channel == 7) {
                        this.seekBar.setProgress(800);
                    } else if (this.channel == 8) {
                        this.seekBar.setProgress(724);
                    } else if (this.channel == 9) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 10) {
                        this.seekBar.setProgress(612);
                    } else if (this.channel == 11) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 12) {
                        this.seekBar.setProgress(406);
                    } else if (this.channel == 13) {
                        this.seekBar.setProgress(500);
                    } else if (this.channel == 14) {
                        this.seekBar.setProgress(425);
                    } else if (this.channel == 15) {
                        this.seekBar.setProgress(200);
                    } else if (this.channel == 16) {
                        this.seekBar.setProgress(275);
                    } else {
                        this.seekBar.setProgress(0);
                    }
                } else if (AppState.firmwareVersion.charAt(0) == '1' || AppState.firmwareVersion.charAt(0) == '2' || AppState.firmwareVersion.charAt(0) == '3') {
                    if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_HUMANOID) {
                        if (this.channel == 1) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 2) {
                            this.seekBar.setProgress(1585);
                        } else if (this.channel == 3) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 4) {
                            this.seekBar.setProgress(2428);
                        } else if (this.channel == 5) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 6) {
                            this.seekBar.setProgress(2355);
                        } else if (this.channel == 7) {
                            this.seekBar.setProgress(3276);
                        } else if (this.channel == 8) {
                            this.seekBar.setProgress(2965);
                        } else if (this.channel == 9) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 10) {
                            this.seekBar.setProgress(2506);
                        } else if (this.channel == 11) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 12) {
                            this.seekBar.setProgress(1662);
                        } else if (this.channel == 13) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 14) {
                            this.seekBar.setProgress(1740);
                        } else if (this.channel == 15) {
                            this.seekBar.setProgress(819);
                        } else if (this.channel == 16) {
                            this.seekBar.setProgress(1126);
                        } else {
                            this.seekBar.setProgress(0);
                        }
                    } else if (AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                        if (this.channel == 1) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 2) {
                            this.seekBar.setProgress(1277);
                        } else if (this.channel == 3) {
                            this.seekBar.setProgress(819);
                        } else if (this.channel == 4) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 5) {
                            this.seekBar.setProgress(1277);
                        } else if (this.channel == 6) {
                            this.seekBar.setProgress(819);
                        } else if (this.channel == 7) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 8) {
                            this.seekBar.setProgress(1277);
                        } else if (this.channel == 9) {
                            this.seekBar.setProgress(819);
                        } else if (this.channel == 10) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 11) {
                            this.seekBar.setProgress(2818);
                        } else if (this.channel == 12) {
                            this.seekBar.setProgress(3276);
                        } else if (this.channel == 13) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 14) {
                            this.seekBar.setProgress(2818);
                        } else if (this.channel == 15) {
                            this.seekBar.setProgress(3276);
                        } else if (this.channel == 16) {
                            this.seekBar.setProgress(2048);
                        } else if (this.channel == 17) {
                            this.seekBar.setProgress(2818);
                        } else if (this.channel == 18) {
                            this.seekBar.setProgress(3276);
                        } else {
                            this.seekBar.setProgress(0);
                        }
                    }
                }
            }

            this.seekBar.setHovered(false);
            this.iconLayout.setBackground(this.fragment.q().getDrawable(2131231896));
            this.dataStore.setComp_enable_status_bool(this.portIndex, false);
            this.highlightLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
            this.overlayLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099729)));
            this.highlightLayout.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
            this.overlayLayout.setBackground(new ColorDrawable(this.fragment.t().getColor(2131099728)));
            this.labelView.setTextColor(this.fragment.q().getColor(2131099707));
            this.valueView.setTextColor(this.fragment.q().getColor(2131099707));
            // Touch mode 2 is installed here and mode 3 on enable, so the slider's touch handling
            // follows the toggle state.
            this.seekBar.setOnTouchListener(new ModeTouchListener(2));
            // Reset to false even though it was true on entry, so after a disable click the
            // fragment reads the port as inactive.
            this.fragment.active = false;
            if (portValue != -1) {
                this.dataStore.removePort(this.portIndex);
            }

            // Live write is undone only if it was on. The index is removed, the button gets its
            // off background and black text, the flag is cleared and sendStopIfNeeded is called,
            // matching the off branch of LiveWriteClickListener.
            if (this.dataStore.getlivewriteval(this.portIndex)) {
                this.dataStore.removeindexlivewrite(this.portIndex);

                Drawable background = this.fragment.q().getDrawable(2131231572);
                this.liveWriteLayout.setBackground(background);
                this.liveWriteLabel.setTextColor(-16777216);
                this.dataStore.setlivewrite(this.portIndex, false);
                PortSettingsFragment.sendStopIfNeeded();
            }

        } else {
            this.iconLayout.setBackground(this.fragment.q().getDrawable(2131231895));
            this.dataStore.setComp_enable_status_bool(this.portIndex, true);
            this.highlightLayout.setBackgroundColor(this.fragment.t().getColor(2131099733));
            this.overlayLayout.setBackgroundColor(this.fragment.t().getColor(2131099733));
            this.highlightLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
            this.overlayLayout.setForeground(new ColorDrawable(this.fragment.t().getColor(2131099735)));
            this.labelView.setTextColor(this.fragment.q().getColor(2131099728));
            this.valueView.setTextColor(this.fragment.q().getColor(2131099728));
            this.seekBar.setOnTouchListener(new ModeTouchListener(3));
            Connection entry = this.portEntry;
            // A port whose Connection carries the component name "SERVO MOTOR 360" gets its value
            // through FlowUtils.setPortValueFromPort with 100; any other component gets the value
            // 0.
            if (FlowUtils.hasComponentName(entry, "SERVO MOTOR 360")) {
                FlowUtils.setPortValueFromPort(entry, this.fragment.componentMapper, this.dataStore, 100);
            } else {
                this.dataStore.setPortValue(0, this.portIndex);
            }

            this.fragment.active = true;
            // Moving up by one and back leaves the progress unchanged but gives any change
            // listener two updates while the port is active. At the maximum the +1 is clamped, so
            // the net effect is to lower the progress by one.
            this.seekBar.setProgress(this.seekBar.getProgress() + 1);
            this.seekBar.setProgress(this.seekBar.getProgress() - 1);

        }

    }
}
