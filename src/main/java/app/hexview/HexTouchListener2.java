/*
 * Pans a HexView from touch drags by writing its mTranslateX and mTranslateY, then passes each
 * event to the view's scale detector. The gesture detector gets the event only when the view's
 * mScaleFactor is at least 1. touchState is 1 for one finger, 2 once a second pointer goes down,
 * and 0 after release. The view is redrawn during one-finger drags that have moved and during
 * multi-touch.
 */
package app.hexview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;

public final class HexTouchListener2 implements View.OnTouchListener {
    public final HexView hexView;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public int touchState;
    public boolean moved;

    public HexTouchListener2(HexView view) {
        super();
        this.hexView = view;
        this.downX = 0;
        this.downY = 0;
        this.lastX = -10;
        // These starting values make the first drag begin from a translation of (-10, 90).
        this.lastY = 90;
        this.moved = true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchState = 1;
                // Storing the touch point minus the last translation makes each move produce
                // translation = lastX + drag distance. A down at 100 with lastX -10 stores 110,
                // and a move to 130 then gives 20.
                downX = event.getX() - this.lastX;
                downY = event.getY() - this.lastY;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchState = 1;
                // Keeps the current translation when one of several pointers lifts.
                this.lastX = this.hexView.mTranslateX;
                this.lastY = this.hexView.mTranslateY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchState = 2;
                break;
            case MotionEvent.ACTION_MOVE:
                this.hexView.mTranslateX = (event.getX() - downX);
                this.hexView.mTranslateY = (event.getY() - downY);
                // Calculate distance moved
                double dx = Math.pow(event.getX() - (downX + lastX), 2);
                double dy = Math.pow(event.getY() - (downY + lastY), 2);
                // Record movement
                if (Math.sqrt(dx + dy) > 0) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchState = 0;
                // Clearing moved stops redraws until the next drag actually moves, and the stored
                // translation becomes the base for that drag.
                moved = false;
                this.lastX = this.hexView.mTranslateX;
                this.lastY = this.hexView.mTranslateY;
                break;
        }

        this.hexView.mScaleGestureDetector.onTouchEvent(event);
        if(this.hexView.mScaleFactor>=1){
			this.hexView.mGestureDetectorCompat.onTouchEvent(event);
		}

        if (this.hexView.getParent() != null) {
            // Keeps parent views from taking over the drag, for example a scroll container.
            this.hexView.getParent().requestDisallowInterceptTouchEvent(true);
        }

        // && binds tighter than ||, so this redraws after a one-finger drag that has moved, or at
        // any time during multi-touch.
        if (touchState == 1 && moved || touchState == 2) {
            this.hexView.invalidate();
        }
        // Always consumes the event, so the view keeps getting the rest of the gesture.
        return true;
    }
}
