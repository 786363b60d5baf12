/*
 * Expands and collapses a section when clicked, using the ic_down and ic_up drawables both as the
 * arrow image and as the state stored in the icon's tag. Expanding shows layout only when
 * targetMode is 1 and the current board is the one type checked, while collapsing always hides it.
 * Mode 0 toggles on every click, and any other mode toggles only while the clicked view is
 * enabled.
 */
package app.graph.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import core.AppContext;
import app.model.BoardType;

import com.quavovex.bisoftsuite.R;

public final class ToggleIconClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageView icon;
    public final int targetMode;
    public final LinearLayout layout;

    public ToggleIconClickListener(ImageView icon, int targetMode, LinearLayout layout, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.targetMode = targetMode;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Object tagObj = icon.getTag();
                // An icon without an Integer tag counts as collapsed, so the first click always
                // expands it.
                int currentState = (tagObj instanceof Integer) ? (int) tagObj : R.drawable.ic_down;

                if (currentState == R.drawable.ic_down) {
                    // UP
                    icon.setImageResource(R.drawable.ic_up);
                    icon.setTag(R.drawable.ic_up);

                    // Expanding with any other targetMode or board type flips the arrow but leaves
                    // the layout's visibility unchanged.
                    if (targetMode == 1 &&
                            AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                        layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // DOWN
                    icon.setImageResource(R.drawable.ic_down);
                    icon.setTag(R.drawable.ic_down);

                    // Collapsing hides the layout whatever targetMode or board type is in effect.
                    layout.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                // Only toggles while the clicked view is enabled
                if (v.isEnabled()) {
                    // This is the same toggle as mode 0. When the view is disabled, the arrow, the
                    // tag and the layout all stay as they were.
                    Object tagObj = icon.getTag();
                    int currentState = (tagObj instanceof Integer) ? (int) tagObj : R.drawable.ic_down;

                    if (currentState == R.drawable.ic_down) {
                        // UP
                        icon.setImageResource(R.drawable.ic_up);
                        icon.setTag(R.drawable.ic_up);

                        if (targetMode == 1 &&
                                AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // DOWN
                        icon.setImageResource(R.drawable.ic_down);
                        icon.setTag(R.drawable.ic_down);

                        layout.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
