/*
 * Keeps chart data and display settings on an Android View, works out the x and y range on each
 * draw, and passes each visible data set to the subclass's drawSet before adding a highlight dot
 * and an x-axis label. onDraw fills minX, spanX, minY and spanY, which px and py read, so those
 * mappings reflect the last draw. onTouchEvent uses the same mapping to find the tapped point.
 * highlightValue stores the selection and looks up the matching point for the listener.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Chart stand-in (the chart library is not served): keeps the data and draws each visible set
 * plainly over the x range in view (at most visibleXRangeMaximum wide, from viewX but not past the
 * last point). A tap selects the nearest point and tells the listener.
 */
public abstract class Chart extends View {

    /**
     * When null, onDraw draws nothing and taps are passed over without a selection.
     */
    public ChartData2 data;
    public final AxisConfig xAxis = new AxisConfig();
    public final AxisConfig axisLeft = new AxisConfig();
    public final AxisConfig axisRight = new AxisConfig();
    public final ChartComponent legend = new ChartComponent();
    public final ChartComponent description = new ChartComponent();
    public AxisDependency axisDependency = AxisDependency.LEFT;
    public ValueSelectedListener listener;
    public PointHighlight highlighted;
    public PointHighlight lastHighlighted;
    /**
     * The default leaves the window at the full data width, because onDraw takes the smaller of
     * this and highX - lowX.
     */
    public float visibleXRangeMaximum = Float.MAX_VALUE;
    public float visibleXRangeMinimum;
    /**
     * The default is clamped up to the lowest x in onDraw, so the view starts at the first point.
     */
    public float viewX = -Float.MAX_VALUE;
    public boolean touchEnabled = true;
    public boolean dragEnabled = true;
    public boolean scaleXEnabled = true;
    public boolean scaleYEnabled = true;
    public boolean pinchZoom;
    public boolean autoScaleMinMax;
    public boolean highlightPerTap = true;
    public boolean highlightPerDrag = true;
    public boolean drawGridBackground = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // the x and y range drawn, set by onDraw
    public float minX, spanX = 1f, minY, spanY = 1f;

    public Chart(Context context) {
        super(context);
    }

    public void setData(ChartData2 data) {
        this.data = data;
        // The old highlight's indexes may not fit the new data, so it is cleared.
        highlighted = null;
        invalidate();
    }

    public ChartData2 getData() {
        return data;
    }

    public AxisConfig getXAxis() {
        return xAxis;
    }

    public AxisConfig getAxisLeft() {
        return axisLeft;
    }

    public AxisConfig getAxisRight() {
        return axisRight;
    }

    public ChartComponent getLegend() {
        return legend;
    }

    public ChartComponent getDescription() {
        return description;
    }

    public void setAxisDependency(AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setOnChartValueSelectedListener(ValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
    }

    // the view starts at x (the latest points come into view)
    public void moveViewToX(float x) {
        viewX = x;
        invalidate();
    }

    public void highlightValue(PointHighlight highlight, boolean callListener) {
        highlighted = highlight;
        lastHighlighted = highlight;
        if (callListener && listener != null && highlight != null) {
            DataSet set = data == null ? null : data.getDataSetByIndex(highlight.dataSetIndex);
            // An out-of-range index gives a null point, and the listener is still called with it.
            DataPoint point = set == null || highlight.dataIndex < 0 || highlight.dataIndex >= set.entries.size() ? null : set.entries.get(highlight.dataIndex);
            listener.handlePointSelection(point, highlight);
        }
        invalidate();
    }

    public void setLastHighlighted(PointHighlight highlight) {
        lastHighlighted = highlight;
    }

    // the data changed: drop a highlight that may point past the data and redraw
    public void notifyDataSetChanged() {
        // Only the data-set index is checked, so a highlight whose set still exists is kept.
        if (data == null || highlighted != null && data.getDataSetByIndex(highlighted.dataSetIndex) == null) {
            highlighted = null;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning touchEnabled consumes the events, including ACTION_DOWN, which the view must
        // accept to receive the later ACTION_UP.
        if (!touchEnabled || !highlightPerTap || data == null || event.getAction() != MotionEvent.ACTION_UP) {
            return touchEnabled;
        }
        // the nearest shown point to the tap
        PointHighlight best = null;
        // Squared distances are compared, so no square root is needed. The strict less-than keeps
        // the first point found on a tie.
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.entries.size(); s++) {
            DataSet set = data.entries.get(s);
            if (!set.visible) {
                continue;
            }
            for (int i = 0; i < set.entries.size(); i++) {
                DataPoint point = set.entries.get(i);
                float dx = px(point.x) - event.getX(), dy = py(point.y) - event.getY();
                if (dx * dx + dy * dy < bestDistance) {
                    bestDistance = dx * dx + dy * dy;
                    best = new PointHighlight();
                    best.x = point.x;
                    best.y = point.y;
                    best.dataIndex = i;
                    best.dataSetIndex = s;
                }
            }
        }
        // With no visible points, best stays null, so the highlight is cleared and the listener is
        // not called.
        highlightValue(best, true);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The y range starts as 0 to 1 and only widens. For example, points with y from 3 to 5
        // give minY 0 and spanY 5.
        float lowX = Float.MAX_VALUE, highX = -Float.MAX_VALUE, lowY = 0f, highY = 1f;
        for (DataSet set : data.entries) {
            for (DataPoint point : set.entries) {
                lowX = Math.min(lowX, point.x);
                highX = Math.max(highX, point.x);
                lowY = Math.min(lowY, point.y);
                highY = Math.max(highY, point.y);
            }
        }
        // This holds only when no set has any point.
        if (lowX > highX) {
            return;
        }
        // Custom y bounds replace the data range even if points fall outside it.
        if (axisLeft.customMaximum) {
            highY = axisLeft.maximum;
        }
        if (axisLeft.customMinimum) {
            lowY = axisLeft.minimum;
        }
        if (xAxis.customMaximum) {
            // The x-axis maximum can only narrow the range, never widen it.
            highX = Math.min(highX, xAxis.maximum);
        }
        // at most visibleXRangeMaximum wide, starting at viewX but not past the last point
        float window = Math.min(visibleXRangeMaximum, highX - lowX);
        // Example: lowX 0, highX 100, range maximum 20 and viewX 90 give a window of 20 and minX
        // min(90, 80) = 80, so the last point stays at the right edge.
        minX = Math.max(lowX, Math.min(viewX, highX - window));
        // A floor of 1 keeps px from dividing by zero when every point shares one x. A single
        // point gives window 0 and spanX 1.
        spanX = Math.max(Math.max(1f, visibleXRangeMinimum), window);
        minY = lowY;
        // The floor guards against equal custom minimum and maximum.
        spanY = Math.max(1e-6f, highY - lowY);
        for (DataSet set : data.entries) {
            if (set.visible) {
                drawSet(canvas, set);
            }
        }
        if (highlighted != null) {
            paint.setColor(0xffff0000);
            paint.setStyle(Paint.Style.FILL);
            // px is the subclass's version, so the dot lines up with bars in their slots.
            canvas.drawCircle(px(highlighted.x), py(highlighted.y), 8f, paint);
        }
        if (xAxis.enabled && xAxis.valueFormatter != null) {
            paint.setColor(xAxis.textColor);
            paint.setTextSize(Math.max(8f, xAxis.textSize));
            // The label shows only the left edge of the view, drawn at the bottom-left corner.
            canvas.drawText(xAxis.valueFormatter.format(minX), 0f, getHeight() - 2f, paint);
        }
    }

    // Draws one data set over the range in view.
    protected abstract void drawSet(Canvas canvas, DataSet set);

    protected float px(float x) {
        // Example: minX 80, spanX 20 and width 400 put x 90 at 200 pixels.
        return (x - minX) / spanX * getWidth();
    }

    protected final float py(float y) {
        // Canvas y grows downward, so minY maps to the bottom edge and minY + spanY to the top.
        // Being final, subclasses can remap x only.
        return getHeight() - (y - minY) / spanY * getHeight();
    }
}
