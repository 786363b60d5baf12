/*
 * Minimal row holder whose nameText is left null by the constructor and must be assigned before
 * NameLongClickListener reads it.
 */
package com.quavovex.bisoftsuite.fragments.appmode.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class TextViewHolder extends ViewHolderBase {

    public TextView nameText;

    public TextViewHolder(View view) {
        super(view);
    }
}
