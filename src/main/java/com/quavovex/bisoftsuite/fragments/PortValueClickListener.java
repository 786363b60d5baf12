/*
 * Handles a click that switches an output item to value mode. It restyles a pair of buttons, shows
 * the seek bar, hint and value container, hides the color spinner, and then loads the item's port
 * value into the seek bar. The item key selects an output port index through the fragment's
 * flowHelper, and that index is used both to write to and to read from the output node. Mode 0 and
 * every other mode run identical steps.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.*;

public final class PortValueClickListener implements View.OnClickListener {

        /**
         * Only onClick reads this field, and because both switch branches match, its value does
         * not change the outcome.
         */
        public final int mode;
        public final LogicFlowFragment fragment;
        public final Button ledOnButton;
        public final Button ledOffButton;
        public final SeekBar valueSeekBar;
        public final Spinner colorSpinner;
        public final TextView valueLabel;
        public final TextView valueHintText;
        public final LinearLayout valueContainer;
        public final String itemKey;
        public final OutputNode outputNode;
        public final TextView valueText;

        public PortValueClickListener(LogicFlowFragment fragment, Button ledOnButton, Button ledOffButton, SeekBar valueSeekBar, Spinner colorSpinner, TextView valueLabel, TextView valueHintText, LinearLayout valueContainer, String itemKey, OutputNode outputNode, TextView valueText, int mode) {
                this.mode = mode;
                this.fragment = fragment;
                this.ledOnButton = ledOnButton;
                this.ledOffButton = ledOffButton;
                this.valueSeekBar = valueSeekBar;
                this.colorSpinner = colorSpinner;
                this.valueLabel = valueLabel;
                this.valueHintText = valueHintText;
                this.valueContainer = valueContainer;
                this.itemKey = itemKey;
                this.outputNode = outputNode;
                this.valueText = valueText;
        }

        @Override
        public final void onClick(final View view) {
                switch (this.mode) {
                    default:
                        // Fixed resource ids are passed to q().getDrawable and q().getColor. The
                        // on and off buttons receive different ids, and both branches use the same
                        // four.
                        this.ledOnButton.setBackground(this.fragment.q().getDrawable(2131231227));
                        this.ledOffButton.setBackground(this.fragment.q().getDrawable(2131232060));
                        this.valueSeekBar.setVisibility(View.VISIBLE);
                        this.colorSpinner.setVisibility(View.GONE);
                        this.valueLabel.setText("Value");
                        this.valueHintText.setVisibility(View.VISIBLE);
                        this.valueContainer.setVisibility(View.VISIBLE);
                        this.ledOffButton.setTextColor(this.fragment.q().getColor(2131099707));
                        this.ledOnButton.setTextColor(this.fragment.q().getColor(2131099728));
                        // portIndexOf looks up itemKey among OUTPUT ports, and the returned index
                        // is used unchanged for both the write and the read below.
                        int queryOutputNodeRegistryIndex = this.fragment.flowHelper.portIndexOf(this.itemKey, PortDirection.OUTPUT);
                        this.outputNode.setPortValue(0, queryOutputNodeRegistryIndex);
                        // The read comes after setPortValue(0, index), so the seek bar shows the
                        // node's value as it stands after that write, not before it.
                        int queryCachedOutputValueAt = this.outputNode.getPortValue(queryOutputNodeRegistryIndex);
                        this.valueText.setText(this.itemKey);
                        // Progress is set last, after the seek bar was made visible above, and
                        // SeekBar clamps the value to its own range.
                        this.valueSeekBar.setProgress(queryCachedOutputValueAt);
                        break;
                // Case 0 repeats the default branch step for step. A change to one branch has to
                // be copied to the other, or mode 0 will behave differently from the other modes.
                case 0:
                        this.ledOnButton.setBackground(this.fragment.q().getDrawable(2131231227));
                        this.ledOffButton.setBackground(this.fragment.q().getDrawable(2131232060));
                        this.valueSeekBar.setVisibility(View.VISIBLE);
                        this.colorSpinner.setVisibility(View.GONE);
                        this.valueLabel.setText("Value");
                        this.valueHintText.setVisibility(View.VISIBLE);
                        this.valueContainer.setVisibility(View.VISIBLE);
                        this.ledOffButton.setTextColor(this.fragment.q().getColor(2131099707));
                        this.ledOnButton.setTextColor(this.fragment.q().getColor(2131099728));
                        int value = this.fragment.flowHelper.portIndexOf(this.itemKey, PortDirection.OUTPUT);
                        this.outputNode.setPortValue(0, value);
                        int value2 = this.outputNode.getPortValue(value);
                        this.valueText.setText(this.itemKey);
                        this.valueSeekBar.setProgress(value2);
                        break;
                }
        }
}
