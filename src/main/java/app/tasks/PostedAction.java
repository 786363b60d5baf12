/*
 * Runnable posted with a delay that, for kind 4, asks the listener's fragment to process its next
 * step.
 */
package app.tasks;

import app.flow.ProgramControlClickListener;

/**
 * Posted by ProgramControlClickListener 500 ms after a simulation run starts with more than four
 * entries; kind 4 starts the automatic run (the other start branch calls processNextStep at once).
 */
public final class PostedAction implements Runnable {
    public final int kind;
    public final Object target;

    public PostedAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every other kind does nothing; kind 4 needs target to be a ProgramControlClickListener,
        // or the cast throws.
        if (this.kind == 4) {
            ((ProgramControlClickListener) this.target).fragment.processNextStep();
        }
    }
}
