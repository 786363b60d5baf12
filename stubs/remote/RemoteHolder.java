package remote;

// Stand-in for a remote-control job that holds its activity.
public class RemoteHolder {
    public final Object activity;

    public RemoteHolder(Object activity) {
        this.activity = activity;
    }
}
