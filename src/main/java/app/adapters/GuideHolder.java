/*
 * Wraps the given page view so that RecyclerView can recycle and reattach it. Nothing here binds
 * content.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page view built by ZingModeAdapter kind 0, with no other state.
 */
public final class GuideHolder extends RecyclerView.ViewHolder {
    public GuideHolder(View view) { super(view); }
}
