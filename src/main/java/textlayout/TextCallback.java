/*
 * Declares two hooks: onDraw with a canvas and a Holder, and onMeasure with sizes.
 */
package textlayout;

import java.util.ArrayList;

import app.support.Holder;

public interface TextCallback {
    void onDraw(Object canvas, Holder points);

    void onMeasure(Object text, int oldWidth, ArrayList measuredSize,
                   Object changedWidth);
}
