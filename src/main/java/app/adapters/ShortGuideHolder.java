/*
 * Wraps the page view it is passed so that RecyclerView can recycle and reattach it. Nothing here
 * binds content.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page view built by ZingModeAdapter kind 6, with no other state.
 */
public final class ShortGuideHolder extends RecyclerView.ViewHolder {
    public ShortGuideHolder(View view) { super(view); }
}
