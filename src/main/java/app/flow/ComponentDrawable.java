/*
 * A component placed on the board, drawn from the Drawable it was built with and sized from that
 * Drawable's bounds. It answers the board's geometry queries: a position offset, the centre used
 * for wiring, and whether a dragged placement fits it. It also holds the ConnectionDrawer attached
 * through setListener.
 */
package app.flow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.bluetooth.receiver.UiHelper;
import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;
import app.state.AppState;

import com.quavovex.bisoftsuite.data.Component;

public class ComponentDrawable extends ComponentBase implements Draggable {
    public final Component component;
    public final Paint centerPaint;
    /**
     * Inverse of the last setSelected call: true after deselection, false after selection.
     */
    public boolean hidden;
    public final Paint outlinePaint;
    public ConnectionDrawer link;

    public ComponentDrawable(Component component, Drawable drawable) {
        this.component = component;
        this.hidden = false;
        // Registers before the drawable is set, so every construction, copies included, adds an
        // entry to AppState.placedComponents.
        AppState.placedComponents.add(this);
        this.drawable = drawable;
        setBounds(this.drawable.getBounds());
        Log.d("component_draw", "setDrawable: " + this.drawable.getBounds());
        Paint paint = new Paint();
        this.centerPaint = paint;
        paint.setColor(ComponentPlacement.color);
        Paint paint2 = new Paint();
        this.outlinePaint = paint2;
        // The fill and stroke paints share ComponentPlacement.color, so the centre mark is one
        // solid colour with a matching rim.
        paint2.setColor(ComponentPlacement.color);
        paint2.setStyle(Paint.Style.STROKE);
    }

    public final Component getComponent() {
        return this.component;
    }

    @Override
    public ComponentDrawable copy() {
        ComponentDrawable componentDrawable = new ComponentDrawable(this.component, this.drawable);
        // The copy shares the component and drawable, but its bounds move to the origin at the
        // same size, so (100, 200, 160, 240) becomes (0, 0, 60, 40).
        componentDrawable.bounds = new Rect(0, 0, this.bounds.width(), this.bounds.height());
        return componentDrawable;
    }

    @Override
    public void draw2(Canvas canvas) {
    }

    /**
     * Logs the anchor as "x y", then draws a radius-7 dot at it, filled first and then outlined.
     */
    public final void drawCentre(Canvas canvas) {
        Point anchor = getAnchor();
        StringBuilder builder = new StringBuilder();
        builder.append(anchor.x);
        builder.append(" ");
        UiHelper.logAppended(builder, anchor.y, "draw_centre");
        float x = anchor.x;
        float y = anchor.y;
        canvas.drawCircle(x, y, 7.0f, this.centerPaint);
        canvas.drawCircle(anchor.x, anchor.y, 7.0f, this.outlinePaint);
    }

    public final void computeAnchor() {
        Rect rect = this.bounds;
        new Point(rect.centerX() - 80, rect.bottom + 50);
    }

    @Override
    public final void setSelected(boolean selected) {
        if (selected) {
            this.hidden = false;
        } else {
            this.hidden = true;
        }
    }

    @Override
    public final Point getPosition() {
        // Offset straight up by the full height, so a component 40 px tall gives (0, -40).
        return new Point(0, -this.bounds.height());
    }

    @Override
    public final Point getCenter() {
        String componentName = this.component.getComponentName();
        // The four shield and ATR names use the centre of the top edge and any other name the
        // centre of the bottom edge. Bounds (0, 0, 60, 40) give (30, 0) for "ATR" and (30, 40) for
        // "AI".
        return componentName.equals("PLAY SHIELD") ? new Point(this.bounds.centerX(), this.bounds.top) : componentName.equals("ARM SHIELD") ? new Point(this.bounds.centerX(), this.bounds.top) : (componentName.equals("ATR") || componentName.equals("ATR V1")) ? new Point(this.bounds.centerX(), this.bounds.top) : componentName.equals("V1 PLAY SHIELD") ? new Point(this.bounds.centerX(), this.bounds.top) : new Point(this.bounds.centerX(), this.bounds.bottom);
    }

    @Override
    public final boolean intersects(Draggable draggable) {
        // Only a ComponentPlacement can fit, and its owner decides, given the placement's port and
        // this component's name.
        if (!(draggable instanceof ComponentPlacement)) {
            return false;
        }
        ComponentPlacement componentPlacement = (ComponentPlacement) draggable;
        return componentPlacement.owner.matches(componentPlacement.getPort(), this.component.getComponentName());
    }

    @Override
    public final BoardItem createItem() {
        // The drawable is itself the board item.
        return this;
    }

    @Override
    public final ConnectionDrawer getListener() {
        return this.link;
    }

    @Override
    public final void setListener(ConnectionDrawer connectionDrawer) {
        this.link = connectionDrawer;
    }
}
