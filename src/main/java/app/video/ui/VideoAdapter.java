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
import y0.B_2;
import y0.Z_2;

/**
 * The learn screen's video list: a thumbnail and title per VideoItem; a click plays the video
 * (ClickHandler 5 opens VideoPlayerActivity).
 */
public final class VideoAdapter extends B_2 {
    public final int kind;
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
    public final int a() {
        return items.size();
    }

    @Override
    public final Z_2 f(ViewGroup parent, int viewType) {
        return new AdapterHolder(UiHelper.inflateView(parent, R.layout.view_multi_type_adapter, parent, false), callback);
    }

    @Override
    public final void e(Z_2 holder, int position) {
        VideoItem item = (VideoItem) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.name_text)).setText(item.title);
        ImageView thumbnail = row.findViewById(R.id.icon_imageView);
        Glide.with(thumbnail).load(item.thumbnailUrl).into(thumbnail);
        row.setOnClickListener(new ClickHandler(5, holder, item));
    }
}
