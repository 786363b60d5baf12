/*
 * Routes About screen clicks by action: 0 finishes the activity, and every other value opens the
 * connect screen on top of it.
 */
package settings;

import android.content.Intent;
import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;
import com.quavovex.bisoftsuite.main.landMode.setting.About;

/**
 * Clicks of the About screen: 0 is the back image, 1 the logo, which opens the connect screen.
 */
public final class AboutClickListener implements View.OnClickListener {

    public final About activity;
    public final int action;

    public AboutClickListener(About activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // About stays in the back stack, so leaving the connect screen comes back here.
                activity.startActivity(new Intent(activity, IconConnectActivity.class));
                break;
        }
    }
}
