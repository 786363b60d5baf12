/*
 * Wraps the page view it is given so that RecyclerView can recycle and reattach it. Nothing here
 * fills in content.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page view built by ZingModeAdapter kind 5, with no other state.
 */
public final class BoardGuideHolder extends RecyclerView.ViewHolder {
    public BoardGuideHolder(View view) { super(view); }
}
