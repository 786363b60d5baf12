package app.camera;

import java.util.LinkedHashSet;
import java.util.Set;

import futures.CameraDeviceWrapper;
import futures.FutureCompleter;

// Stand-in for CameraX's Camera2CameraImpl (the camera is a device): its open capture sessions; closing one is done at once.
public class CameraDeviceClient {
    public final Set<FaceEntry> openEntries = new LinkedHashSet<>();

    public CameraDeviceWrapper closeEntry(FaceEntry entry) {
        openEntries.remove(entry);
        FutureCompleter completer = new FutureCompleter();
        completer.set(null);
        return completer.future;
    }
}
