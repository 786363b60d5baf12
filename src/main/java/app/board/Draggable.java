package app.board;

import android.graphics.Canvas;
import android.graphics.Point;

public interface Draggable {

	BoardItem createItem();

	void draw(Canvas c);

	Point getCenter();

	/**
	 * The listener is typed as a BarGraphFragment and is replaced through setListener.
	 */
	BarGraphFragment getListener();

	Point getPosition();

	boolean intersects(Draggable other);

	void setListener( BarGraphFragment v);
}
