/*
 * InstructionAdapter kind 2 uses this holder for every upload page. It stores only the view.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UploadHolder extends RecyclerView.ViewHolder {
    public UploadHolder(View view) { super(view); }
}
