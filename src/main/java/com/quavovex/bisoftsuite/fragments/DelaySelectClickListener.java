/*
 * Handles the clicks of two screens, and the constructor's Object fields are used for different
 * things in each mode. In mode 0 it switches a LogicFlowFragment panel from the seek bar to a
 * spinner of counter flag names built from the sorted start elements. In any other mode it reads
 * the four time boxes of a DelaySelect and writes each value into a one-element int array. It then
 * copies the toggle states into a map and opens a line or bar graph screen with the total delay in
 * milliseconds.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.graph.ui.StringHelpers;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.Data.BarGraphWithNewUi;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;
import com.quavovex.bisoftsuite.fragments.Data.LineGraphWithnewUi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class DelaySelectClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * owner is a LogicFlowFragment in mode 0 and a DelaySelect otherwise; the casts in onClick
     * fail for any other type.
     */
    public final Object owner;
    public final Object firstButton;
    public final Object secondButton;
    /**
     * In the delay mode firstButton, secondButton, seekBar and spinner hold int[] cells for hours,
     * minutes, seconds and milliseconds, labelOrStates is the toggle map, and the last two fields
     * are the graph keys.
     */
    public final Object seekBar;
    public final Object spinner;
    public final Object labelOrStates;
    public final Object textOrGraphKey;
    public final Object layoutOrGraphKey;

    // mode 0: counter flag selection on a LogicFlowFragment, otherwise: delay entry on a DelaySelect
    public DelaySelectClickListener(Object owner, Object firstButton, Object secondButton, Object seekBar, Object spinner, Object labelOrStates, Object textOrGraphKey, Object layoutOrGraphKey, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.seekBar = seekBar;
        this.spinner = spinner;
        this.labelOrStates = labelOrStates;
        this.textOrGraphKey = textOrGraphKey;
        this.layoutOrGraphKey = layoutOrGraphKey;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            LogicFlowFragment fragment = (LogicFlowFragment) owner;

            Drawable primaryBg = fragment.q().getDrawable(R.drawable.accesoriesbutton);
            // firstButton gets the plain accessory background and grey text while secondButton
            // gets the selected background and white text, so secondButton shows as the chosen
            // one.
            Button secondaryButton = (Button) this.firstButton;
            secondaryButton.setBackground(primaryBg);
            Drawable secondaryBg = fragment.q().getDrawable(R.drawable.selectedicon);
            Button primaryButton = (Button) this.secondButton;
            primaryButton.setBackground(secondaryBg);

            ((SeekBar) this.seekBar).setVisibility(View.GONE);
            Spinner spinner = (Spinner) this.spinner;
            spinner.setVisibility(View.VISIBLE);
            ((TextView) this.labelOrStates).setVisibility(View.INVISIBLE);
            String labelText = fragment.u(R.string.title_counter_flag);
            ((TextView) this.textOrGraphKey).setText(labelText);

            int secondaryColor = fragment.q().getColor(R.color.bisoftGrey);
            secondaryButton.setTextColor(secondaryColor);
            int primaryColor = fragment.q().getColor(R.color.white);
            primaryButton.setTextColor(primaryColor);

            // addCounterFlagName is given each start element in sorted order together with the
            // list it fills; the spinner then offers that list.
            ArrayList<String> sensorList = new ArrayList<>();
            ArrayList<String> startElements = (ArrayList<String>) fragment.getSortedStartElements();
            for (String startElement : startElements) {
                LogicFlowFragment.addCounterFlagName(startElement, sensorList);
            }

            ((LinearLayout) this.layoutOrGraphKey).setVisibility(View.INVISIBLE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragment.q(), R.layout.support_simple_spinner_dropdown_item, sensorList);
            spinner.setAdapter(arrayAdapter);
            return;
        }

        DelaySelect delaySelect = (DelaySelect) owner;

        // Integer.parseInt throws NumberFormatException on an empty or non-numeric field. Because
        // of that, a blank hour, minute, second or millisecond box shows the "Pls Enter
        // Delay" toast instead.
        try {
            for (int i = 0; i < 4; ++i) {
                Integer.parseInt(delaySelect.timeFields[i].getText().toString());
            }
        } catch (NumberFormatException e) {
            Toast.makeText(delaySelect, "Pls Enter Delay", Toast.LENGTH_SHORT).show();
            return;
        }
        // All four boxes have already parsed, so these parseInt calls cannot throw; the int[]
        // casts require those fields to hold arrays.
        String hourStr = delaySelect.timeFields[0].getText().toString();
        int hourValue = Integer.parseInt(hourStr);
        int[] hour = (int[]) this.firstButton;
        hour[0] = hourValue;

        String minuteStr = delaySelect.timeFields[1].getText().toString();
        int minuteValue = Integer.parseInt(minuteStr);
        int[] minute = (int[]) this.secondButton;
        minute[0] = minuteValue;

        String secondStr = delaySelect.timeFields[2].getText().toString();
        int secondValue = Integer.parseInt(secondStr);
        int[] second = (int[]) this.seekBar;
        second[0] = secondValue;

        String milliStr = delaySelect.timeFields[3].getText().toString();
        int milliValue = Integer.parseInt(milliStr);
        int[] millisecond = (int[]) this.spinner;
        millisecond[0] = milliValue;

        // Example: 0 h, 1 min, 30 s and 250 ms give (0*3600 + 60 + 30) * 1000 + 250 = 90250. The
        // result stays in int range only up to 2147483647 ms, so totals past about 596 hours wrap
        // around.
        int totalMilliseconds = (hour[0] * 3600 + minute[0] * 60 + second[0]) * 1000 + millisecond[0];
        StringHelpers.logDebug("onClick: ", totalMilliseconds, "totalMilli");

        HashMap<Integer, Boolean> toggleStates = (HashMap<Integer, Boolean>) this.labelOrStates;
        // Copies toggles 0 to 13, so toggleButtons needs at least 14 entries.
        for (int i = 0; i < 14; ++i) {
            boolean value = delaySelect.toggleButtons[i].isChecked();
            toggleStates.put(i, value);
            Log.d("dana32", "onCreate: " + toggleStates.get(i));
        }

        // The line graph key is tested first, so a listener whose keys match both opens the line
        // graph. A total of 0, for example all four boxes set to "0", falls through to the toast
        // even when a key matches.
        if (Objects.equals((String) this.textOrGraphKey, "lineGraph") && totalMilliseconds != 0) {
            Intent intent = new Intent(delaySelect.getApplicationContext(), LineGraphWithnewUi.class);
            intent.putExtra("toggleStates", toggleStates);
            intent.putExtra("lineGraph", "lineGraph");
            intent.putExtra("milliseconds", totalMilliseconds);
            delaySelect.startActivity(intent);
            // finish() closes DelaySelect so that going back from the graph does not return to it.
            delaySelect.finish();
        } else if (Objects.equals((String) this.layoutOrGraphKey, "barGraph") && totalMilliseconds != 0) {
            Intent intent = new Intent(delaySelect.getApplicationContext(), BarGraphWithNewUi.class);
            intent.putExtra("toggleStates", toggleStates);
            intent.putExtra("barGraph", "barGraph");
            intent.putExtra("milliseconds", totalMilliseconds);
            delaySelect.startActivity(intent);
            delaySelect.finish();
        } else {
            Toast.makeText(delaySelect, "Pls Enter Delay", Toast.LENGTH_SHORT).show();
        }
    }
}
