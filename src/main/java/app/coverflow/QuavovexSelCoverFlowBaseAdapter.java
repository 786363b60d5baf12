/*
 * Wraps each item view from createItemView in a ReflectionLayout, reusing both the wrapper and its
 * child when the gallery recycles a view. It also copies the host's reflection settings onto the
 * wrapper.
 */
package app.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavovex.bisoftsuite.fragments.coverflow.QuavovexSelCoverFlow;

/**
 * Same wrapping as CoverFlowBaseAdapter, but for a QuavovexSelCoverFlow parent.
 */
public abstract class QuavovexSelCoverFlowBaseAdapter extends BaseAdapter {
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The parent must be a QuavovexSelCoverFlow, or this cast throws.
        QuavovexSelCoverFlow coverFlow = (QuavovexSelCoverFlow) parent;
        ReflectionLayout reflectionLayout;
        View view = null;
        if (convertView != null) {
            reflectionLayout = (ReflectionLayout) convertView;
            // The old child is handed back to createItemView for reuse. It is detached first,
            // because a view that still has a parent cannot be added again below.
            view = reflectionLayout.getChildAt(0);
            reflectionLayout.removeAllViews();
        } else {
            reflectionLayout = new ReflectionLayout(parent.getContext());
        }
        view = createItemView(position, view, parent);
        boolean reflectionEnabled = coverFlow.reflectionEnabled;
        // A setting is copied, and the child re-measured, only when it differs from the wrapper's
        // value. Reflection uses a software layer; otherwise the wrapper uses a hardware layer.
        if (reflectionEnabled != reflectionLayout.reflectionEnabled) {
            reflectionLayout.reflectionEnabled = reflectionEnabled;
            reflectionLayout.setLayerType(reflectionEnabled ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_HARDWARE, null);
            reflectionLayout.updateChildSize();
        }
        if (reflectionEnabled) {
            int reflectionGap = coverFlow.getReflectionGap();
            if (reflectionGap != reflectionLayout.reflectionGap) {
                reflectionLayout.reflectionGap = reflectionGap;
                reflectionLayout.updateChildSize();
            }
            float f = coverFlow.getReflectionRatio();
            if (f != reflectionLayout.reflectionRatio) {
                reflectionLayout.reflectionRatio = f;
                reflectionLayout.updateChildSize();
            }
        }

        reflectionLayout.addView(view);
        // Gives the wrapper the item's FlowLayoutParams, so the gallery sizes it like the item.
        reflectionLayout.setLayoutParams(view.getLayoutParams());
        return reflectionLayout;
    }
}
