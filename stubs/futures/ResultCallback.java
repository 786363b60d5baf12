package futures;

// CameraX's CallbackToFutureAdapter.Resolver under another name: takes the completer of a new future; the return is its label.
public interface ResultCallback {
    Object setFutureResult(FutureCompleter completer) throws Exception;
}
