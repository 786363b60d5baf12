package data.observers;

import java.util.ArrayList;
import java.util.List;

import tasks.LocationTask;

// Stand-in for Crashlytics' DataCollectionArbiter: task keeps the observers of the data-collection flag.
public class ObserverHolder {
    public final Subscribable task = new Subscribable();

    public static final class Subscribable {
        public final List<Object> observers = new ArrayList<>();

        public LocationTask subscribe(Object observer) {
            observers.add(observer);
            return LocationTask.forResult(observer);
        }
    }
}
