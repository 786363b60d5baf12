/*
 * Dispatches one click to one of three kinds of owner, and the meaning of the six views and two
 * extra objects depends on that owner. For kinds 0 to 2, a SensorGraphFragment gets
 * updateSelectAllStyle and any other owner is cast to BarGraphFragment2 and gets applyGraphState.
 * Both methods receive the same offset and factor per kind: 273.15 and 1 for kind 0, 459.67 and
 * 1.8 for kind 1, and 0 and 1 for kind 2. Any other kind treats the owner as PCV1PlayMode and the
 * views as two buttons and two relative layouts.
 */
package app.graph.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.SlideAnimationRunnable;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

public final class ModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final View firstView;
    public final View secondView;
    public final Object firstParams;
    public final Object secondParams;
    public final View thirdView;
    public final View fourthView;

    public ModeClickListener(Object owner, View firstView, View secondView, Object firstParams, Object secondParams, View thirdView, View fourthView, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstView = firstView;
        this.secondView = secondView;
        this.firstParams = firstParams;
        this.secondParams = secondParams;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override public void onClick(View v) {
        // The line graph takes the same three options through its own method.
        if (owner instanceof SensorGraphFragment && kind <= 2) {
            ((SensorGraphFragment) owner).updateSelectAllStyle((ImageView) firstView, (ImageView) secondView,
                    (ImageView) firstParams, (TextView) secondParams, (TextView) thirdView, (TextView) fourthView,
                    kind == 0 ? 273.15f : kind == 1 ? (float) 459.67 : 0f, kind == 1 ? 1.8f : 1f);
            return;
        }
        // For kinds 0 to 2, an owner that is not a BarGraphFragment2 makes these casts throw
        // ClassCastException.
        switch (kind) {
            case 0: ((BarGraphFragment2) owner).applyGraphState((ImageView) firstView, (ImageView) secondView,
                            (ImageView) firstParams, (TextView) secondParams,
                            (TextView) thirdView, (TextView) fourthView,
                            273.15f, 1f); break;
            case 1: ((BarGraphFragment2) owner).applyGraphState((ImageView) firstView, (ImageView) secondView,
                            (ImageView) firstParams, (TextView) secondParams,
                            (TextView) thirdView, (TextView) fourthView,
                            (float) 459.67, 1.8f); break;
            case 2: ((BarGraphFragment2) owner).applyGraphState((ImageView) firstView, (ImageView) secondView,
                            (ImageView) firstParams, (TextView) secondParams,
                            (TextView) thirdView, (TextView) fourthView,
                            (float) 0, 1f); break;
            default: {
                // The default case casts firstParams and secondParams to
                // RelativeLayout.LayoutParams. After sendState, the first button becomes clickable
                // with the bright play icon and the second stops being clickable. Both slide
                // animations, codes 2 and 3, are posted to their own layouts, so they run later on
                // the UI thread rather than inside this click.
                PCV1PlayMode activity = (PCV1PlayMode) owner;
                activity.sendState();

                ((Button) firstView).setClickable(true);
                ((Button) secondView).setClickable(false);

                ((Button) firstView).setBackgroundResource(R.drawable.play_mode_icon_bright);
                ((Button) firstView).setLayoutParams((RelativeLayout.LayoutParams) firstParams);

                ((Button) secondView).setBackgroundResource(R.drawable.bar_graph_icon_new);
                ((Button) secondView).setLayoutParams((RelativeLayout.LayoutParams) secondParams);

                ((RelativeLayout) thirdView).post(new SlideAnimationRunnable(activity, (RelativeLayout) thirdView, 2));
                ((RelativeLayout) fourthView).post(new SlideAnimationRunnable(activity, (RelativeLayout) fourthView, 3));
                break;
            }
        }
    }
}
