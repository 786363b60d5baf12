/*
 * Restyles the two mode buttons of the PC remote when the radio group's selection changes. The
 * checked button gets one background and color, and the other button gets the second.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.activity.PcNewRemoteActivity;

public final class RemoteTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final PcNewRemoteActivity activity;

    public RemoteTabCheckListener(PcNewRemoteActivity pcNewRemoteActivity) {
        activity = pcNewRemoteActivity;
    }


    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int n) {
        // Any id other than the two mode buttons returns without changing anything.
        if (n != R.id.firstModeButton) {
            if (n != R.id.secondModeButton) return;
            activity.firstModeButton.setBackgroundResource(2131099725);
            activity.firstModeButton.setTextColor(Color.parseColor((String)""));
            activity.secondModeButton.setBackgroundResource(2131099678);
            activity.secondModeButton.setTextColor(Color.parseColor((String)""));

            // Only switching to the second mode sends a value; selecting the first mode only
            // restyles the buttons.
            PcNewRemoteActivity.sendValue(activity, 0);
            return;
        }
        activity.secondModeButton.setBackgroundResource(2131099725);
        activity.secondModeButton.setTextColor(Color.parseColor((String)""));
        activity.firstModeButton.setBackgroundResource(2131099678);
        activity.firstModeButton.setTextColor(Color.parseColor((String)""));
    }
}
