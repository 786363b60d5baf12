/*
 * Has no behaviour of its own: the constructor stores both arguments in final fields, which the
 * mode rows' listeners then read.
 */
package dispatch;

import com.google.android.gms.internal.measurement.g1_2;
import com.quavovex.bisoftsuite.main.landMode.programType.playMode.PlayActivity;

/** Holds the play menu's mode lists and its screen for the mode rows' click listeners. */
public final class ColorIconUpdater {
    public final g1_2 config;
    public final PlayActivity activity;

    public ColorIconUpdater(g1_2 config, PlayActivity activity) {
        this.config = config;
        this.activity = activity;
    }
}
