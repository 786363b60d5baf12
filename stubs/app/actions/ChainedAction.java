package app.actions;

// A step that runs one action (a library step chained to the next).
public class ChainedAction {
    public final Runnable action;

    public ChainedAction(Runnable action) {
        this.action = action;
    }

    public void execute() {
        action.run();
    }
}
