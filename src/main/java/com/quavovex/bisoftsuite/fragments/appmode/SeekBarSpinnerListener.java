/*
 * Whenever a row's spinner changes, builds a PC send action from that row's seek bar and stores it
 * in AppSharedState.listenerMap under the row key, or removes the row's entry.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.R;

import actions.PcSendAction;

public final class SeekBarSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AICode activity;
    public final Spinner spinner;
    public final RelativeLayout layout;
    public final Integer key;

    public SeekBarSpinnerListener(AICode activity, Spinner spinner, RelativeLayout layout, Integer key) {
        this.activity = activity;
        this.spinner = spinner;
        this.layout = layout;
        this.key = key;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Acts only when selectPcValue accepts the spinner item; otherwise listenerMap is left as it
        // is.
        if (AICode.selectPcValue(activity, spinner.getSelectedItem().toString())) {
            // one slot per index; only the selected one is filled
            PcSendAction[] sendActions = new PcSendAction[5];
            // A progress of 0 removes the row's entry instead of storing a zero send. Otherwise
            // the array holds one PcSendAction at selectedIndex; for example, index 2 with
            // progress 120 gives [null, null, action(2, 120), null, null]. selectedIndex must lie
            // between 0 and 4, or the store throws.
            if (((SeekBar) layout.findViewById(R.id.seekSend)).getProgress() != 0) {
                sendActions[activity.selectedIndex] = new PcSendAction(activity.selectedIndex, ((SeekBar) layout.findViewById(R.id.seekSend)).getProgress());
                AppSharedState.listenerMap.put(key, sendActions);
            } else
                AppSharedState.listenerMap.remove(key);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
