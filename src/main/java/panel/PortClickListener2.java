/*
 * Each click flips the graph fragment's visibility flag (ready for the bar graph, visible for the
 * line graph). It then animates the panel, arrow and list together to the matching horizontal
 * offset, so the three move as one.
 */
package panel;

import android.view.View;

import androidx.fragment.app.m_2;

import app.graph.ui.BarGraphFragment2;
import app.graph.ui.SensorGraphFragment;

/**
 * The arrow beside a graph's side panel: hides the panel (and the list and the arrow with it) by
 * sliding it left by its width, or brings it back. 4 is the bar graph, any other kind the line graph.
 */
public final class PortClickListener2 implements View.OnClickListener {
    public final int kind;
    public final m_2 fragment;
    public final View panel;
    public final View button;
    public final View list;

    public PortClickListener2(m_2 fragment, View panel, View button, View list, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.panel = panel;
        this.button = button;
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        boolean shown;
        int screenWidth;
        // The cast follows kind, so kind 4 on a line graph fragment, or any other kind on a bar
        // graph, throws ClassCastException.
        if (kind == 4) {
            BarGraphFragment2 bar = (BarGraphFragment2) fragment;
            bar.ready = !bar.ready;
            shown = bar.ready;
            screenWidth = bar.screenWidth;
        } else {
            SensorGraphFragment line = (SensorGraphFragment) fragment;
            line.visible = !line.visible;
            shown = line.visible;
            screenWidth = line.screenWidth;
        }
        // The panel is 0.2699784 of the screen wide; the arrow sits at its right edge.
        float shift = shown ? 0f : -(int) (0.2699784f * screenWidth);
        // Example: screenWidth 1080 gives 0.2699784 * 1080 = 291.58, truncated to 291, so hiding
        // shifts by -291 and showing returns to 0.
        panel.animate().translationX(shift);
        button.animate().translationX(shift);
        list.animate().translationX(shift);
    }
}
