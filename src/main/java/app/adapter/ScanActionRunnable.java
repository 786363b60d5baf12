/*
 * Runs one of three deferred steps on IconConnectActivity, chosen by a code given at construction.
 * Code 0 fires the first toggle's click and then locks the toggle, code 1 asks the activity for
 * devices, and any other code goes back.
 */
package app.adapter;

import android.view.View;

import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ScanActionRunnable implements Runnable
{
    public final int action;
    public final IconConnectActivity activity;

    public ScanActionRunnable(IconConnectActivity iconConnectActivity, int i)
    {
        this.action = i;
        this.activity = iconConnectActivity;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
                // The click is fired before the toggle is disabled and the content is hidden;
                // after this the user can no longer tap the toggle.
                this.activity.firstToggle.performClick();
                this.activity.contentLayout.setVisibility(View.GONE);
                this.activity.firstToggle.setEnabled(false);
                return;
            case 1:
                IconConnectActivity iconConnectActivity = this.activity;
                Boolean bool = IconConnectActivity.reconnecting;
                iconConnectActivity.requestDevices();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
