/*
 * Backs a ListView with the raw items list. Counts and lookups read items, ids come from
 * board.getItemId, and every row reports itself disabled, so taps don't select rows. Subclasses
 * still supply the row views.
 */
package app.board;

import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class PartListAdapter extends BaseAdapter {

	public final FlowChartView board;
	public final ArrayList items;

	public PartListAdapter(FlowChartView v) {
		this.board = v;
		this.items = new ArrayList();
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return (BoardItem)this.items.get(position);
	}

	public final long getItemId(int position) {
		BoardItem item = (BoardItem)this.items.get(position);
		return(this.board.getItemId(item));
	}

	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isEnabled(int position) {
		return false;
	}
}
