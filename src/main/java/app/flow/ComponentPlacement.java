/*
 * A port on a board component. It draws itself as a small filled circle at a point worked out
 * afresh from its owner's anchor and bounds on every call, so it follows the owner as it moves. It
 * also keeps the ConnectionDrawer that is wired to it.
 */
package app.flow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;

import com.quavovex.bisoftsuite.data.PortType;

/**
 * One port of a board or splitter that a component can be wired to. Its place is given as a
 * fraction of the owner's half width and half height from the owner's centre.
 */
public final class ComponentPlacement implements Draggable {
    // Colour of port points and of the component centre points.
    public static int color = 0xFF000000;

    public final QuavovexComponent owner;
    public final PortType port;
    public final double offsetX;
    public final double offsetY;
    public final String label;
    public ConnectionDrawer link;
    private final Paint paint;

    public ComponentPlacement(QuavovexComponent owner, PortType port, double offsetX, double offsetY) {
        this.owner = owner;
        this.port = port;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.label = port.name();
        this.paint = new Paint();
        // The shared colour is read once here, so a later change to color reaches only placements
        // created after it.
        this.paint.setColor(color);
        this.paint.setStyle(Paint.Style.FILL);
    }

    public final PortType getPort() {
        return this.port;
    }

    @Override
    public final void draw(Canvas canvas) {
        Point center = getCenter();
        canvas.drawCircle(center.x, center.y, 6.0f, this.paint);
    }

    @Override
    public final Point getCenter() {
        // owner must also be a ComponentBase, or the cast throws.
        ComponentBase base = (ComponentBase) this.owner;
        Rect bounds = base.bounds;
        Point anchor = base.getAnchor();
        // Offsets are fractions of the half size: with anchor x 100, bounds width 60 and offsetX
        // 1, x is 100 + 1 * 60 / 2 = 130 on the right edge. An offset of 0 gives the anchor
        // itself, and the result is truncated to ints.
        return new Point((int) (anchor.x + this.offsetX * bounds.width() / 2.0),
                (int) (anchor.y + this.offsetY * bounds.height() / 2.0));
    }

    @Override
    public final Point getPosition() {
        // Always (0, 0); the point's place comes from getCenter instead.
        return new Point(0, 0);
    }

    // A placement takes a component that its owner accepts on this port.
    @Override
    public final boolean intersects(Draggable other) {
        // The component decides: another placement, or anything that is not a ComponentDrawable,
        // never matches.
        return other instanceof ComponentDrawable && other.intersects(this);
    }

    @Override
    public final BoardItem createItem() {
        // Returns the owner itself rather than a new item.
        return this.owner;
    }

    @Override
    public final ConnectionDrawer getListener() {
        return this.link;
    }

    @Override
    public final void setListener(ConnectionDrawer connectionDrawer) {
        // Replaces any earlier link, so a placement holds one ConnectionDrawer at a time.
        this.link = connectionDrawer;
    }
}
