/*
 * Row holder for a MultiTypeAdapter that looks up a text label, an edit field and an icon once at
 * construction for reuse in binding. The layout must contain all three ids, because a missing one
 * leaves its field null.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.MultiTypeAdapter;
import recycler.ViewHolderBase;

public final class NameViewHolder extends ViewHolderBase {
    public final MultiTypeAdapter adapter;
    public final EditText nameEdit;
    public final TextView nameText;
    public final ImageView icon;

    public NameViewHolder(MultiTypeAdapter multiTypeAdapter, View view) {
        super(view);
        this.adapter = multiTypeAdapter;
        this.nameText = (TextView)view.findViewById(2131362615);
        this.nameEdit = (EditText)view.findViewById(2131363408);
        this.icon = (ImageView)view.findViewById(2131362949);
    }


}
