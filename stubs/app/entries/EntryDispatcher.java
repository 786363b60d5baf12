package app.entries;

import app.dispatch2.DispatchTarget;

import java.util.Map;

// Stand-in for an observable that tells one observer about one of its entries.
public interface EntryDispatcher {
    void dispatch(DispatchTarget target, Map.Entry entry);
}
