package app.graph.ui;

import android.content.Intent;
import android.view.View;

import app.state.AppState;
import com.quavovex.bisoftsuite.fragments.Data.OpeningScreen;
import com.quavovex.bisoftsuite.fragments.Data.Sensor_Select;

/**
 * Click handler for the opening screen:
 *   - mode 0: reset the graph flow flags and go back
 *   - mode 1: open Sensor_Select for line graph
 *   - any other mode: open Sensor_Select for bar graph
 */
public final class OpeningClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 resets and goes back, 1 opens the line-graph path, any other value
     * opens the bar-graph path.
     */
    public final int mode;
    public final OpeningScreen screen;

    public OpeningClickListener(OpeningScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 1: {
                // Launch sensor selection for line graph
                OpeningScreen screen = this.screen;
                Intent i = new Intent(screen.getApplicationContext(), Sensor_Select.class);
                // Key and value are the same string, the one SensorSelectConfirmListener compares
                // against.
                i.putExtra("lineGraph", "lineGraph");
                screen.startActivity(i);
                // Finishing removes this screen, so coming back to it needs an explicit new
                // OpeningScreen intent.
                screen.finish();
                break;
            }

            default: {
                // Launch sensor selection for bar graph
                OpeningScreen screen = this.screen;
                Intent i = new Intent(screen.getApplicationContext(), Sensor_Select.class);
                i.putExtra("barGraph", "barGraph");
                screen.startActivity(i);
                screen.finish();
                break;
            }

            // Reached by value even though it is written after default.
            case 0: {
                // Reset flags and go back
                AppState.graphFlowActive = (AppState.graphFlowStarted = Boolean.FALSE);
                this.screen.onBackPressed();
                break;
            }
        }
    }
}
