/*
 * On click, copies the checked state of the screen's first 14 toggleButtons into toggleStates
 * under keys 0 to 13. It then starts the next activity with that map and whichever graph tag
 * matched, and finishes the current screen. The two mode branches differ only in the target
 * activity and in the context handed to the Intent.
 */
package app.graph.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quavovex.bisoftsuite.fragments.Data.AnalogAndDigitalSelect;
import com.quavovex.bisoftsuite.fragments.Data.DelaySelect;
import com.quavovex.bisoftsuite.fragments.Data.Sensor_Select;

import java.util.HashMap;
import java.util.Objects;

/* Stores the checked state of the 14 toggles and moves on to the next selection screen
 * (DelaySelect for mode 0, Sensor_Select otherwise).
 */
public final class SelectNavigationListener implements View.OnClickListener
{
    public final AnalogAndDigitalSelect screen;
    /**
     * Map written on every click: entries for keys 0 to 13 are overwritten, and this same map is
     * what goes into the Intent.
     */
    public final HashMap toggleStates;
    public final String lineGraphTag;
    public final String barGraphTag;
    public final int mode;

    public SelectNavigationListener(AnalogAndDigitalSelect screen, HashMap toggleStates, String lineGraphTag, String barGraphTag, int mode)
    {
        this.mode = mode;
        this.screen = screen;
        this.toggleStates = toggleStates;
        this.lineGraphTag = lineGraphTag;
        this.barGraphTag = barGraphTag;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0:
                // toggleButtons must hold at least 14 entries, or this loop throws
                // ArrayIndexOutOfBoundsException.
                for (int i = 0; i < 14; i++) {
                    toggleStates.put(i, screen.toggleButtons[i].isChecked());
                    Log.d("devtag32", "onCreate: " + toggleStates.get(i));
                }

                // The lineGraph tag is checked first, so if both tags match, only the lineGraph
                // extra is sent. If neither matches, nothing starts and the screen stays open.
                // Objects.equals treats a null tag as a plain mismatch.
                if (Objects.equals(lineGraphTag,"lineGraph")){

                    Intent intent1 = new Intent(screen.getApplicationContext(), DelaySelect.class);
                    intent1.putExtra("toggleStates", (HashMap<Integer,Boolean>)toggleStates);
                    intent1.putExtra("lineGraph", lineGraphTag);
                    screen.startActivity(intent1);
                    // finish comes after the start request, so this screen closes once the next
                    // one is launched.
                    screen.finish();
                }else if (Objects.equals(barGraphTag,"barGraph")){

                    Intent intent1 = new Intent(screen.getApplicationContext(), DelaySelect.class);
                    intent1.putExtra("toggleStates", (HashMap<Integer,Boolean>)toggleStates);
                    intent1.putExtra("barGraph", barGraphTag);
                    screen.startActivity(intent1);
                    screen.finish();
                }

                break;

            default:
                // Same copy loop as mode 0; only the target activity below differs.
                for (int i = 0; i < 14; i++) {
                    toggleStates.put(i, screen.toggleButtons[i].isChecked());
                    Log.d("devtag32", "onCreate: " + toggleStates.get(i));
                }

                if (Objects.equals(lineGraphTag,"lineGraph")){
                    // Here the activity itself is the Intent context, not the application context
                    // used for DelaySelect.
                    Intent intent1 = new Intent(screen, Sensor_Select.class);
                    intent1.putExtra("toggleStates", (HashMap<Integer,Boolean>)toggleStates);
                    intent1.putExtra("lineGraph", lineGraphTag);
                    screen.startActivity(intent1);
                    screen.finish();
                }else if (Objects.equals(barGraphTag,"barGraph")){
                    Intent intent1 = new Intent(screen, Sensor_Select.class);
                    intent1.putExtra("toggleStates", (HashMap<Integer,Boolean>)toggleStates);
                    intent1.putExtra("barGraph", barGraphTag);
                    screen.startActivity(intent1);
                    screen.finish();
                }
        }

    }
}
