/*
 * Runnable that DelaySelectReceiver posts to the UI thread on system ACL connect and disconnect
 * events, swapping the action icon of the receiver's DelaySelect screen between the connected and
 * disconnect drawables.
 */
package app.graph.ui;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.AccessoriesFragment;

public final class DelaySelectIconTask implements Runnable {

    /**
     * 0 selects the connected icon, and any other value is treated as a disconnect.
     */
    public final int mode;
    public final DelaySelectReceiver owner;

    public DelaySelectIconTask(DelaySelectReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                owner.delaySelect.actionImage.setImageResource(R.drawable.connected);
                break;

            default:
                // With no accessories screen instance, the icon is left unchanged on disconnect.
                if (AccessoriesFragment.instance != null)
                    owner.delaySelect.actionImage.setImageResource(R.drawable.connect_disconnect);
                break;
        }
    }
}
