/*
 * Supplies cover-flow items from parallel arrays of image resource ids and labels. Each item is
 * built as a CompactItemView, or a CompactLargeItemView above 300 dpi. createItemView creates or
 * refreshes the item, and QuavovexSelCoverFlowBaseAdapter.getView wraps it in a ReflectionLayout.
 * The adapter is also the GestureDetector listener: newly created items get touch listeners that
 * point back to it, and onSingleTapUp passes the tap on with selectedIndex when that index is in
 * range.
 */
package app.coverflow;

import app.listeners.ActivityTouchListener;
import app.bluetooth.receiver.UiHelper;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.connection.MultiComponentHelper;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.ValueTouchListener;
import com.google.android.gms.internal.mlkit_vision_common.ScreenSize;

/**
 * Adapter for a QuavovexSelCoverFlow; taps on the selected item go to a MultiComponentHelper.
 */
public final class QuavovexSelCoverFlowAdapter extends QuavovexSelCoverFlowBaseAdapter implements GestureDetector.OnGestureListener {
    /**
     * This length is what getCount returns. labels must have at least as many entries, since
     * createItemView reads labels[position] for every position.
     */
    public final int[] imageResIds = new int[0];
    public final String[] labels = new String[0];
    public final Context context = null;
    public GestureDetector gestureDetector;
    public MultiComponentHelper listener;
    /**
     * The index reported by the tap and long-press callbacks. A tap is forwarded only while this
     * index is below imageResIds.length.
     */
    public int selectedIndex;

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {

        UiHelper.logAppended(new StringBuilder("Single Tap on ID - ").append(selectedIndex), imageResIds.length, "TEST");
        // A tap at an index past the last image, such as 4 with four images, stops here.
        if (imageResIds.length <= selectedIndex) {
            return false;
        }
        // The original MotionEvent is passed along with the index. Every path returns false, so
        // the tap is never reported as consumed.
        MultiComponentHelper listener = this.listener;
        if (listener != null) {
            listener.onSelectionTouch(motionEvent, selectedIndex);
            return false;
        }
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
        Log.d("TEST", "onShowPress");
    }

    /**
     * Scroll, fling and down events are not handled and return false.
     */
    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distX, float distY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        UiHelper.logAppended(new StringBuilder("Long Press on ID "), selectedIndex, "TEST");
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final int getCount() {
        return imageResIds.length;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the boxed image resource id; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        return this.imageResIds[i];
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View createItemView(int position, View view, ViewGroup parent) {

        View view2 = null;
        // A reused view is the child taken out of its ReflectionLayout by the base adapter. It
        // keeps its earlier size and touch listeners, and only its image, label and border are
        // refreshed.
        if (view != null) {
            view2 = (CompactItemView) view;
        } else {
            view2 = new CompactItemView(parent.getContext());

            // Above 300 dpi the item is a CompactLargeItemView of 400 by 300; otherwise the plain
            // CompactItemView stays at 275 by 200.
            if (ScreenSize.densityDpi > 300) {
                Context context = parent.getContext();
                CompactItemView itemView = new CompactLargeItemView(context);
                view2 = itemView;
                itemView.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(context);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                imageView.setLayoutParams(imageLayoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                itemView.setBackgroundResource(R.drawable.border);
                textView.setGravity(17);
                // These views are added after the ones the CompactItemView constructor already
                // added. The image and label fields still refer to the constructor's views, and
                // those are the ones filled below.
                LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setLayoutParams(layoutParams);
                linearLayout2.addView(imageView);
                linearLayout2.setBackgroundResource(R.drawable.custom_list_item);
                itemView.addView(linearLayout2);
                itemView.setGravity(17);
                itemView.setPadding(0, 20, 0, 0);
                textView.setTextColor(context.getResources().getColor(R.color.Base));
                textView.setTextSize(12.0f);
                itemView.addView(textView);
                itemView.setLayoutParams(new FlowLayoutParams(400, 300));
            } else {
                view2.setLayoutParams(new FlowLayoutParams(275, 200));
            }

            // Runs only for new views. The position handed to ValueTouchListener therefore stays
            // with the view even after it is reused for another position.
            gestureDetector = new GestureDetector(context, this);
            parent.setOnTouchListener(new ActivityTouchListener(this, 6));
            view2.setOnTouchListener(new ValueTouchListener(this, position, 4));

        }

        // Decoding a large drawable can raise OutOfMemoryError. It is caught so the item still
        // gets its label and border.
        try {
            ((CompactItemView) view2).image.setImageResource(imageResIds[position]);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        ((CompactItemView) view2).label.setVisibility(View.VISIBLE);

        // The label was set back to VISIBLE just above because a reused view may have hidden it
        // for an earlier empty label. An empty label hides it again here.
        if (labels[position].equals("")) {
            ((CompactItemView) view2).label.setVisibility(View.GONE);
        }

        // Labels that begin with either prefix, in any letter case, get the border_selected
        // background.
        if (labels[position].toLowerCase().startsWith("quavovex") || labels[position].toLowerCase().startsWith("dummy quavovex")) {
            ((CompactItemView) view2).label.setText(labels[position]);
            ((CompactItemView) view2).setBackgroundResource(R.drawable.border_selected);
        } else {
            ((CompactItemView) view2).label.setText(labels[position]);
            // Otherwise the whole label must equal one of these names, ignoring case. For example,
            // "Servo Motor 270" is not listed and gets the plain border. Each branch sets a
            // background, so no reused view keeps an old border.
            if ("LED".equalsIgnoreCase(labels[position])
                    || "LED STRIP".equalsIgnoreCase(labels[position])
                    || "GEARED MOTOR".equalsIgnoreCase(labels[position])
                    || "SERVO MOTOR".equalsIgnoreCase(labels[position])
                    || "DC MOTOR".equalsIgnoreCase(labels[position])
                    || "7 SEGMENT DISPLAY".equalsIgnoreCase(labels[position])
                    || "RELAY".equalsIgnoreCase(labels[position])
                    || "ELECTROMAGNET".equalsIgnoreCase(labels[position])
                    || "LASER".equalsIgnoreCase(labels[position])
                    || "DOT MATRIX".equalsIgnoreCase(labels[position])
                    || "BEEPER".equalsIgnoreCase(labels[position])
                    || "BATTERY".equalsIgnoreCase(labels[position])
                    || "MINI GEARED MOTOR".equalsIgnoreCase(labels[position])) {
                ((CompactItemView) view2).setBackgroundResource(R.drawable.border_selected);
            } else {
                ((CompactItemView) view2).setBackgroundResource(R.drawable.border);
            }
        }
        return view2;
    }
}
