/*
 * Drives a RecyclerView list in one of two modes, fixed by which constructor is used. In record
 * mode, each NumberedRecord becomes a row with a title, an icon and a click listener. Its
 * container gets a color foreground when the current board type from AppContext, and for some
 * boards the firmware string in AppState, does not keep that record number enabled. In text mode,
 * each element of items becomes a TextViewHolder row with a long-click listener on its text.
 * onCreateViewHolder looks up the child views once per holder and onBindViewHolder fills them for
 * each position, so both methods must agree on the holder class for each mode.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.fragments.appmode.adapter.NameLongClickListener;
import com.quavovex.bisoftsuite.fragments.appmode.adapter.TextViewHolder;
import com.quavovex.bisoftsuite.model.NumberedRecord;

import java.util.ArrayList;
import java.util.List;

import app.auth.DispatchClickListener;
import app.model.BoardType;
import core.AppContext;
import app.state.AppState;
import app.bluetooth.receiver.UiHelper;

public final class ModeAdapter extends RecyclerView.Adapter
{
	// 0: records with title and icon, 1: plain text entries
	public final int mode;

	/**
	 * Text mode. context, items and data stay unset, so items must be given an ArrayList of
	 * CharSequence before the list is counted or bound.
	 */
	public ModeAdapter()
	{ mode = 1; }

	/**
	 * Record mode. items must hold NumberedRecord elements, and context supplies the drawables and
	 * colors used during binding.
	 */
	public ModeAdapter(Context context, ArrayList arrayList, String text)
	{ mode = 0; this.context = context; items = arrayList; data = text; }

	public Context context;
	public List<?> items;
	public Object data;

	@Override
	public int getItemViewType(int position)
	{
		// Text mode returns the position itself. Record mode defers to the base class, which
		// returns 0 for every row. onCreateViewHolder ignores the value in both modes.
		switch (mode) {
		case 1: break;
		default: position = super.getItemViewType(position);
		}
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		final RecyclerView.ViewHolder holder;
		switch (mode) {
		case 0:
		{
			// Child views are looked up once here and kept on the holder, so each later bind of
			// the recycled holder reuses them.
			final View view = UiHelper.inflateView(parent, 2131558783, parent, false);
			final TextRelativeImageHolder holder2 = new TextRelativeImageHolder(view);
			holder2.title = view.findViewById(2131363575);
			final RelativeLayout parent2 = view.findViewById(2131363119);
			holder2.container = parent2;
			holder2.icon = view.findViewById(2131362620);
			holder2.container = view.findViewById(2131363119);
			return holder2;
		}
		default:
		{
			final View view = UiHelper.inflateView(parent, 2131558510, parent, false);
			final TextViewHolder holder2 = new TextViewHolder(view);
			holder2.nameText = view.findViewById(2131363573);
			holder = holder2;
		}
		}
		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		switch (mode) {
		case 0:
		{
			final TextRelativeImageHolder holder1 = (TextRelativeImageHolder) holder;
			final NumberedRecord record = (NumberedRecord) items.get(position);
			holder1.title.setText(record.text);
			// record.level is passed to getDrawable, so it must be a drawable resource id.
			final Drawable drawable = context.getDrawable(record.level);
			holder1.icon.setImageDrawable(drawable);
			// A new click listener is attached on each bind, replacing the one set for the
			// holder's previous record.
			DispatchClickListener dispatchClickListener = new DispatchClickListener(8,this,record);
			holder1.itemView.setOnClickListener(dispatchClickListener);
			final BoardType type = (BoardType) AppContext.getInstance().boardType;
			final View container = holder1.container;
			// Cleared first because holders are recycled. Without this, a row rebound to an
			// enabled record would keep the dimming left from its previous record.
			container.setForeground(null);
			// Entries not supported by the connected board are dimmed
			if (type == BoardType.QUAVOVEX_HUMANOID) {
				// Humanoid: an empty firmwareVersion leaves the row undimmed. Otherwise the first
				// character decides which rows stay enabled: any character but '0' keeps records 0
				// and 2, and '0' keeps records 0, 1 and 2.
				if (AppState.firmwareVersion.length() == 0) return;
				if (AppState.firmwareVersion.charAt(0) != '0') {
					if (record.number == 0 ||
						record.number == 2) return;
					container.setForeground(new ColorDrawable(context.getColor(2131099729)));
					return;
				}
				if (record.number == 0 ||
					record.number == 1 ||
					record.number == 2) return;
				container.setForeground(new ColorDrawable(context.getColor(2131099729)));

			} else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_ACE) {
				// Ace keeps records 0, 1 and 2 enabled in every branch. A non-empty firmwareVersion
				// must parse as an int, or parseInt throws NumberFormatException.
				if (AppState.firmwareVersion.equals("")) {
					if (record.number == 0 ||
						record.number == 1 ||
						record.number == 2) return;
					container.setForeground(new ColorDrawable(context.getColor(2131099729)));
					return;
				}
				// For example, "1500" parses to 1500 and skips this block, but the block below
				// applies the same record check, so the outcome here does not depend on the
				// version value.
				if (Integer.parseInt(AppState.firmwareVersion) <= 1000) {
					if (record.number == 0 ||
						record.number == 1 ||
						record.number == 2) return;
					container.setForeground(new ColorDrawable(context.getColor(2131099729)));
					return;
				}
				if (record.number == 0 ||
					record.number == 1 ||
					record.number == 2) return;
				container.setForeground(new ColorDrawable(context.getColor(2131099729)));

			} else if (((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_KLAW) ||
					   ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_HORNBILL) ||
					   ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_V1_ATR)) {
				// For this group of three board types, only record 0 stays undimmed.
				if (record.number == 0)
					return;
				container.setForeground(new ColorDrawable(context.getColor(2131099729)));

			} else if ((BoardType) AppContext.getInstance().boardType == BoardType.QUAVOVEX_CRAWLEE) {
				// Records 0 and 2 stay undimmed. Any board type not matched by these branches
				// leaves every row undimmed.
				if (record.number == 0 ||
					record.number == 2) return;
				container.setForeground(new ColorDrawable(context.getColor(2131099729)));
			}
		}
		break;
	default:
		final TextViewHolder holder1 = (TextViewHolder) holder;
		TextView nameText = holder1.nameText;
		// Each element must be a CharSequence, or the cast throws ClassCastException during
		// binding.
		nameText.setText((CharSequence) ((ArrayList<?>) items).get(position));
		// The listener receives this adapter and the holder it is bound to, and replaces any
		// listener from an earlier bind.
		final NameLongClickListener longClickListener = new NameLongClickListener(this,holder1);
		nameText.setOnLongClickListener(longClickListener);
		}
	}

	@Override
	public final int getItemCount()
	{
		switch(mode) {
		case 0:
			// Both branches throw NullPointerException if items was never assigned, and text mode
			// also requires items to be an ArrayList.
			return items.size();
		default:
			return ((ArrayList<String>) items).size();
		}
	}
}
