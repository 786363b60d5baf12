package app.board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.camera.core.impl.BoardModel;

import com.google.android.gms.internal.mlkit_vision_common.GeometryUtils;

/**
 * Adds one-finger panning on empty canvas and pinch zoom. Both are anchored at the canvas point
 * under the first finger.
 */
public abstract class ZoomableFlowChartView extends FlowChartView {

    public Integer secondPointerId;
    public double initialSpan;

    public ZoomableFlowChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * scale, offset, size and the scale limits must be set before setSize, which reads them.
     */
    @Override
    public final void initCanvas() {
        ZoomCanvas canvas = new ZoomCanvas(this);
        canvas.scale = 1;
        canvas.offset = new Point();
        canvas.size = new Point();
        canvas.minScale = .3f;
        canvas.maxScale = 3;
        canvas.setSize(10000, 10000);
        Paint background_paint = (Paint) canvas.paint;
        background_paint.setColor(Color.TRANSPARENT);
        model = canvas;
    }

    @Override
    public final BoardModel getViewport() {
        return (ZoomCanvas) model;
    }

    /**
     * Runs only when no item was hit. The canvas point under the finger becomes the pivot for
     * panning and zooming.
     */
    @Override
    public boolean onTouchDown(MotionEvent motionEvent) {
        if (super.onTouchDown(motionEvent)) {
            return true;
        }

        Point eventPoint = GeometryUtils.getEventPoint(motionEvent);

        boolean containsPoint = ((Rect) model.bounds).contains(eventPoint.x, eventPoint.y);

        if (containsPoint) {
            ZoomCanvas canvas = (ZoomCanvas) model;
            Point adjustedPoint = canvas.adjustPoint(eventPoint);
            canvas.pivotPoint = adjustedPoint;
            return true;
        } else {
            return false;
        }
    }


    /**
     * Handles touch move events: drags items, zooms while a second finger is down and pans the canvas.
     *
     * @param event the touch event
     * @return true if the event has been handled, false if it should be passed on to other listeners
     */
    @Override
    public boolean onTouchMove(MotionEvent event) {
        // If the parent class has already handled this event, then do nothing
        if (super.onTouchMove(event)) {
            // Dragging an item takes priority over panning and zooming.
            return true;
        }

        // Get the current pivot point of the scaling transformation
        Point pivotPoint = ((ZoomCanvas) model).pivotPoint;

        // If there are two fingers on the screen and there is a pivot point, then do scaling
        if (secondPointerId != null && pivotPoint != null) {
            Point event2Point = GeometryUtils.getPointerPoint(event, secondPointerId);
            double span = GeometryUtils.pointDistance(((ZoomCanvas) model).clampPoint(pivotPoint), event2Point);
            // initialSpan was stored divided by the scale at that time. A 200 px span at scale 1
            // spread to 400 px gives scale 2.
            double scale = span / initialSpan;
            ((ZoomCanvas) model).setScale((float) scale);
        }

        // If there is a pivot point and the first pointer is still down, then do translation
        if (pivotPoint != null) {
            Point currentPoint = GeometryUtils.getPointerPoint(event, pointerId);
            if (currentPoint != null) {
                ZoomCanvas canvas = (ZoomCanvas) model;
                // The offset is placed so the pivot's canvas point stays under the first finger.
                canvas.clampOffset((float) currentPoint.x - pivotPoint.x * canvas.scale,
                        currentPoint.y - pivotPoint.y * canvas.scale);
                invalidate();
                return true;
            }
        }

        return false;
    }

    /**
     * A second finger starts zooming only while a pan is active. A zero span is rejected, so the
     * division in onTouchMove never divides by zero.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Get the action of the event
        int action = event.getActionMasked();

        // Check the action to determine which method to call
        if (action != MotionEvent.ACTION_POINTER_DOWN) {
            if (action != MotionEvent.ACTION_POINTER_UP) {
                return super.onTouchEvent(event);
            }
            // If the second pointer is lifted, check if it's the one we're tracking
            if (secondPointerId == null || event.getPointerId(event.getActionIndex()) != secondPointerId) {
                // Only lifting the tracked second finger ends zooming; other pointer-ups are not
                // consumed.
                return false;
            }
            secondPointerId = null;
            return true;
        }

        // If there's a pivot point, find the distance between the two fingers to initialize the scale
        Point pivotPoint = ((ZoomCanvas) model).pivotPoint;
        if (pivotPoint == null) {
            return false;
        }

        int pointerId = event.getPointerId(event.getActionIndex());
        double initialSpan = GeometryUtils.pointDistance(((ZoomCanvas) model).clampPoint(pivotPoint), GeometryUtils.getPointerPoint(event, pointerId));
        this.initialSpan = initialSpan / ((ZoomCanvas) model).scale;
        if (!(0.0 < this.initialSpan)) {
            return false;
        }

        secondPointerId = pointerId;
        return true;
    }


    /**
     * The pivot and second pointer are cleared before the superclass runs, so panning and zooming
     * stop even when no item is selected.
     */
    @Override
    public final boolean onTouchUp(MotionEvent event) {
        ((ZoomCanvas) model).pivotPoint = null;

        secondPointerId = null;

        return super.onTouchUp(event);
    }

    public final ZoomCanvas getFlowCanvas() {
        return (ZoomCanvas) model;

    }
}
