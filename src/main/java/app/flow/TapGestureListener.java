/*
 * Handles single taps on a QuavovexView. The tap point goes through the model's adjustPoint and
 * then findItemAt. A tap on a connected "AI" component posts a FragmentTask with code 7 for the
 * sensor panel, to run 300 ms later. The tap is always reported as handled.
 */
package app.flow;

import android.graphics.Point;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.board.BoardItem;
import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.google.android.gms.internal.mlkit_vision_common.u3_2;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final QuavovexView view;

    public TapGestureListener(QuavovexView quavovexView) {
        this.view = quavovexView;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        Point point = u3_2.b(motionEvent);
        String tag = QuavovexView.TAG;
        QuavovexView quavovexView = this.view;
        BoardItem item = quavovexView.model.findItemAt(quavovexView.model.adjustPoint(point));
        if (item instanceof ComponentDrawable) {
            // Only the component named "AI" reacts, and only once its wire is drawn (aiConnected).
            if (((ComponentDrawable) item).component.getComponentName().equals("AI") && AppState.aiConnected) {
                SensorPanelFragment sensorPanelFragment = SensorPanelFragment.instance;
                // Throws NullPointerException here when SensorPanelFragment.instance is null,
                // before any task is posted.
                sensorPanelFragment.getClass();
                // A Handler built with no arguments binds to the calling thread's Looper, so the
                // delayed task runs on that same thread.
                new Handler().postDelayed(new FragmentTask(sensorPanelFragment, 7), 300L);
            }
        }
        return true;
    }
}
