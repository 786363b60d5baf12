package androidx.fragment.app;

// FragmentManager.LaunchedFragmentInfo under its shrunk name: x the fragment's id (who), y the request code.
public final class w_2 {
    public final String x;
    public final int y;

    public w_2(String who, int requestCode) {
        this.x = who;
        this.y = requestCode;
    }
}
