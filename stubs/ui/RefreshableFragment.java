package ui;

// Stand-in for a screen that redraws itself on request.
public interface RefreshableFragment {
    void refresh();
}
