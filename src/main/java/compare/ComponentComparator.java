/*
 * Compares sizes by width times height, and Long.signum reduces the difference to -1, 0 or 1;
 * 640x480 against 1280x720 gives -1, and 4x3 against 3x4 gives 0.
 */
package compare;

import android.util.Size;

import java.util.Comparator;

/**
 * Orders camera sizes by area, smallest first.
 */
public final class ComponentComparator implements Comparator<Size> {
    public final int kind;

    public ComponentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Size left, Size right) {
        // Widened to long so large sizes can't overflow.
        return Long.signum((long) left.getWidth() * left.getHeight() - (long) right.getWidth() * right.getHeight());
    }
}
