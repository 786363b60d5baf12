/*
 * Reacts to a choice in one condition row's mode spinner on an AICode activity, reshaping that row
 * and updating the per-row maps in AppSharedState. The chosen label is read from
 * activity.conditionLabels at the selected index and checked by a series of independent if blocks,
 * so one label can trigger more than one of them. Speech and PC-received labels replace the second
 * spinner with a text field. Face, color and Bluetooth-receiver labels show the spinners and
 * record the value spinner's item in paramMap, and "Select" hides the inputs and drops the row's
 * entries.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.quavovex.bisoftsuite.R;

public final class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final AICode activity;
    public final ArrayAdapter adapter;
    public final Spinner modeSpinner;
    public final RelativeLayout container;
    /**
     * Row key for resultMap, idMap and paramMap entries; some removals instead use valueSpinner's
     * tag, which also locates the row view inside conditionContainer.
     */
    public final Integer position;
    public final Spinner valueSpinner;
    public final Spinner unitSpinner;

    public ModeSpinnerListener(AICode activity, ArrayAdapter adapter, Spinner modeSpinner, RelativeLayout container, Integer position, Spinner valueSpinner, Spinner unitSpinner) {
        this.activity = activity;
        this.adapter = adapter;
        this.modeSpinner = modeSpinner;
        this.container = container;
        this.position = position;
        this.valueSpinner = valueSpinner;
        this.unitSpinner = unitSpinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The receiver-information label sets ignoreFlag and removes the PC-received label and its
        // value from the activity's lists. It then refreshes the adapter and resets the spinner to
        // item 0, which reports a new selection if item 0 differs from the current one.
        if (activity.conditionLabels.get(i) == activity.getString(R.string.Bluetooth_Receiver_Information_1)) {

            AppSharedState.ignoreFlag = true;
            activity.conditionLabels.remove(AppSharedState.pcReceivedBtTx1);
            activity.conditionValues.remove(AppSharedState.sendToPcBtRx1);
            adapter.notifyDataSetChanged();
            modeSpinner.setSelection(0);
        }

        // The received-data label reverses this: it clears ignoreFlag, appends the PC-received
        // label, and inserts its value at the front of conditionValues, each only when absent, so
        // choosing it repeatedly adds no duplicates.
        if (activity.conditionLabels.get(i) == activity.getString(R.string.Bluetooth_Received_Data)) {

            AppSharedState.ignoreFlag = false;
            if (!activity.conditionLabels.contains(AppSharedState.pcReceivedBtTx1))
                activity.conditionLabels.add(AppSharedState.pcReceivedBtTx1);

            if (!activity.conditionValues.contains(AppSharedState.sendToPcBtRx1))
                activity.conditionValues.add(0, AppSharedState.sendToPcBtRx1);

            adapter.notifyDataSetChanged();
            modeSpinner.setSelection(0);
        }
        // Speech mode hides the second spinner and shows a plain-text field, prefilled with the
        // text stored in resultMap for this row or left empty. Speech uses only resultMap, so the
        // paramMap and idMap entries under the value spinner's tag are removed.
        if (activity.getString(R.string.speech_detected).equals(activity.conditionLabels.get(i))) {
            ((Spinner) container.findViewById(R.id.spinner_1_1)).setVisibility(View.GONE);
            ((EditText) container.findViewById(R.id.editText)).setVisibility(View.VISIBLE);
            ((EditText) container.findViewById(R.id.editText)).setInputType(InputType.TYPE_CLASS_TEXT);

            if (AppSharedState.resultMap.get(position) != null) {
                ((EditText) activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.editText)).setText(AppSharedState.resultMap.get(position).toString());
            } else {
                ((EditText) activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.editText)).setText("");
            }
            ((EditText) activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.editText)).setHint("Enter Speech to recognize");

            if (AppSharedState.paramMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.paramMap.remove(valueSpinner.getTag());
            }
            if (AppSharedState.idMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.idMap.remove(valueSpinner.getTag());
            }
        }
        // Any of the five PC-received labels switches the row to an empty numeric field hinted to
        // take a number.
        if (activity.conditionLabels.get(i) == AppSharedState.pcReceivedBtTx1 || activity.conditionLabels.get(i) == AppSharedState.pcReceivedBtTx2 || activity.conditionLabels.get(i) == AppSharedState.pcReceivedBtTx3 || activity.conditionLabels.get(i) == AppSharedState.pcReceivedBtTx4 || activity.conditionLabels.get(i) == AppSharedState.pcReceivedBtTx5) {
            ((Spinner) container.findViewById(R.id.spinner_1_1)).setVisibility(View.GONE);
            ((EditText) container.findViewById(R.id.editText)).setVisibility(View.VISIBLE);
            ((EditText) container.findViewById(R.id.editText)).setText("");
            ((EditText) container.findViewById(R.id.editText)).setHint("Enter Number");
            ((EditText) container.findViewById(R.id.editText)).setInputType(InputType.TYPE_CLASS_NUMBER);


            // A stored number is restored only when its rx number matches the slot that
            // selectPcLabel picked.
            if (AppSharedState.idMap.get(position) != null) {
                AICode.selectPcLabel(activity, unitSpinner.getSelectedItem().toString());
                if (AppSharedState.idMap.get(position).getRxnum() == activity.selectedIndex) {
                    ((EditText) activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.editText)).setText(String.valueOf(AppSharedState.idMap.get(position).getVal()));
                }
            }
            // When rowAdded is false, the whole idMap is cleared, including entries that belong to
            // other rows.
            if (!activity.rowAdded) {
                AppSharedState.idMap.clear();
                activity.rowAdded = false;
            }
            // The numeric mode keeps only idMap, so the paramMap and resultMap entries under the
            // value spinner's tag are dropped.
            if (AppSharedState.paramMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.paramMap.remove(valueSpinner.getTag());
            }
            if (AppSharedState.resultMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.resultMap.remove(valueSpinner.getTag());
            }
        }
        // Face, color and both Bluetooth-receiver labels show both spinners and hide the text
        // field while it keeps its space. They also drop the row's resultMap and idMap entries.
        // The two receiver labels reach this block after their own blocks above, so they write
        // paramMap as well.
        if (activity.conditionLabels.get(i) == activity.getString(R.string.Face_Mode) || activity.conditionLabels.get(i) == activity.getString(R.string.Color_Mode) || activity.conditionLabels.get(i) == activity.getString(R.string.Bluetooth_Receiver_Information_1) || activity.conditionLabels.get(i) == activity.getString(R.string.Bluetooth_Received_Data)) {
            activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.spinner_1).setVisibility(View.VISIBLE);
            activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.spinner_1_1).setVisibility(View.VISIBLE);
            ((EditText) activity.conditionContainer.findViewWithTag(valueSpinner.getTag()).findViewById(R.id.editText)).setVisibility(View.INVISIBLE);

            if (AppSharedState.resultMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.resultMap.remove(valueSpinner.getTag());
            }
            if (AppSharedState.idMap.get(valueSpinner.getTag()) != null) {
                AppSharedState.idMap.remove(valueSpinner.getTag());
            }
            // valueSpinner must have a selected item here, because toString is called on it.
            AppSharedState.paramMap.put(position, valueSpinner.getSelectedItem().toString());
        }
        // The placeholder "Select" hides both inputs and removes every map entry stored under this
        // row's position.
        if (activity.conditionLabels.get(i) == "Select") {
            ((Spinner) container.findViewById(R.id.spinner_1_1)).setVisibility(View.GONE);
            ((EditText) container.findViewById(R.id.editText)).setVisibility(View.GONE);

            if (AppSharedState.resultMap.get(position) != null)
                AppSharedState.resultMap.remove(position);
            if (AppSharedState.idMap.get(position) != null)
                AppSharedState.idMap.remove(position);
            if (AppSharedState.paramMap.get(position) != null)
                AppSharedState.paramMap.remove(position);
        }
    }

    /**
     * A cleared selection leaves the row and the shared maps unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
