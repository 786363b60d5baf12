/*
 * Immutable holder for one GraphicOverlay reference, set once in the constructor.
 */
package appcontext;

import com.quavovex.bisoftsuite.fragments.appmode.emotion.GraphicOverlay;

/** What a camera frame's result step hands on: the overlay of the screen that draws it. */
public final class AppContext {
    public final GraphicOverlay overlay;

    public AppContext(GraphicOverlay overlay) {
        this.overlay = overlay;
    }
}
