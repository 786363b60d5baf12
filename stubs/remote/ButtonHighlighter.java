package remote;

import android.view.View;

// Stand-in for a job that resets the left and right buttons of its screen.
public class ButtonHighlighter {
    public final Screen screen;

    public ButtonHighlighter(Screen screen) {
        this.screen = screen;
    }

    public static class Screen {
        public View leftButton;
        public View rightButton;
    }
}
