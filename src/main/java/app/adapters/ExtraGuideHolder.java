/*
 * Gives RecyclerView a holder for the page view passed in, so the adapter can recycle that page
 * later.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one page view built by ZingModeAdapter kind 7 and above, with no other state.
 */
public final class ExtraGuideHolder extends RecyclerView.ViewHolder {
    public ExtraGuideHolder(View view) { super(view); }
}
