package app.camera2;

// Stand-in for a library session object a supplier hands out fresh each time (it holds nothing).
public final class ActivityDelayedAction {
}
