package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// Chart stand-in: a bar chart; draws each entry as a bar in its own colour, its value above it.
public class BarChartView extends Chart {

    public boolean drawBarShadow;
    public boolean drawValueAboveBar = true;

    public BarChartView(Context context) {
        super(context);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    // Each bar stands in a slot of its own, so the first and last bars stay inside the chart;
    // taps and the highlight dot map x the same way.
    @Override
    protected float px(float x) {
        return (x - minX + 0.5f) * getWidth() / (spanX + 1f);
    }

    @Override
    protected void drawSet(Canvas canvas, DataSet set) {
        float slot = getWidth() / (spanX + 1f);
        float width = (data instanceof ChartData ? ((ChartData) data).barWidth : 0.85f) * slot;
        int index = 0;
        for (DataPoint point : set.entries) {
            float cx = px(point.x);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(index++));
            float top = py(Math.max(point.y, minY));
            canvas.drawRect(cx - width / 2, top, cx + width / 2, py(minY), paint);
            if (set.drawValues && drawValueAboveBar) {
                paint.setColor(set.valueTextColor);
                paint.setTextSize(set.valueTextSize);
                canvas.drawText(String.valueOf(point.y), cx - width / 2, top - 2f, paint);
            }
        }
    }
}
