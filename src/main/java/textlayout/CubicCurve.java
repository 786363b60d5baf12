/*
 * Holds points cp1, cp2 and end, either fresh zero points or the PointF objects passed in without
 * copying. toString prints end first, then cp1 and cp2, two decimals each.
 */
package textlayout;

import android.graphics.PointF;

public final class CubicCurve {
    public final PointF cp1, cp2, end;

    public CubicCurve() {
        cp1 = new PointF();
        cp2 = new PointF();
        end = new PointF();
    }

    public CubicCurve(PointF cp1, PointF cp2, PointF end) {
        this.cp1 = cp1;
        this.cp2 = cp2;
        this.end = end;
    }

    @Override
    public final String toString() {
        Object[] args = {end.x, end.y, cp1.x, cp1.y, cp2.x, cp2.y};
        return String.format("v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f", args);
    }
}
