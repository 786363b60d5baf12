/*
 * Holds the title and subtitle views of one row in a list on IconConnectActivity. Taps on the
 * title go to ClickDispatcher with this holder and code 5.
 */
package app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.calnelix.ui.ClickDispatcher;
import recycler.ViewHolderBase;
import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.IconConnectActivity;

public final class DeviceViewHolder2 extends ViewHolderBase
{
    public final IconConnectActivity activity;
    public final TextView titleText;
    public final TextView subtitleText;

    public DeviceViewHolder2(IconConnectActivity iconConnectActivity, View view)
    {
        super(view);
        activity = iconConnectActivity;
        Log.d("check4", "onBindViewHolder: ");
        titleText = view.findViewById(R.id.title_text);
        TextView actionText = view.findViewById(R.id.action_text);
        subtitleText = view.findViewById(R.id.subtitle_text);
        titleText.setOnClickListener(new ClickDispatcher(this, 5));
        // Setting any listener makes the action text clickable, so taps on it are consumed here
        // and have no effect.
        actionText.setOnClickListener(new NoOpClickListener());
    }
}
