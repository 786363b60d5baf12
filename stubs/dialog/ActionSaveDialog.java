package dialog;

// Stand-in for a dialog kept until its handler dismisses it.
public class ActionSaveDialog {
    public boolean dismissed;
}
