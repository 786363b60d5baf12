/*
 * Handles clicks for every port toggle. After the ToggleButton flips its checked state, the
 * handler sets the button's background from the unchecked or checked icon array of
 * PortPanelFragment, chosen by kind and indexed by index. For the 18-button and nine-button grids
 * it also keeps at most one button of a four-button group checked, clearing the others and
 * resetting their icons. It reads the fragment's public arrays directly, so those arrays must
 * already hold the buttons when a click arrives.
 */
package app.graph.ui;

import android.view.View;
import android.widget.ToggleButton;

public final class PortToggleListener implements View.OnClickListener {

    /**
     * 0 selects the full grid, 1 the ROBOKI row and 2 the small grid. Any other value, which is 3
     * in PortPanelFragment, takes the default alt-grid case.
     */
    public final int kind;
    public final PortPanelFragment panel;
    public final ToggleButton button;
    /**
     * The position in the chosen icon arrays. PortPanelFragment passes the same value it sets as
     * the button's tag.
     */
    public final int index;

    public PortToggleListener(PortPanelFragment panel, ToggleButton button, int index, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.button = button;
        this.index = index;
    }

    /**
     * Works on the stored button rather than v. PortPanelFragment attaches each listener to the
     * very button it stores here.
     */
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                PortPanelFragment panel = this.panel;
                ToggleButton button = this.button;
                int i = index;
                // isChecked already holds the new state, because a ToggleButton toggles itself
                // before it calls its click listener.
                if (button.isChecked()) {
                    button.setBackgroundResource(panel.portIconsAChecked[i]);
                } else {
                    button.setBackgroundResource(panel.portIconsA[i]);
                }
                // Ports 7 to 10 are mutually exclusive: selecting one clears the others
                if (button.getTag().equals(7) && (panel.portButtons[9].isChecked() || panel.portButtons[8].isChecked() || panel.portButtons[10].isChecked())) {
                    // The check runs whether the tapped button ended checked or unchecked. Calling
                    // setChecked(false) on the siblings does not call their click listeners, so
                    // their icons are reset by hand. Example: with 9 checked, tapping 8 gives 8
                    // its checked icon, then unchecks 9 and restores portIconsA[9].
                    panel.portButtons[9].setChecked(false);
                    panel.portButtons[9].setBackgroundResource(panel.portIconsA[9]);
                    panel.portButtons[8].setChecked(false);
                    panel.portButtons[8].setBackgroundResource(panel.portIconsA[8]);
                    panel.portButtons[10].setChecked(false);
                    panel.portButtons[10].setBackgroundResource(panel.portIconsA[10]);
                }
                if (button.getTag().equals(8) && (panel.portButtons[9].isChecked() || panel.portButtons[7].isChecked() || panel.portButtons[10].isChecked())) {
                    panel.portButtons[7].setChecked(false);
                    panel.portButtons[7].setBackgroundResource(panel.portIconsA[7]);
                    panel.portButtons[9].setChecked(false);
                    panel.portButtons[9].setBackgroundResource(panel.portIconsA[9]);
                    panel.portButtons[10].setChecked(false);
                    panel.portButtons[10].setBackgroundResource(panel.portIconsA[10]);
                }
                if (button.getTag().equals(9) && (panel.portButtons[10].isChecked() || panel.portButtons[8].isChecked() || panel.portButtons[7].isChecked())) {
                    panel.portButtons[10].setChecked(false);
                    panel.portButtons[10].setBackgroundResource(panel.portIconsA[10]);
                    panel.portButtons[7].setChecked(false);
                    panel.portButtons[7].setBackgroundResource(panel.portIconsA[7]);
                    panel.portButtons[8].setChecked(false);
                    panel.portButtons[8].setBackgroundResource(panel.portIconsA[8]);
                }
                if (button.getTag().equals(10) && (panel.portButtons[8].isChecked() || panel.portButtons[9].isChecked() || panel.portButtons[7].isChecked())) {
                    panel.portButtons[8].setChecked(false);
                    panel.portButtons[8].setBackgroundResource(panel.portIconsA[8]);
                    panel.portButtons[7].setChecked(false);
                    panel.portButtons[7].setBackgroundResource(panel.portIconsA[7]);
                    panel.portButtons[9].setChecked(false);
                    panel.portButtons[9].setBackgroundResource(panel.portIconsA[9]);
                }
                return;
            }
            // ROBOKI buttons only swap their icon, and no group is enforced.
            case 1: {
                PortPanelFragment panel = this.panel;
                ToggleButton button = this.button;
                int i = index;
                if (button.isChecked()) {
                    button.setBackgroundResource(panel.threeIconsChecked[i]);
                    return;
                } else {
                    button.setBackgroundResource(panel.threeIcons[i]);
                    return;
                }
            }
            // The same logic as case 0, applied to the nine-button grid. The group sits at indexes
            // 5 to 8 here because the small grid drops several full-grid entries.
            case 2: {
                PortPanelFragment panel = this.panel;
                ToggleButton button = this.button;
                int i = index;
                if (button.isChecked()) {
                    button.setBackgroundResource(panel.smallIconsChecked[i]);
                } else {
                    button.setBackgroundResource(panel.smallIcons[i]);
                }
                // Ports 5 to 8 are mutually exclusive: selecting one clears the others
                if (button.getTag().equals(5) && (panel.smallButtons[6].isChecked() || panel.smallButtons[7].isChecked() || panel.smallButtons[8].isChecked())) {
                    // Example: with 7 checked, tapping 5 sets its checked icon, then unchecks 6, 7
                    // and 8 and restores their smallIcons.
                    panel.smallButtons[6].setChecked(false);
                    panel.smallButtons[6].setBackgroundResource(panel.smallIcons[6]);
                    panel.smallButtons[7].setChecked(false);
                    panel.smallButtons[7].setBackgroundResource(panel.smallIcons[7]);
                    panel.smallButtons[8].setChecked(false);
                    panel.smallButtons[8].setBackgroundResource(panel.smallIcons[8]);
                }
                if (button.getTag().equals(6) && (panel.smallButtons[5].isChecked() || panel.smallButtons[8].isChecked() || panel.smallButtons[7].isChecked())) {
                    panel.smallButtons[5].setChecked(false);
                    panel.smallButtons[5].setBackgroundResource(panel.smallIcons[5]);
                    panel.smallButtons[8].setChecked(false);
                    panel.smallButtons[8].setBackgroundResource(panel.smallIcons[8]);
                    panel.smallButtons[7].setChecked(false);
                    panel.smallButtons[7].setBackgroundResource(panel.smallIcons[7]);
                }
                if (button.getTag().equals(7) && (panel.smallButtons[5].isChecked() || panel.smallButtons[6].isChecked() || panel.smallButtons[8].isChecked())) {
                    panel.smallButtons[5].setChecked(false);
                    panel.smallButtons[5].setBackgroundResource(panel.smallIcons[5]);
                    panel.smallButtons[6].setChecked(false);
                    panel.smallButtons[6].setBackgroundResource(panel.smallIcons[6]);
                    panel.smallButtons[8].setChecked(false);
                    panel.smallButtons[8].setBackgroundResource(panel.smallIcons[8]);
                }
                if (button.getTag().equals(8) && (panel.smallButtons[7].isChecked() || panel.smallButtons[6].isChecked() || panel.smallButtons[5].isChecked())) {
                    panel.smallButtons[7].setChecked(false);
                    panel.smallButtons[7].setBackgroundResource(panel.smallIcons[7]);
                    panel.smallButtons[6].setChecked(false);
                    panel.smallButtons[6].setBackgroundResource(panel.smallIcons[6]);
                    panel.smallButtons[5].setChecked(false);
                    panel.smallButtons[5].setBackgroundResource(panel.smallIcons[5]);
                    return;
                }
                return;
            }
            // Reached for kind 3 (the HUMANOID/CRAWLEE grid) and for any other kind. Only the
            // tapped button's icon changes.
            default: {
                PortPanelFragment panel = this.panel;
                ToggleButton button = this.button;
                int i = index;
                if (button.isChecked()) {
                    button.setBackgroundResource(panel.altIconsChecked[i]);
                } else {
                    button.setBackgroundResource(panel.altIcons[i]);
                }
            }
        }
    }
}
