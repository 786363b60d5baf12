/*
 * Timer task that reveals list entries one per tick and advances a cursor stored on the host
 * fragment, so the host must reset that cursor before a new run. Mode 0 walks host.selectedMode
 * over items, stops pollTimer at the last index of host.collectStartElements(), and posts an
 * ItemViewRunnable to the UI thread. Any other mode walks host.selectedSpeed over items, stops
 * refreshTimer and posts a ComponentRunnable with each Connection. The scroll bar stays hidden
 * until the timer is cancelled.
 */
package com.quavovex.bisoftsuite.fragments;

import app.controls.ComponentRunnable;
import android.app.Activity;

import com.quavovex.bisoftsuite.data.Connection;


import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public final class ListRevealTask extends TimerTask {
    public final PortSettingsFragment host;
    public final List<?> items;
    public final int mode;

    public ListRevealTask(PortSettingsFragment portSettingsFragment, ArrayList<?> arrayList, int i) {
        this.mode = i;
        this.host = portSettingsFragment;
        this.items = arrayList;
    }

    // Reveals one item per tick and stops the timer after the last one.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.host.scrollArea.setVerticalScrollBarEnabled(false);
                // Cancel comes before the post, so the cancelling tick still shows its item. With
                // three entries the cursor runs 0, 1, 2; at 2 the size 3 equals 2 + 1, so the
                // timer stops and entry 2 is still posted.
                if (this.host.collectStartElements().size() == this.host.selectedMode + 1 || this.host.collectStartElements().size() == 0) {
                    this.host.pollTimer.cancel();
                    this.host.scrollArea.setVerticalScrollBarEnabled(true);
                }
                if (this.host.collectStartElements().size() > 0) {
                    String str = (String) this.items.get(this.host.selectedMode);
                    Activity activity = this.host.mainActivity2;
                    // With no activity the post is skipped, but the cursor still advances below,
                    // so that entry is never shown.
                    if (activity != null) {
                        activity.runOnUiThread(new ItemViewRunnable(this.host, str, 0));
                    }
                }
                this.host.selectedMode++;
                return;
            default:
                this.host.scrollArea.setVerticalScrollBarEnabled(false);
                List<?> list = this.items;
                // Same end test as mode 0, but applied to items and selectedSpeed, and it stops
                // refreshTimer.
                if (list.size() == this.host.selectedSpeed + 1 || list.isEmpty()) {
                    this.host.refreshTimer.cancel();
                    this.host.scrollArea.setVerticalScrollBarEnabled(true);
                }
                if (!list.isEmpty()) {
                    Object obj = list.get(this.host.selectedSpeed);
                    Activity activity2 = this.host.mainActivity2;
                    if (activity2 != null) {
                        // Entries in this mode must be Connection objects, or the cast throws
                        // ClassCastException.
                        activity2.runOnUiThread(new ComponentRunnable(18, this.host, (Connection) obj));
                    }
                }
                this.host.selectedSpeed++;
                return;
        }
    }
}
