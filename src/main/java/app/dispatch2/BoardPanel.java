/*
 * A runnable that only does work for kind 5, where arg1 must be a TransportRequest and arg2 a
 * TransportEvent or the casts throw. Both run and complete set done.
 */
package app.dispatch2;

import app.scheduling.EventScheduler;
import app.transport.TransportEvent;
import app.transport.TransportRequest;

/**
 * A step handed on by the event transport and the camera preview, chosen by kind: kind 5 stores a
 * decorated event for its backend; complete() tells that a preview surface is no longer in use.
 */
public final class BoardPanel implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public boolean done;

    public BoardPanel(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        // For every other kind run only marks the step done; target is never read here.
        if (kind == 5) {
            TransportRequest request = (TransportRequest) arg1;
            TransportEvent event = (TransportEvent) arg2;
            EventScheduler.LOGGER.info("Storing event " + event.name + " for backend " + request.backendName);
        }
        // done is set after the kind 5 log line, so a cast that throws leaves it false.
        done = true;
    }

    public void complete() {
        done = true;
    }
}
