package app.corner;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Strategy that gives a corner size, possibly depending on the shape bounds.
 */
public interface CornerSize {

    /** Returns the corner size for the given bounds. */
    float getCornerSize(@NonNull RectF relativeBounds);

}
