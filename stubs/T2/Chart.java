package T2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import U2.Axis;
import U2.Legend;
import V2.e_2;
import V2.f_2;

/**
 * Chart stand-in (the chart library is not served): keeps the data and draws each set plainly, as a
 * line or as bars, over its last visible x range. y the data, p1 and q1 the computed offsets and the
 * highlights, e1 the touch state (e1.y the last highlight).
 */
public abstract class Chart extends View {

    public static final class TouchState {
        public Object y;
    }

    public f_2 y;
    public boolean p1;
    public Object q1;
    public final TouchState e1 = new TouchState();
    public final Axis xAxis = new Axis();
    public final Axis axisLeft = new Axis();
    public final Axis axisRight = new Axis();
    public final Legend legend = new Legend();
    public float visibleXRange = Float.MAX_VALUE;
    public float viewX;
    public boolean touchEnabled;
    public boolean scaleEnabled;
    public boolean dragEnabled;
    public boolean pinchZoom;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public final void a() {
        invalidate();
    }

    // notifyDataSetChanged
    public final void e() {
        p1 = false;
        invalidate();
    }

    // moveViewToX
    public final void j(float x) {
        viewX = x;
        invalidate();
    }

    public void setData(f_2 data) {
        y = data;
        p1 = false;
        invalidate();
    }

    public f_2 getData() {
        return y;
    }

    public Axis getXAxis() {
        return xAxis;
    }

    public Axis getAxisLeft() {
        return axisLeft;
    }

    public Axis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRange = range;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (y == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 1f;
        for (e_2 set : y.i) {
            for (V2.h_2 entry : set.o) {
                minX = Math.min(minX, entry.x);
                maxX = Math.max(maxX, entry.x);
                maxY = Math.max(maxY, Math.abs(entry.y));
            }
        }
        if (minX > maxX) {
            return;
        }
        minX = Math.max(minX, Math.max(viewX, maxX - visibleXRange));
        float spanX = Math.max(1f, maxX - minX);
        for (e_2 set : y.i) {
            drawSet(canvas, set, minX, spanX, maxY);
        }
    }

    // Draws one data set; x from minX over spanX, y up to maxY.
    protected abstract void drawSet(Canvas canvas, e_2 set, float minX, float spanX, float maxY);

    protected final float px(float x, float minX, float spanX) {
        return (x - minX) / spanX * getWidth();
    }

    protected final float py(float value, float maxY) {
        return getHeight() - value / maxY * getHeight();
    }
}
