package y0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.Adapter under its shrunk name: a item count, c view type, e bind, f create.
public abstract class B_2 extends RecyclerView.Adapter<Z_2> {

    public abstract int a();

    public int c(int position) {
        return 0;
    }

    public abstract void e(Z_2 holder, int position);

    public abstract Z_2 f(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(Z_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final Z_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f(parent, viewType);
    }

    public final void d() {
        notifyDataSetChanged();
    }
}
