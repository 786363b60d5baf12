package playmode;

// Stand-in for a play-mode job that holds its activity.
public class PlayModeHolder {
    public final Object activity;

    public PlayModeHolder(Object activity) {
        this.activity = activity;
    }
}
