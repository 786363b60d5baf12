/*
 * Recycler view holder that carries a public ImageView field, icon, which the constructor leaves
 * unset.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.ImageView;

import recycler.ViewHolderBase;

public final class ImageViewHolder extends ViewHolderBase {
    public ImageView icon;

    public ImageViewHolder(View v) {
        super(v);
    }
}
