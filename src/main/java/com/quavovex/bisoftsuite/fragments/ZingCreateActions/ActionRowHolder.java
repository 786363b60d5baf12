/*
 * View holder for one action row, with public fields for its title, toggle, swipe layout and
 * buttons; the constructor does not assign them.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import recycler.ViewHolderBase;

public final class ActionRowHolder extends ViewHolderBase {
    public TextView titleText;
    public ToggleButton toggleButton;
    public SwipeRevealLayout swipeLayout;
    public ImageButton deleteButton, copyButton;

    public ActionRowHolder(View itemView) {
        super(itemView);
    }


}
