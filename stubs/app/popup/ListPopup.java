package app.popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

// Stand-in for AppCompat's ListPopupWindow internals: its popup window, its handler and the resize job a touch schedules.
public class ListPopup {
    public PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
}
