package dialog;

// Stand-in for a library handler that dismisses a saved dialog once its pending work is cleared.
public class DeferredHandler {
    public final Object lock = new Object();
    public Object pending;
    public ActionSaveDialog savedDialog;

    public void dismiss(ActionSaveDialog dialog) {
        dialog.dismissed = true;
    }
}
