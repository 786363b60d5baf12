/*
 * Task run against a BaseActivity to either bring up the flowchart screen or push the current flow
 * project. Kind 0 shows the progress bar, switches to screen 3 and schedules two
 * VisibilityRunnable steps. Any other kind starts the upload and hands the project's chart data
 * and connections to shared helpers.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import com.quavovex.bisoftsuite.activity.BaseActivity;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData;

import app.connection.MultiComponentHelper;
import core.AppContext;
import app.model.BoardType;
import app.state.AppState;

public final class FlowchartSyncRunnable implements Runnable {

    public final int kind;
    public final BaseActivity activity;

    public FlowchartSyncRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity a0 = this.activity;

        switch (this.kind) {

            case 0: {

                a0.progressBar.setVisibility(View.VISIBLE);

                BoardType boardType =
                        (BoardType) AppContext.getInstance().boardType;

                // The board type only decides the follow-up screen: VisibilityRunnable kind 0
                // shows screen 4, while kind 2 shows screen 6. In both branches, the 600 ms task
                // then hides the progress bar and shows frameLayout, 100 ms after the screen
                // switch.
                if (boardType == BoardType.QUAVOVEX_ACE) {

                    a0.showScreen(3);

                    new Handler().postDelayed(new VisibilityRunnable(this, 0), 500);
                    new Handler().postDelayed(new VisibilityRunnable(this, 1), 600);

                } else {

                    a0.showScreen(3);

                    new Handler().postDelayed(new VisibilityRunnable(this, 2), 500);
                    new Handler().postDelayed(new VisibilityRunnable(this, 3), 600);
                }
                break;
            }

            default: {

                // Nothing is uploaded or shared unless both the fragment and the project are
                // present.
                if (a0.logicFlowFragment != null && a0.flowProject != null) {

                    boolean result = AppState.enabled;

                    a0.logicFlowFragment.startUploadThread(
                            a0.flowProject.getFlowchartString(),
                            a0.flowProject.getFlowChartComponents()
                    );

                    FlowData.data(a0.flowProject.getmFlowChartData());

                    // The global connection helper must be a MultiComponentHelper at this point,
                    // or the cast throws ClassCastException.
                    MultiComponentHelper helper =
                            (MultiComponentHelper) AppContext.getInstance().connectionHelper;

                    helper.connections = a0.flowProject.getConnections();
                }
                break;
            }
        }
    }
}
