/*
 * Gives board items a bounds rectangle that drives drawing and every point query. draw shifts the
 * canvas to the bounds before painting the picture, then calls draw2 for anything a subclass adds.
 * Child dots are painted only by drawDots, separately from draw, and parts that are taken over
 * build up through addPart.
 */
package app.board;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.LinkedList;

/**
 * Base of the items placed on a board: a picture drawn at its bounds and the child points
 * (link dots, port placements) that hang on it.
 */
public abstract class ComponentBase implements BoardItem {
    public Drawable drawable;
    public Rect bounds = new Rect();
    public final LinkedList<Draggable> children = new LinkedList<>();
    public boolean selected;
    // Board parts a shield panel took over when it replaced them on the board (ConnectionDrawer)
    public final LinkedList<app.flow.PartView> parts = new LinkedList<>();

    // The item takes a copy of the rect, so later changes to the rect do not move it.
    public void setBounds(Rect rect) {
        this.bounds = new Rect(rect);
    }

    public void setPosition(Point point) {
        // Moves the top-left corner to point and keeps the size; for example, bounds (10,20,50,60)
        // moved to (100,100) become (100,100,140,140).
        this.bounds.offsetTo(point.x, point.y);
    }

    public Point getLocation() {
        return new Point(this.bounds.left, this.bounds.top);
    }

    /**
     * Returns a new Point at the centre of the bounds; for (10,20,50,60) that is (30,40).
     */
    public Point getAnchor() {
        return new Point(this.bounds.centerX(), this.bounds.centerY());
    }

    public Point getCenter() {
        return getAnchor();
    }

    // The picture is drawn in item coordinates, so it is moved to the bounds first.
    @Override
    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            // save and restore undo the translation, so later drawing on the canvas is not
            // shifted.
            canvas.save();
            canvas.translate(this.bounds.left, this.bounds.top);
            this.drawable.draw(canvas);
            canvas.restore();
        }
        // draw2 runs even when there is no picture.
        draw2(canvas);
    }

    public void draw2(Canvas canvas) {
    }

    public final void drawDots(Canvas canvas) {
        for (Draggable dot : this.children) {
            dot.draw(canvas);
        }
    }

    public void addPart(app.flow.PartView part) {
        this.parts.add(part);
    }

    @Override
    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    @Override
    public void release() {
    }
}
