/*
 * Supplies cover-flow item views, one per component in a ComponentList, and also acts as their
 * gesture listener. createItemView reuses or inflates an item layout, sizes it from two dimension
 * resources, shows the component's image and attaches touch listeners to the item and its parent.
 * Single taps go to the MultiComponentHelper together with the position field, and long presses
 * log that field. The other gesture callbacks only log or return false.
 */
package com.quavovex.bisoftsuite.fragments;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;
import app.connection.MultiComponentHelper;
import app.coverflow.QuavovexSelCoverFlowBaseAdapter;
import app.coverflow.FlowLayoutParams;
import app.listeners.ActivityTouchListener;
import app.bluetooth.receiver.UiHelper;

public final class ComponentGestureAdapter extends QuavovexSelCoverFlowBaseAdapter implements GestureDetector.OnGestureListener {
    public ComponentGestureAdapter(Context context, ComponentList components, MultiComponentHelper listener) {
        this.context = context;
        this.components = components;
        this.listener = listener;
    }

    @Override
    public final View createItemView(int index, View convertView, ViewGroup parent) {
        // A recycled convertView already has its layout params, so inflation and sizing happen
        // only for new views.
        View view = convertView;
        if (convertView == null) {
            view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(2131558851, null);
            view.setLayoutParams(new FlowLayoutParams(this.context
                    .getResources().getDimensionPixelSize(2131166087), this.context
                    .getResources().getDimensionPixelSize(2131166086)));
        }
        // A new detector is built on every call and stored in the shared field, so the field holds
        // the one from the most recently built item.
        this.gestureDetector = new GestureDetector(this.context, this);
        ImageView imageView = view.findViewById(2131362300);
        RelativeLayout relativeLayout = view.findViewById(2131362699);
        // Image failures, OutOfMemoryError included, are caught and printed, so the view is still
        // returned, just without its image.
        try {
            imageView.setImageResource(((Component) this.components
                    .getComponents().get(index)).getComponentImageID());
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        parent.setOnTouchListener(new ActivityTouchListener(this, 2));
        // Each item gets its own touch listener carrying its index, while the parent's listener is
        // replaced on every call.
        view.setOnTouchListener(new ValueTouchListener(this, index, 0));
        return view;
    }

    @Override
    public final int getCount() {
        // Returns 0 when components is null, so the cover flow shows no items instead of throwing.
        return (this.components != null && this.components.getCount() > 0) ? this.components.getCount() : 0;
    }

    @Override
    public final Object getItem(int index) {
        // index must lie within the component list or get throws.
        return ((Component) this.components.getComponents().get(index));
    }

    @Override
    public final long getItemId(int index) {
        // The ID is the index itself, so IDs follow position rather than component identity.
        return index;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning false reports these events as not handled.
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent firstEvent, MotionEvent secondEvent, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        UiHelper.logAppended(new StringBuilder("Long Press on ID "), this.position, "TEST");
    }

    @Override
    public final boolean onScroll(MotionEvent firstEvent, MotionEvent secondEvent, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        Log.d("TEST", "onShowPress");
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        // The tap is forwarded with the position field, not an index taken from the event, and
        // false is still returned after forwarding.
        if (this.listener != null)
            ((MultiComponentHelper) this.listener).onSelectionTouch(event, this.position);
        return false;
    }

    public final Context context;

    public final ComponentList components;

    public final MultiComponentHelper listener;

    /**
     * Index reported by onLongPress and onSingleTapUp; it is read from this field, not from the
     * touched view.
     */
    public int position;

    public GestureDetector gestureDetector;
}
