package timer;

import android.view.View;

// Stand-in for a screen with a running timer: when it started and the two views that show it.
public class TimerFragment {
    public long startTime;
    public View progressView;
    public View statusView;
}
