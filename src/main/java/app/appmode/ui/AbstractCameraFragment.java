/*
 * Picks a camera preview size from a list of supported sizes for a requested width and height. An
 * exact match wins. Otherwise it takes the smallest size, by the given comparator, among sizes
 * whose both sides reach a minimum. Failing that, it takes the first listed size.
 */
package app.appmode.ui;

import android.app.Fragment;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import compare.ComponentComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractCameraFragment extends Fragment {
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }
    public static Size chooseOptimalSize(Size[] sizes, int width, int height) {
        // The minimum side is the shorter requested side, but never below 320: 640x480 gives 480
        // and 200x100 gives 320.
        final int minSize =  Math.max(Math.min(width, height), 320);
        final Size desiredSize = new Size(width, height);
        boolean exactSizeFound = false;
        List<Size> bigEnough = new ArrayList<>();
        List<Size> tooSmall = new ArrayList<>();
        for (final Size option : sizes) {
            if (option.equals(desiredSize)) {
                exactSizeFound = true;
            }

            if (option.getHeight() >= minSize && option.getWidth() >=minSize) {
                bigEnough.add(option);
            } else {
                tooSmall.add(option);
            }
        }

        if (exactSizeFound) {
            return desiredSize;
        }

        // When no size is large enough, the first entry is returned, so an empty array throws
        // here.
        if (bigEnough.size() > 0) {
            final Size chosenSize = (Size) Collections.min(bigEnough, new ComponentComparator(7));
            return chosenSize;
        } else {
            return sizes[0];
        }
    }

}
