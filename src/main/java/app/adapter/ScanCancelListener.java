/*
 * Handles dialog cancellation for two screens, picked by a code. Code 0 restores
 * IconConnectActivity's third toggle to visible with its plain image; any other code dismisses
 * LivePreviewActivity's dialog.
 */
package app.adapter;

import android.content.DialogInterface;
import android.view.View;

import e.i_2;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class ScanCancelListener implements DialogInterface.OnCancelListener
{
    public final int action;
    public final i_2 activity;

    /**
     * The code must match the activity's real class: code 0 needs an IconConnectActivity and any
     * other code a LivePreviewActivity. Otherwise the cast in onCancel throws ClassCastException.
     */
    public ScanCancelListener(i_2 baseActivity, int i)
    {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface)
    {
        switch (action)
        {
            case 0:
                IconConnectActivity iconConnectActivity = (IconConnectActivity) this.activity;
                iconConnectActivity.thirdToggle.setBackgroundDrawable(iconConnectActivity.getDrawable(R.drawable.radiostatimg));
                iconConnectActivity.thirdToggle.setVisibility(View.VISIBLE);
                return;
            default:
                ((LivePreviewActivity) this.activity).dialog.dismiss();
                return;
        }
    }
}
