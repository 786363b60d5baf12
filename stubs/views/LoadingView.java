package views;

import android.view.View;

// Stand-in for a view that shows an overlay while it loads.
public class LoadingView {
    public final View overlayView;

    public LoadingView(View overlayView) {
        this.overlayView = overlayView;
    }
}
