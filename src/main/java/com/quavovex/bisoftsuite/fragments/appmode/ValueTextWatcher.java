package com.quavovex.bisoftsuite.fragments.appmode;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Spinner;

import actions.PcReceiveAction;

public final class ValueTextWatcher implements TextWatcher {

    public final AICode activity;
    public final Spinner spinner;
    public final Integer key;

    public ValueTextWatcher(AICode activity, Spinner spinner, Integer key) {
        this.activity = activity;
        this.spinner = spinner;
        this.key = key;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // When selectPcLabel accepts the spinner item, the text is a number for that slot;
        // otherwise it is stored as plain text.
        if (AICode.selectPcLabel(activity, spinner.getSelectedItem().toString())) {
            Log.e("toString", activity.textInput.getText().toString().trim());

            if (!s.toString().equals("")) {
                // Values above 255 are capped, so typing 300 stores PcReceiveAction(selectedIndex,
                // 255). Empty text stores nothing and keeps any earlier entry.
                try {
                    if (Integer.parseInt(s.toString()) > 255)
                        activity.textInput.setText("255");

                    AppSharedState.idMap.put(key, new PcReceiveAction(activity.selectedIndex, Integer.parseInt(activity.textInput.getText().toString())));
                } catch (NumberFormatException e) {
                    // Text that is not a valid number stores nothing and keeps any earlier entry.
                    Log.e("toString", "not a number: " + s);
                }
            }
        } else {
            Log.e("text", s.toString());

            // The trimmed text is stored even when it is empty.
            AppSharedState.resultMap.put(key, s.toString().trim());
        }
    }
}
