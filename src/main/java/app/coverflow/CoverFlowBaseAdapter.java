/*
 * Wraps each item view from createItemView in a ReflectionLayout and keeps that wrapper's
 * reflection settings in step with the hosting CoverFlow. getView is final, so subclasses supply
 * only the item view.
 */
package app.coverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavovex.bisoftsuite.fragments.coverflow.CoverFlow;

public abstract class CoverFlowBaseAdapter extends BaseAdapter {
    public abstract View createItemView(int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The parent must be a CoverFlow; any other parent makes this cast throw
        // ClassCastException.
        CoverFlow coverFlow = (CoverFlow) parent;
        ReflectionLayout reflectionLayout;
        View view = null;
        if (convertView != null) {
            reflectionLayout = (ReflectionLayout) convertView;
            // The reused wrapper's child is handed back to createItemView. It is detached first,
            // because a view that still has a parent cannot be added again below.
            view = reflectionLayout.getChildAt(0);
            reflectionLayout.removeAllViews();
        } else {
            reflectionLayout = new ReflectionLayout(parent.getContext());
        }
        view = createItemView(position, view, parent);
        boolean reflectionEnabled = coverFlow.reflectionEnabled;
        // Each setting is copied, and the child re-measured, only when it differs from the
        // wrapper's value. With reflection on the wrapper uses a software layer, otherwise a
        // hardware layer.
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
        // The wrapper takes over the item's layout params, so the gallery gives it the item's
        // FlowLayoutParams size.
        reflectionLayout.setLayoutParams(view.getLayoutParams());
        return reflectionLayout;
    }
}
