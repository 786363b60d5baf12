package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** The base of the app's list adapters, whose rows are ViewHolderBase. */
public abstract class AdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
}
