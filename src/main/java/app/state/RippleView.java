/*
 * Draws a filled circle centred in the view with the parent RippleBackground's paint and ripple
 * radius, so restyling the parent changes every circle.
 */
package app.state;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.quavovex.bisoftsuite.custom.RippleBackground;

/**
 * One circle of a RippleBackground, drawn with the parent's paint. It stays invisible until the
 * parent starts its animation.
 */
public final class RippleView extends View {

    public final RippleBackground parent;

    public RippleView(RippleBackground parent, Context context) {
        super(context);
        this.parent = parent;
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view is (rippleRadius + baseRadius) * 2 wide, so the circle has the base radius.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // E.g. rippleRadius 20 and base radius 30 give a 100 px view, a half-width of 50, and a
        // circle of 50 - 20 = 30.
        canvas.drawCircle(radius, radius, radius - parent.rippleRadius, parent.paint);
    }
}
