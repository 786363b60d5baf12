/*
 * Handles a click on one program mode row. alpha is the row opacity handed over by
 * ProgramModeAdapter, and any value under 1 counts as a dimmed row that opens nothing.
 */
package app.events;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BlockMainActivity;
import com.quavovex.bisoftsuite.activity.FlowchartMainActivity;
import com.quavovex.bisoftsuite.activity.HexagonalmainActivity;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import app.state.AppState;

/**
 * A program mode row's click: a dimmed mode only shows the desktop notice; an enabled one (0 to 2)
 * opens its editor, hexagonal, flowchart or blocks.
 */
public final class ButtonClickListener2 implements View.OnClickListener {
    public final ProgramModeAdapter adapter;
    public final float alpha;
    public final NumberedRecord record;

    public ButtonClickListener2(ProgramModeAdapter adapter, float alpha, NumberedRecord record) {
        this.adapter = adapter;
        this.alpha = alpha;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        // An alpha such as 0.5 stops here, so no editor starts and the flags stay as they are.
        if (alpha < 1f) {
            adapter.showDesktopOnlyMessage();
            return;
        }
        Class<?> screen;
        // number 0 opens the hexagonal editor and 1 the flowchart editor; every other number, not
        // only 2, opens the blocks editor.
        if (record.number == 0) {
            screen = HexagonalmainActivity.class;
        } else if (record.number == 1) {
            screen = FlowchartMainActivity.class;
        } else {
            screen = BlockMainActivity.class;
        }
        // As the program type list does: the two flags are cleared before the hexagonal and flowchart editors.
        if (record.number != 2) {
            AppState.flagC6 = false;
            AppState.flagD6 = false;
        }
        // The activity starts from adapter.context, so that context must be able to start
        // activities.
        adapter.context.startActivity(new Intent(adapter.context, screen));
    }
}
