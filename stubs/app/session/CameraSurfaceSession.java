package app.session;

import android.util.Size;

import futures.FutureCompleter;

// Stand-in for CameraX's SurfaceRequest as the SurfaceView preview sees it: the size asked for, the completer told when the
// surface is done with, and whether the request was cancelled.
public class CameraSurfaceSession {
    public final Size size;
    public final FutureCompleter completer = new FutureCompleter();
    public boolean cancelled;

    public CameraSurfaceSession(Size size) {
        this.size = size;
    }

    public void cancel() {
        cancelled = true;
    }
}
