package app.dispatch2;

// Stand-in for the observer an observable notifies of one entry.
public interface DispatchTarget {
}
