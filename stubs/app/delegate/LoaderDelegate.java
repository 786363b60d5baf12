package app.delegate;

// Stand-in for androidx's LoaderManager.LoaderCallbacks (nothing of it is called here).
public interface LoaderDelegate {
}
