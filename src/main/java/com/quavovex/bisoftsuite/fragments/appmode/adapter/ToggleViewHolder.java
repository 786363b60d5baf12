/*
 * Row holder for SelectableListAdapter that caches the label the adapter binds. It attaches a
 * ClickHandler of kind 16 to the row's toggle button and passes this holder, which carries the
 * adapter reference.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.ui.listeners.ClickHandler;
import recycler.ViewHolderBase;

public final class ToggleViewHolder extends ViewHolderBase {
    public final SelectableListAdapter adapter;
    public final TextView labelText;

    public ToggleViewHolder(SelectableListAdapter selectableListAdapter, View view) {
        super(view);
        this.adapter = selectableListAdapter;
        View label = view.findViewById(2131362933);
        this.labelText = (TextView)label;
        ToggleButton toggle = (ToggleButton)view.findViewById(2131362623);
        toggle.setOnClickListener(new ClickHandler(this, 16));
    }


}
