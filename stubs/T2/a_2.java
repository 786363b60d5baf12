package T2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import V2.h_2;

// Chart stand-in: a bar chart (BarChart under its shrunk name); draws each entry as a bar.
public class a_2 extends Chart {

    public a_2(Context context) {
        super(context);
    }

    @Override
    protected void drawSet(Canvas canvas, V2.e_2 set, float minX, float spanX, float maxY) {
        float width = (y instanceof V2.a_2 ? ((V2.a_2) y).j : 0.85f) * getWidth() / (spanX + 1f);
        paint.setStyle(Paint.Style.FILL);
        int index = 0;
        for (h_2 entry : set.o) {
            paint.setColor(set.a.isEmpty() ? 0xff000000 : set.a.get(index % set.a.size()));
            float cx = (entry.x - minX + 0.5f) / (spanX + 1f) * getWidth();
            canvas.drawRect(cx - width / 2, py(entry.y, maxY), cx + width / 2, getHeight(), paint);
            index++;
        }
    }
}
