package decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

// Stand-in for AppCompat's window decor state that places the action-mode bar and the status-bar guard under the insets.
public class ContentInsetsHandler {
    public Context context;
    public View anchorView;
    public ViewGroup contentContainer;
    public View statusBarSpacer;
    public Rect contentRect;
    public Rect overlapRect;
    public boolean fitSystemWindows;
}
