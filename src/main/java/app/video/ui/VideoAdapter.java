/*
 * Binds a list of VideoItem objects to rows. onCreateViewHolder inflates a row holding the current
 * callback, and onBindViewHolder fills the title and thumbnail and attaches a click handler for
 * that item. Callers fill or replace items and then announce the change with notifyDataChanged.
 */
package app.video.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;

import app.async.AdapterCallback;
import app.bluetooth.receiver.UiHelper;
import app.calnelix.ui.ClickHandler;
import app.list.AdapterHolder;
import videos.VideoItem;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The learn screen's video list: a thumbnail and title per VideoItem; a click plays the video
 * (ClickHandler 5 opens VideoPlayerActivity).
 */
public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * Every element must be a VideoItem, or onBindViewHolder throws ClassCastException.
     */
    public ArrayList items = new ArrayList();
    /** Hands the clicked row to its screen (AdapterCallback kind 6, LearnActivity). */
    public AdapterCallback callback;

    public VideoAdapter(int kind) {
        this.kind = kind;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the callback that is current when it is created, so set callback
        // before the list is shown.
        return new AdapterHolder(UiHelper.inflateView(parent, R.layout.view_multi_type_adapter, parent, false), callback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItem item = (VideoItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.name_text)).setText(item.title);
        ImageView thumbnail = row.findViewById(R.id.icon_imageView);
        // Glide cancels any earlier load into a reused view, so a recycled row does not end up
        // with the previous item's thumbnail.
        Glide.with(thumbnail).load(item.thumbnailUrl).into(thumbnail);
        row.setOnClickListener(new ClickHandler(5, holder, item));
    }
}
