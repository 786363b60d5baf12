/*
 * RecyclerView adapter that shows one of several fixed sets of static pages, with the set chosen
 * by the viewType passed to the constructor. getItemCount returns a fixed row count for each set.
 * getItemViewType hands each position back as its own view type. onCreateViewHolder then inflates
 * one layout per position of the chosen set and wraps it in that set's holder class.
 * onBindViewHolder only casts the holder and binds no data, so every row's content comes from its
 * layout and from the edits made at creation. Set 16 reads the board type from AppContext in both
 * the count and the creation step, so it can show a fourth row.
 */
package app.adapters;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BoardType;
import core.AppContext;
import app.bluetooth.receiver.UiHelper;

public final class DemoAdapter extends RecyclerView.Adapter
{
	/**
	 * Fixed for the adapter's lifetime and read by all three overridden methods. It is not the
	 * per-row view type that RecyclerView passes to onCreateViewHolder, which is named viewType2
	 * there.
	 */
	public final int viewType;

    public DemoAdapter(int viewType)
    { this.viewType = viewType; }

	@Override
	public final int getItemCount()
	{
		// Each count equals the number of positions onCreateViewHolder inflates for the same set.
		// For example, set 13 reports 13 rows and inflates positions 0 through 12, and set 15
		// reports 8 and handles 0 through 7. Raising a count without adding a matching branch
		// leaves the extra positions with no layout.
		switch (viewType) {
		case 0:
			return 5;
		case 1:
			return 1;
		case 2:
			return 2;
		case 3:
			return 3;
		case 4:
			return 3;
		case 5:
			return 1;
		case 6:
			return 5;
		case 7:
			return 3;
		case 8:
			return 2;
		case 9:
			return 3;
		case 10:
			return 4;
		case 11:
			return 3;
		case 12:
			return 2;
		case 13:
			return 13;
		case 14:
			return 2;
		case 15:
			return 8;
		case 16:
			// Read on every call: when the board type matches this constant the set has 4 rows,
			// otherwise 3. This matches the branch in onCreateViewHolder that inflates position 3
			// only for this board type.
			return (BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE ? 4 : 3;
		// Any viewType not listed above, including negative values, gets 4 rows.
		default:
			return 4;
		}
	}

	// Every position gets its own layout
	@Override
	public final int getItemViewType(int position)
	{
		int type = viewType;
		// Because the position is returned as the view type, RecyclerView passes it to
		// onCreateViewHolder as viewType2. Holders are therefore recycled only between rows at the
		// same index.
		return position;
	}

	/**
	 * The outer switch picks the set from the field viewType, and viewType2, the row position,
	 * picks the layout within that set. All rows of one set share a single holder class. Positions
	 * with no branch return null, except in set 2, which throws instead.
	 */
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2)
	{
		final RecyclerView.ViewHolder holder;
		// Used only by set 0, which builds this holder after confirming that a view was inflated.
		LowerSimpleHolderA holder2 = null;
		View view=null;
		switch (viewType) {
		case 0:
		{
			// Most sets log the requested position under this tag; sets 2, 7 and 16 and the
			// default set do not.
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view = UiHelper.inflateView(parent, 2131558705, parent, false);
			else if (viewType2 == 1)
				view = UiHelper.inflateView(parent, 2131558706, parent, false);
			else if (viewType2 == 2)
				view = UiHelper.inflateView(parent, 2131558707, parent, false);
			else if (viewType2 == 3)
				view = UiHelper.inflateView(parent, 2131558708, parent, false);
			else if (viewType2 == 4)
				view = UiHelper.inflateView(parent, 2131558709, parent, false);
			// view stays null for any position outside 0 to 4, so this null check acts as the
			// range check for set 0.
			if (view != null)
				holder2 = new LowerSimpleHolderA(view);
			else return null;
			holder = holder2;
			break;
		}
		case 1:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view= UiHelper.inflateView(parent,2131558704,parent,false);
			else return null;
			holder = new LowerSimpleHolderC(view);
			break;
		}
		case 2:
		{
			// Set 2 is the only set that throws IllegalArgumentException for an unknown position
			// instead of returning null.
			if (viewType2 == 0)
				view=UiHelper.inflateView(parent,2131558696,parent,false);
			else if (viewType2 == 1)
				view=UiHelper.inflateView(parent,2131558697,parent,false);
			else throw new IllegalArgumentException("Invalid view type: "+viewType2);
			holder = new HolderD(view);
		}
			break;
		case 4:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view=UiHelper.inflateView(parent,2131558710,parent,false);
			else if (viewType2 == 1)
				view=UiHelper.inflateView(parent,2131558711,parent,false);
			else if (viewType2 == 2)
				view=UiHelper.inflateView(parent,2131558712,parent,false);
			else return null;
			holder = new HolderE(view);
		}
			break;
		case 3:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view=UiHelper.inflateView(parent,2131558721,parent,false);
			else if (viewType2 == 1)
				view=UiHelper.inflateView(parent,2131558722,parent,false);
			else if (viewType2 == 2)
				view=UiHelper.inflateView(parent,2131558723,parent,false);
			else return null;
			holder = new HolderF(view);
		}
			break;
		case 5:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view=UiHelper.inflateView(parent,2131558698,parent,false);
			else return null;
			holder = new HolderG(view);
		}
			break;
		case 6:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0)
				view=UiHelper.inflateView(parent,2131558699,parent,false);
			else if (viewType2 == 1)
				view=UiHelper.inflateView(parent,2131558700,parent,false);
			else if (viewType2 == 2)
				view=UiHelper.inflateView(parent,2131558701,parent,false);
			else if (viewType2 == 3)
				view=UiHelper.inflateView(parent,2131558702,parent,false);
			else if (viewType2 == 4)
				view=UiHelper.inflateView(parent,2131558703,parent,false);
			else return null;
			holder = new ModeDetailHolder(view);
			break;
		}
		case 7:
			// Sets 7 to 12 return the holder straight from a conditional chain, and the trailing
			// null covers positions outside each set's range. Position 1 here uses the same layout
			// id as position 1 of the default set.
			return viewType2 == 0 ? new HeaderHolder(UiHelper.inflateView(parent, 2131558522,
						parent, false))
					: viewType2 == 1 ? new HeaderHolder(UiHelper.inflateView(parent, 2131558902,
						parent, false))
					: viewType2 == 2 ? new HeaderHolder(UiHelper.inflateView(parent,
						2131558523,
						parent, false))
					: null;
		case 8:
			Log.d("recyclerview_position", viewType2 + " ");
			return viewType2 == 0 ? new WireHolder(UiHelper.inflateView(parent, 2131558670,
						parent, false))
					: viewType2 == 1 ? new WireHolder(UiHelper.inflateView(parent, 2131558671,
						parent, false))
					: null;
		case 9:
			Log.d("recyclerview_position", viewType2 + " ");
			return viewType2 == 0 ? new PortHolder(UiHelper.inflateView(parent, 2131558672,
						parent, false))
					: viewType2 == 1 ? new PortHolder(UiHelper.inflateView(parent, 2131558673,
						parent, false))
					: viewType2 == 2 ? new PortHolder(UiHelper.inflateView(parent, 2131558674,
						parent, false))
					: null;
		case 10:
			Log.d("recyclerview_position", viewType2 + " ");
			return viewType2 == 0 ? new BuildHolder(UiHelper.inflateView(parent, 2131558762,
						parent, false))
					: viewType2 == 1 ? new BuildHolder(UiHelper.inflateView(parent, 2131558763,
						parent, false))
					: viewType2 == 2 ? new BuildHolder(UiHelper.inflateView(parent,
					2131558764,
						parent, false))
					: viewType2 == 3 ? new BuildHolder(UiHelper.inflateView(parent, 2131558765,
						parent, false))
					: null;
		case 11:
			Log.d("recyclerview_position", viewType2 + " ");
			return viewType2 == 0 ? new ProgramHolder(UiHelper.inflateView(parent, 2131558675,
						parent, false))
					: viewType2 == 1 ? new ProgramHolder(UiHelper.inflateView(parent, 2131558676,
						parent, false))
					: viewType2 == 2 ? new ProgramHolder(UiHelper.inflateView(parent,
					2131558677,
						parent, false))
					: null;
		case 12:
			Log.d("recyclerview_position", viewType2 + " ");
			return viewType2 == 0 ? new SimpleHolderA(UiHelper.inflateView(parent, 2131558760,
						parent, false))
					: viewType2 == 1 ? new SimpleHolderA(UiHelper.inflateView(parent, 2131558761,
						parent, false))
					: null;
		case 13:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			// Set 13 edits some rows right after inflation. Position 0 only sets an image.
			// Positions 1 to 3 share one layout and the same image, and differ only in the text
			// written over the layout's own.
			if (viewType2 == 0) {
				view = UiHelper.inflateView(parent, 2131558733, parent, false);
				((ImageView) view.findViewById(2131362624)).setImageResource(2131231415);
			} else if (viewType2 == 1) {
				view = UiHelper.inflateView(parent, 2131558734, parent, false);
				((ImageView) view.findViewById(2131362624)).setImageResource(2131231408);
				((TextView) view.findViewById(2131363555)).setText("Level: PeeCee will work as a spirit level meter, by displaying the level on the 12 RGB Led's");
			} else if (viewType2 == 2) {
				view = UiHelper.inflateView(parent, 2131558734, parent, false);
				((ImageView) view.findViewById(2131362624)).setImageResource(2131231408);
				((TextView) view.findViewById(2131363555)).setText("Disco: the PeeCee will run some random lights & play tone in form of a Disco");
			} else if (viewType2 == 3) {
				view = UiHelper.inflateView(parent, 2131558734, parent, false);
				((ImageView) view.findViewById(2131362624)).setImageResource(2131231408);
				((TextView) view.findViewById(2131363555)).setText("Gesture: PeeCee will react to gestures on its sensor in 4 directions");
			} else if (viewType2 == 4) {
				// Positions 4 to 6 share another layout with no image change. Position 4 keeps the
				// layout's own text, while 5 and 6 replace it.
				view = UiHelper.inflateView(parent, 2131558754, parent, false);
			} else if (viewType2 == 5) {
				view = UiHelper.inflateView(parent, 2131558754, parent, false);
				((TextView) view.findViewById(2131363555)).setText("Guitar: PeeCee can work as a vitual guitar, by touching its touch pads as tone set & shaking the PeeCee up & down like the strings of an actual guitar");
			} else if (viewType2 == 6) {
				view = UiHelper.inflateView(parent, 2131558754, parent, false);
				((TextView) view.findViewById(2131363555)).setText("Simon says: You can play the squid game, by using PeeCee. It'll play a tone with green light turned ON. during which you can move. when it stops at a random time, you need to be stationary & not moving.  If you move, the PeeCee will" +
						" detect your movement & indicate as OUT");
			} else if (viewType2 == 7) {
				// Positions 7 to 12 each inflate a distinct layout and leave it unchanged.
				view = UiHelper.inflateView(parent, 2131558756, parent, false);
			} else if (viewType2 == 8) {
				view = UiHelper.inflateView(parent, 2131558752, parent, false);
			} else if (viewType2 == 9) {
				view = UiHelper.inflateView(parent, 2131558757, parent, false);
			} else if (viewType2 == 10) {
				view = UiHelper.inflateView(parent, 2131558751, parent, false);
			} else if (viewType2 == 11) {
				view = UiHelper.inflateView(parent, 2131558753, parent, false);
			} else if (viewType2 == 12) {
				view = UiHelper.inflateView(parent, 2131558755, parent, false);
			} else return null;
			holder = new SimpleHolderD(view);
		}
			break;
		case 14:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			if (viewType2 == 0) {
				view = UiHelper.inflateView(parent, 2131558728, parent, false);
			} else if (viewType2 == 1) {
				view = UiHelper.inflateView(parent, 2131558729, parent, false);
			} else return null;
			holder = new SimpleHolderH(view);
		}
			break;
		case 15:
		{
			Log.d("recyclerview_position", viewType2 + " ");
			// Positions 0 and 1 inflate the same layouts as set 13's positions 0 and 1, but skip
			// the image and text edits, so the views keep the layouts' own content.
			if (viewType2 == 0) {
				view = UiHelper.inflateView(parent, 2131558733, parent, false);
			} else if (viewType2 == 1) {
				view = UiHelper.inflateView(parent, 2131558734, parent, false);
			} else if (viewType2 == 2) {
				view = UiHelper.inflateView(parent, 2131558737, parent, false);
			} else if (viewType2 == 3) {
				view = UiHelper.inflateView(parent, 2131558739, parent, false);
			} else if (viewType2 == 4) {
				view = UiHelper.inflateView(parent, 2131558740, parent, false);
			} else if (viewType2 == 5) {
				view = UiHelper.inflateView(parent, 2131558741, parent, false);
			} else if (viewType2 == 6) {
				view = UiHelper.inflateView(parent, 2131558735, parent, false);
			} else if (viewType2 == 7) {
				view = UiHelper.inflateView(parent, 2131558736, parent, false);
			} else return null;
			holder = new SimpleHolderK(view);
		}
			break;
		case 16:
		{
			if (viewType2 == 0) {
				view = UiHelper.inflateView(parent, 2131558743, parent, false);
			} else if (viewType2 == 1) {
				view = UiHelper.inflateView(parent, 2131558745, parent, false);
			} else if (viewType2 == 2) {
				view = UiHelper.inflateView(parent, 2131558746, parent, false);
			} else if (viewType2 == 3) {
				// getItemCount reports only 3 rows for other board types, so position 3 is
				// requested only when this check also passes, as long as the board type does not
				// change between the count and the creation.
				if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
					view = UiHelper.inflateView(parent, 2131558747, parent, false);
				} else return null;
			} else return null;
			holder = new SimpleHolderL(view);
		}
			break;
		default:
		{
			// Every viewType not matched above uses these four layouts, which matches the default
			// count of 4.
			if (viewType2 == 0) {
				view = UiHelper.inflateView(parent, 2131558901, parent, false);
			} else if (viewType2 == 1) {
				view = UiHelper.inflateView(parent, 2131558902, parent, false);
			} else if (viewType2 == 2) {
				view = UiHelper.inflateView(parent, 2131558903, parent, false);
			} else if (viewType2 == 3) {
				view = UiHelper.inflateView(parent, 2131558904, parent, false);
			} else return null;
			holder = new SimpleHolderN(view);
		}
			break;
		}
		// Only the block-style sets reach this return. On every path that gets here, holder has
		// been assigned exactly once.
		return holder;
	}

	/**
	 * Binds nothing. Each case only casts the holder to the class that onCreateViewHolder builds
	 * for the same set, so a mismatch between set and holder class would throw ClassCastException.
	 */
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		switch (viewType) {
		case 0:
			final LowerSimpleHolderA holder1 = (LowerSimpleHolderA) holder;
			break;
		case 1:
			final LowerSimpleHolderC holder2 = (LowerSimpleHolderC) holder;
			break;
		case 2:
			final HolderD holder3 = (HolderD) holder;
			break;
		case 4:
			final HolderE holder5 = (HolderE) holder;
			break;
		case 3:
			final HolderF holder6 = (HolderF) holder;
			break;
		case 5:
			final HolderG holder7 = (HolderG) holder;
			break;
		case 6:
			final ModeDetailHolder holder8 = (ModeDetailHolder) holder;
			break;
		case 7:
			final HeaderHolder holder9 = (HeaderHolder) holder;
			break;
		case 8:
			final WireHolder holder10 = (WireHolder) holder;
			break;
		case 9:
			final PortHolder holder11 = (PortHolder) holder;
			break;
		case 10:
			final BuildHolder holder12 = (BuildHolder) holder;
			break;
		case 11:
			final ProgramHolder holder13 = (ProgramHolder) holder;
			break;
		case 12:
			final SimpleHolderA holder14 = (SimpleHolderA) holder;
			break;
		case 13:
			final SimpleHolderD holder15 = (SimpleHolderD) holder;
			break;
		case 14:
		{
			final SimpleHolderH holder16 = (SimpleHolderH) holder;
		}
		break;
		case 15:
		{
			final SimpleHolderK holder17 = (SimpleHolderK) holder;
		}
		break;
		case 16:
			final SimpleHolderL holder18 = (SimpleHolderL) holder;
			break;
		default:
			final SimpleHolderN holder19 = (SimpleHolderN) holder;
		}
	}
}
