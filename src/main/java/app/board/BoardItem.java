/*
 * Contract for board elements: drawing, selection state, copying and release.
 */
package app.board;

import android.graphics.Canvas;

public interface BoardItem {

	void draw(Canvas c);

	void setSelected(boolean flag);

	BoardItem copy();

	void release();
}
