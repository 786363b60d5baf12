package y0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.ViewHolder under its shrunk name; a is the item view.
public abstract class Z_2 extends RecyclerView.ViewHolder {

    public final View a;

    public Z_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getAdapterPosition();
    }

    // setIsRecyclable
    public final void p(boolean recyclable) {
        setIsRecyclable(recyclable);
    }

    // removed: a holder that left the adapter has no adapter position
    public final boolean j() {
        return getAdapterPosition() == RecyclerView.NO_POSITION;
    }
}
