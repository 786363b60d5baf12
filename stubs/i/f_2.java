package i;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

// AppCompat's CascadingMenuPopup under its shrunk name: F its handler, X the menus showing (e_2 entries).
public class f_2 {
    public final Handler F = new Handler(Looper.getMainLooper());
    public final ArrayList<e_2> X = new ArrayList<>();
}
