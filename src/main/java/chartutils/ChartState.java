/*
 * Plain mutable container with no logic; callers read and write its public fields.
 */
package chartutils;

import android.graphics.Matrix;
import android.graphics.RectF;

// Chart stand-in: the chart's view port: the content area, its zoom (scale, minScale) and touch matrix.
public final class ChartState {

    public final RectF contentRect = new RectF();
    public final Matrix touchMatrix = new Matrix();
    public float chartHeight;
    public float scale = 1f;
    /**
     * Both scales start at 1, the unzoomed state.
     */
    public float minScale = 1f;
}
