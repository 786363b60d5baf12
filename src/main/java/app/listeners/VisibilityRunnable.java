/*
 * Delayed step scheduled by FlowchartSyncRunnable kind 0. Kinds 0 and 2 switch the activity to
 * screen 4 or screen 6. Kind 1 and the default hide the progress bar and reveal frameLayout. Each
 * step reaches the activity through the sync runnable's final activity field.
 */
package app.listeners;

import android.view.View;

public final class VisibilityRunnable implements Runnable {

    public final int kind;
    public final FlowchartSyncRunnable sync;

    public VisibilityRunnable(FlowchartSyncRunnable sync, int kind) {
        this.kind = kind;
        this.sync = sync;
    }

    @Override
    public final void run() {
        switch (this.kind) {

            case 0: {
                this.sync.activity.showScreen(4);
                break;
            }

            case 1: {

                FlowchartSyncRunnable src1 = this.sync;

                src1.activity.progressBar.setVisibility(View.GONE);
                src1.activity.frameLayout.setVisibility(View.VISIBLE);

                break;
            }

            case 2: {
                this.sync.activity.showScreen(6);
                break;
            }

            default: {

                FlowchartSyncRunnable src2 = this.sync;

                src2.activity.progressBar.setVisibility(View.GONE);
                src2.activity.frameLayout.setVisibility(View.VISIBLE);

                break;
            }
        }
    }
}
