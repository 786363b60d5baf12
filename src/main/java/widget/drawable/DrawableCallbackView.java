package widget.drawable;

import android.graphics.drawable.Drawable;

/**
 * A drawable that also acts as a {@link Drawable.Callback}.
 */
public abstract class DrawableCallbackView
        extends Drawable
        implements Drawable.Callback, DrawableOwner {
    /**
     * @param image The drawable that was updated.
     */
    public abstract void onDrawableUpdated(Drawable image);
}
