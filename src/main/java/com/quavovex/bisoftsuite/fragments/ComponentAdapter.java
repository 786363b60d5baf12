/*
 * Supplies the item views for a cover-flow carousel of components: each view shows the image whose
 * resource ID the matching Component returns. Item views are inflated only when no recycled view
 * is given. Every call to createItemView also replaces the gesture detector and reattaches the
 * touch listeners. Single taps pass the shared selectedPosition to the item-select listener, and
 * long presses log it.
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

import androidx.fragment.app.FragmentActivity;

import app.coverflow.CoverFlowBaseAdapter;
import app.coverflow.FlowLayoutParams;
import app.coverflow.ItemSelectListener;
import app.listeners.ActivityTouchListener;
import app.bluetooth.receiver.UiHelper;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.data.Component;
import com.quavovex.bisoftsuite.data.ComponentList;

public final class ComponentAdapter extends CoverFlowBaseAdapter implements GestureDetector.OnGestureListener {


    /**
     * Used both to get the layout inflater and to read dimension resources in createItemView.
     */
    public final Context context;
    public final ComponentList components;
    
    /**
     * Rebuilt on every createItemView call with this adapter as its gesture listener, so it always
     * refers to the most recent detector.
     */
    public GestureDetector gestureDetector;
    
    public final ItemSelectListener listener;

    public ComponentAdapter(FragmentActivity context, ComponentList components, ItemSelectListener listener) {
        this.context = context;
        this.components = components;
        this.listener = listener;
    }

    @Override
    public int getCount() { // возвращаем кол-во
        // Reports 0 when the list is null or its count is not positive, so the carousel shows no
        // items instead of failing.
        return components != null && components.getCount() > 0 ? components.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds check is made here, so position must be below getCount().
        return components.getComponents().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item IDs are simply list positions, so they are only stable while the list order stays
        // the same.
        return position;
    }

    @Override
    public View createItemView(int position, View itemView, ViewGroup parent) {

        // Inflation happens only without a recycled view; a reused view keeps the layout params it
        // was given the first time.
        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = inflater.inflate(R.layout.coverflow_components, null);

            // Both width and height come from the same width dimension, so every item is square.
            FlowLayoutParams lparams = new FlowLayoutParams(context.getResources().getDimensionPixelSize(R.dimen.suite_item_component_width),
                    context.getResources().getDimensionPixelSize(R.dimen.suite_item_component_width));

            itemView.setLayoutParams(lparams);

        }
        gestureDetector = new GestureDetector(context,this);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        final RelativeLayout specialID = (RelativeLayout) itemView.findViewById(R.id.special_btn_layout);
        // Any failure to set the image, including OutOfMemoryError, is logged and swallowed, so
        // the view is still returned without the new image.
        try {

            imageView.setImageResource(((Component) components.getComponents().get(position)).getComponentImageID());

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Listeners are set again on every bind, so the item listener always carries the position
        // it is currently showing.
        parent.setOnTouchListener(new ActivityTouchListener(this, 3));
        itemView.setOnTouchListener(new ValueTouchListener(this, position, 1));

        return itemView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d("TEST", "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null) {
            // Reports the index held in selectedPosition, not the index under the tap, and returns
            // false so the tap is not marked as consumed.
            listener.onItemTap(selectedPosition);
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        UiHelper.logAppended(new StringBuilder("Long Press on ID "), selectedPosition, "TEST");
    }

    /**
     * Index reported on single tap and long press; it stays 0 until something assigns it.
     */
    public int selectedPosition;
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
