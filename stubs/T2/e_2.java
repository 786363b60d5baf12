package T2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import V2.h_2;

// Chart stand-in: a line chart (LineChart under its shrunk name); draws each set as a polyline.
public class e_2 extends Chart {

    public e_2(Context context) {
        super(context);
    }

    @Override
    protected void drawSet(Canvas canvas, V2.e_2 set, float minX, float spanX, float maxY) {
        paint.setColor(set.color());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        h_2 last = null;
        for (h_2 entry : set.o) {
            if (entry.x < minX) {
                continue;
            }
            if (last != null) {
                canvas.drawLine(px(last.x, minX, spanX), py(last.y, maxY), px(entry.x, minX, spanX), py(entry.y, maxY), paint);
            }
            last = entry;
        }
    }
}
