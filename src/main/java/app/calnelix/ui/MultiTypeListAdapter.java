/*
 * Binds one of three row kinds, chosen once for the whole adapter by the viewType given at
 * construction. The kinds are device entries with an icon and name, labelled icons from LabelCount
 * items with a clickable container, and ProjectDetails subtitles whose whole row is clickable.
 * Creation and binding both switch on that same field, so the holder cast in onBindViewHolder
 * matches the holder built in onCreateViewHolder. Clicks on the last two kinds go to
 * DispatchClickListener with codes 7 and 9, together with this adapter.
 */
package app.calnelix.ui;

import app.adapters.TextHolder;
import app.adapters.TextImageFrameHolder;
import app.auth.DispatchClickListener;
import app.device.DeviceEntry;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.model.LabelCount;
import com.quavovex.bisoftsuite.model.ProjectDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class MultiTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // switch control
    public final int viewType;

    // adapter source data
    public List items;
    /**
     * Both public fields stay null after the int-only constructor. items must be set before the
     * RecyclerView asks for a count, and context is read only when creating type 0 rows.
     */
    public Context context;

    public MultiTypeListAdapter(int viewType) {
        this.viewType = viewType;
    }

    // to ImageTextHolder
    public MultiTypeListAdapter(Context context, List items) {
        // The two-argument form always builds type 0, the device-entry rows.
        this(0);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Every type counts the same list, so a null items throws here whatever the type.
        switch (viewType) {
            default: return items.size();
            case 1: return items.size();
            case 2: return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {

            case 0: {
                ImageTextHolder holder_ = (ImageTextHolder) holder;
                DeviceEntry entry = (DeviceEntry) items.get(position);
                holder_.icon.setImageResource(entry.iconRes);
                holder_.label.setText(entry.name);
            }
            break;

            case 1: {

                TextImageFrameHolder holder_ = (TextImageFrameHolder) holder;
                LabelCount set = (LabelCount) items.get(position);

                holder_.title.setText(set.label);
                // count is passed as a drawable resource id, so it must hold one.
                holder_.icon.setImageResource(set.count);

                // Each bind sets a new listener, which replaces the previous one on a recycled
                // row. Code 7 carries this adapter and this holder.
                holder_.container.setOnClickListener(new DispatchClickListener(7, MultiTypeListAdapter.this, holder_));
            }
            break;

            default: {

                TextHolder holder_ = (TextHolder) holder;
                ProjectDetails set = (ProjectDetails) items.get(position);

                holder_.title.setText(set.subtitle);

                // Code 9 carries the ProjectDetails being bound, so a recycled row's listener
                // matches its current item.
                holder_.itemView.setOnClickListener(new DispatchClickListener(9, MultiTypeListAdapter.this, set));
            }
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parameter viewType shadows the field. Because getItemViewType is not overridden, it
        // is 0 for every row, so the switch reads this.viewType to match the casts in
        // onBindViewHolder.
        switch (this.viewType) {

            case 0: {

                // LayoutInflater.from needs the context field, which only the two-argument
                // constructor sets.
                View view = LayoutInflater.from(context).inflate(R.layout.item_device_image_text2, parent, false);
                return new ImageTextHolder(MultiTypeListAdapter.this, view);
            }
            case 1: {

                // Type 1 and the default type inflate from the parent instead, so they do not need
                // the context field.
                View itemView1 = UiHelper.inflateView(parent, R.layout.sensor_selector, parent, false);
                TextImageFrameHolder holder1 = new TextImageFrameHolder(itemView1);
                holder1.title = itemView1.findViewById(R.id.selectorText);
                holder1.icon = itemView1.findViewById(R.id.selectorIcon);
                holder1.container = itemView1.findViewById(R.id.selectorContainer);

                return holder1;
            }
            default: {

                View _impView = UiHelper.inflateView(parent, R.layout.view_imp, parent, false);
                TextHolder _imp = new TextHolder(_impView);
                TextView  view = _impView.findViewById(R.id.view);
                _imp.title = _impView.findViewById(R.id.title);
                return _imp;
            }
        }
    }
}
