/*
 * Shows the adapter's items as a ListView and turns a sideways drag on a row into a new item
 * placed on the board. A down event records the touched row and point. A later down or move event
 * then either drops that record on vertical travel of 20 pixels or more, or, on horizontal travel
 * of 20 or more, copies the row's item, positions it, adds it to board.model and selects it. Every
 * event except up still reaches ListView's own handling after this, so scrolling keeps working.
 */
package app.board;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.android.gms.internal.mlkit_vision_common.u3_2;

import app.flow.ComponentDrawable;
import app.bluetooth.receiver.UiHelper;

public final class BoardListView extends ListView {
	public final PartListAdapter adapter;
	public final FlowChartView board;
	public Point downPoint;
	public int downPosition;

	public BoardListView( FlowChartView v,  PartListAdapter a) {
		super(v.getContext());
		this.board = v;
		this.adapter = a;
		this.setAdapter(this.adapter);
	}

	public final void layoutChildren() {
		super.layoutChildren();
	}

	public final boolean onTouchEvent(MotionEvent pos) {
		int act, a;
		ComponentDrawable partType;
		Point pointS, pointP;
		// Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		act = pos.getActionMasked();
		pointP =  new Point((int)pos.getX(), (int)pos.getY());

		// Finds the first child whose u3_2.h result contains the point, then turns its child index
		// into an adapter position. For example, child 2 with first visible position 5 gives 7. If
		// no child matches, the earlier downPoint and downPosition stay as they were.
		if (act == 0) {
			a = 0;
			int childCount = this.getChildCount();

			while(true) {
				if (a < childCount) {
					if (!u3_2.h(this.getChildAt(a)).contains(pointP.x, pointP.y)) {
						++a;
						continue;
					}
					a += this.getFirstVisiblePosition();
				} else {
					a = -1;
				}

				if (a >= 0) {
					this.downPoint = pointP;
					this.downPosition = a;
				}
				break;
			}
		} else {
			if (act == 1) {
				return super.onTouchEvent(pos);

			}
		}

		if (act == 0 || act == 2) {
			StringBuilder sb = new StringBuilder();
			UiHelper.logAppended(sb.append(pointP.x + "" +" "), pointP.y, "pointP");

			pointS = this.downPoint;
			if (pointS != null) {
				// A vertical move scrolls the list; a horizontal one starts dragging the item onto the board.
				if (20 <= Math.abs(pointP.y - pointS.y)) {
					this.downPoint = null;
				} else if (20 <= Math.abs(pointP.x - this.downPoint.x)) {
					this.smoothScrollBy(0, 0);
					a = this.downPosition;
					// downPosition indexes adapter.items, so it must still be in range. flowMode
					// changes only for ComponentDrawable items and otherwise keeps its previous
					// value.
					BoardItem item = (BoardItem)this.adapter.items.get(a);
					if (item instanceof ComponentDrawable) {
						partType = (ComponentDrawable)item;
						board.flowMode = (ComponentDrawable)partType;
					}
					// The board gets a copy, so the row keeps its own item. The copy must be a
					// ComponentBase for the casts below.
					board.selectedItem = (BoardItem)item.copy();
					partType = board.flowMode;
					if (partType != null) {
						if (partType.component.getComponentName().equals("ULTRASONIC SENSOR")) {
							Drawable iconA = ((ComponentBase)board.selectedItem).drawable;
							Drawable icon = iconA;
							int width = iconA.getIntrinsicWidth();
							// Bounds keep the intrinsic width but are 30 pixels taller than the
							// intrinsic height.
							int height = ((ComponentBase)board.selectedItem).drawable.getIntrinsicHeight() + 30;
							icon.setBounds(0, 0, width, height);
						}
					}
					BoardItem selected = board.selectedItem;
					// The touch point goes through board.model.adjustPoint before it becomes the
					// item's position.
					Point p = board.model.adjustPoint(pointP);
					((ComponentBase)selected).setPosition(p);
					board.dragOffset =  new Point((int) 0, (int) 0);
					board.model.addItem( board.selectedItem);
					board.selectedItem.setSelected(true);
					board.invalidate();
					// Clearing downPoint ends this gesture, so further moves do not add more
					// copies.
					this.downPoint = null;
				}
			}
		}
		return super.onTouchEvent(pos);
	}

	@Override
	public PartListAdapter getAdapter(){
		return this.adapter;
	}
}
