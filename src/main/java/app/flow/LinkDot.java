/*
 * A small round connection dot fixed at an offset from the board item that owns it. Its centre
 * comes from u3_2.f, given the owner's anchor and that offset. Two dots count as a fit only when
 * their highlighted flags differ.
 */
package app.flow;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.board.BoardItem;
import app.board.ComponentBase;
import app.board.ConnectionDrawer;
import app.board.Draggable;

import com.google.android.gms.internal.mlkit_vision_common.u3_2;

public final class LinkDot implements Draggable {
    public final Paint dotPaint;
    public boolean highlighted;
    public ConnectionDrawer link;
    public final BoardItem owner;
    public final Point position;

    public LinkDot(BoardItem boardItem, Point point) {
        this.owner = boardItem;
        this.position = point;
        Paint paint = new Paint();
        this.dotPaint = paint;
        // Dots on a LogicBlock are opaque black; all others are opaque white.
        if (boardItem instanceof LogicBlock) {
            paint.setARGB(255, 0, 0, 0);
        } else {
            paint.setARGB(255, 255, 255, 255);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void draw(Canvas canvas) {
        Point center = getCenter();
        canvas.drawCircle(center.x, center.y, 4.0f, this.dotPaint);
    }

    @Override
    public final Point getCenter() {
        // The owner must be a ComponentBase, or this cast throws ClassCastException.
        return u3_2.f(((ComponentBase) this.owner).getAnchor(), this.position);
    }

    @Override
    public final ConnectionDrawer getListener() {
        return this.link;
    }

    @Override
    public final Point getPosition() {
        return this.position;
    }

    @Override
    public final boolean intersects(Draggable draggable) {
        if (!(draggable instanceof LinkDot)) {
            return false;
        }
        // A dot with true and one with false fit. Two highlighted dots or two plain ones do not,
        // and a Draggable that is not a LinkDot never fits.
        return this.highlighted != ((LinkDot) draggable).highlighted;
    }

    @Override
    public final BoardItem createItem() {
        // Hands back the owner, not a new item.
        return this.owner;
    }

    @Override
    public final void setListener(ConnectionDrawer connectionDrawer) {
        this.link = connectionDrawer;
    }
}
