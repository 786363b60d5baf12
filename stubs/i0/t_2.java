package i0;

import android.view.View;

import java.util.WeakHashMap;

// ViewCompat under its shrunk name: a holds the views' property animators.
public final class t_2 {

    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
