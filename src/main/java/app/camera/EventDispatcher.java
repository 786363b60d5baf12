/*
 * Forwards a capture event either to the session callbacks of all use cases of a controller or
 * into a result tracker, with type choosing which and owner cast to match.
 */
package app.camera;

import androidx.camera.core.impl.j_2;
import androidx.camera.core.impl.n0_2;
import androidx.camera.core.impl.q_2;

import app.support.Holder;

import config.EventWrapper;

import java.util.List;
import java.util.Set;

import usecase.CameraUseCase;
import usecase.ResultTracker;

public final class EventDispatcher extends j_2 {
    public final int type;
    public final Object owner;

    public EventDispatcher(Object parent, int type) {
        this.type = type;
        this.owner = parent;
    }

    @Override
    public final void b(q_2 dispatch) {
        switch (type) {
            case 0: {
                AiController aiController = (AiController) this.owner;
                for (CameraUseCase useCase : (Set<CameraUseCase>) aiController.useCases) {
                    n0_2 sessionConfig = useCase.sessionConfig;
                    for (j_2 callback : (List<j_2>) sessionConfig.f.e) {
                        // Each callback gets a kind-4 Holder that pairs the event with the session
                        // config's f.g value.
                        callback.b(new Holder(4, dispatch, sessionConfig.f.g));
                    }
                }
                break;
            }
            default: {
                ResultTracker tracker = (ResultTracker) this.owner;
                // Under the tracker lock, events that arrive after close are dropped; otherwise
                // the wrapped event is stored under its c() key and update() runs.
                synchronized (tracker.lock) {
                    if (!tracker.closed) {
                        tracker.results.put(dispatch.c(), new EventWrapper(dispatch));
                        tracker.update();
                    }
                }
                break;
            }
        }
    }
}
