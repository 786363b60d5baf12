/*
 * Gallery layout params that the adapters set on new item views to fix their width and height.
 */
package app.coverflow;

import android.widget.Gallery;

public final class FlowLayoutParams extends Gallery.LayoutParams {
    public FlowLayoutParams(int width, int height) {
        super(width, height);
    }
}
