/*
 * A Runnable that LineGraphReceiver posts to change the close icon of its lineGraph. The mode
 * fixed at construction picks the image.
 */
package app.graph.ui;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

/**
 * Sets the LineGraph status icon for ACL events: mode 0 means connected, any other value
 * disconnected.
 */
public final class LineGraphTask implements Runnable {

    public final int mode;
    public final LineGraphReceiver owner;

    public LineGraphTask(LineGraphReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.lineGraph.close.setImageResource(R.drawable.connected);
                break;

            default:
                // The disconnected icon is set only while AccessoriesFragment.instance is
                // non-null; otherwise the icon keeps whatever image it has.
                if (AccessoriesFragment.instance != null)
                    owner.lineGraph.close.setImageResource(R.drawable.connect_disconnect);
                break;
        }
    }
}
