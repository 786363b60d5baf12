/*
 * Draws a line chart. For each visible set Chart.onDraw calls drawSet, which strokes a segment
 * between each pair of consecutive points in view and fills a circle at every point of a
 * ChartEntrySeries.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

// Chart stand-in: a line chart; draws each line as a polyline with circles at its points.
public class LineChart extends Chart {

    public LineChart(Context context) {
        super(context);
    }

    @Override
    protected void drawSet(Canvas canvas, DataSet set) {
        // Plain sets use width 1, and the stroke is never thinner than 1.
        float width = set instanceof ChartEntrySeries ? ((ChartEntrySeries) set).lineWidth : 1f;
        paint.setColor(set.getColor(0));
        paint.setStrokeWidth(Math.max(1f, width));
        DataPoint last = null;
        for (DataPoint point : set.entries) {
            // Points left of the view are skipped, so the first segment starts at the first point
            // in view.
            if (point.x < minX) {
                continue;
            }
            // The style is set again on each pass because drawing a circle switches the shared
            // paint to FILL.
            paint.setStyle(Paint.Style.STROKE);
            if (last != null) {
                canvas.drawLine(px(last.x), py(last.y), px(point.x), py(point.y), paint);
            }
            if (set instanceof ChartEntrySeries) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(px(point.x), py(point.y), ((ChartEntrySeries) set).circleRadius, paint);
            }
            last = point;
        }
    }
}
