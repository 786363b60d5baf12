package widgets;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Method;

// Stand-in for AppCompat's ViewUtils: the hidden View.computeFitSystemWindows(Rect, Rect), null where the platform lacks it.
public final class ViewUtilsCompat {
    public static final Method computeFitSystemWindowsMethod = find();

    static Method find() {
        try {
            Method method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            return null;
        }
    }
}
