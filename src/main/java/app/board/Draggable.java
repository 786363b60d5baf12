package app.board;

import android.graphics.Canvas;
import android.graphics.Point;

public interface Draggable {

	BoardItem createItem();

	void draw(Canvas c);

	Point getCenter();

	/**
	 * The connection drawn to this point, replaced through setListener.
	 */
	ConnectionDrawer getListener();

	Point getPosition();

	boolean intersects(Draggable other);

	void setListener( ConnectionDrawer v);
}
