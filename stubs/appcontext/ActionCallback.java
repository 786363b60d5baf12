package appcontext;

import tasks.LocationTask;
import tasks.PendingTask;
import tasks.TaskContinuation;

// Stand-in for FirebaseUI's continuation that passes the sign-in response on once the step before it is done.
public final class ActionCallback implements TaskContinuation {
    public final Object value;
    public final int kind;

    public ActionCallback(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object then(PendingTask task) {
        return LocationTask.forResult(value);
    }
}
