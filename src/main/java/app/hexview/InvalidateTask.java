/*
 * Invalidates the given HexView when run, so a redraw can be posted to another thread's queue;
 * both mode branches make the same invalidate call.
 */
package app.hexview;

import com.quavovex.bisoftsuite.fragments.components.HexGrid.HexView;

public final class InvalidateTask implements Runnable {
    public final int mode;
    public final HexView view;

    public InvalidateTask(HexView v, int m) {
        mode = m;
        view = v;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                view.invalidate();
                break;
            default: {
                view.invalidate();

            }
            break;
        }

    }

}
