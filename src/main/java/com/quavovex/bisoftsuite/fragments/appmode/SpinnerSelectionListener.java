/*
 * Stores the number chosen in a row's spinner into AppSharedState.registry under the row key.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final AICode activity;
    public final Integer key;

    public SpinnerSelectionListener(AICode activity, Integer key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // activity.numberOptions must hold Integer values at the spinner's item indices, or the
        // lookup or cast fails.
        AppSharedState.registry.put(key, (Integer) activity.numberOptions.get(i));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
