/*
 * View holder for one row of the wifi list. It keeps the owning screen and the row's TextView, and
 * routes clicks on that text to ClickDispatcher with selector 20, passing this holder as its
 * owner.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import app.calnelix.ui.ClickDispatcher;
import recycler.ViewHolderBase;

import com.quavovex.bisoftsuite.activity.WifisettingActivity;

public final class WifiItemViewHolder extends ViewHolderBase {
    public final WifisettingActivity activity;
    public final TextView title;

    public WifiItemViewHolder(WifisettingActivity host, View itemView) {
        super(itemView);
        this.activity = host;
        TextView tv = itemView.findViewById(2131362393);
        this.title = tv;
        tv.setOnClickListener(new ClickDispatcher(this, 20));
    }
}
