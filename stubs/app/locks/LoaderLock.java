package app.locks;

// Stand-in for androidx loader's LoaderViewModel factory (nothing of it is read).
public final class LoaderLock {
}
