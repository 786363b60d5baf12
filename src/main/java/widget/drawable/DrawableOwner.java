/*
 * A single method that receives the drawable that changed.
 */
package widget.drawable;

import android.graphics.drawable.Drawable;

/**
 * Told when a drawable it shows was updated.
 */
public interface DrawableOwner {
    void onDrawableUpdated(Drawable image);
}
