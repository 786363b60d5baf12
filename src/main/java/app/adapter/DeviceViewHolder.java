/*
 * Holds one device row's two text views and the screen that owns the list. It registers a
 * ClickHandler with code 10 on the first view, so taps on that view reach the shared handler.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.listeners.ClickHandler;
import recycler.ViewHolderBase;

import com.quavovex.bisoftsuite.R;
import com.quavovex.bisoftsuite.main.landMode.scanMode.ConnectivityActivity;

public final class DeviceViewHolder extends ViewHolderBase {

    public final TextView nameView;
    public final TextView addressView;
    public final ConnectivityActivity activity;

    public DeviceViewHolder(ConnectivityActivity activity, View parent) {
        super(parent);

        this.activity = activity;
        nameView = parent.findViewById(R.id.TextViewAddress);
        addressView = parent.findViewById(R.id.TextViewName);

        nameView.setOnClickListener(new ClickHandler(this, 10));
    }
}
