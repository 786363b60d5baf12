package y0;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

// ItemTouchHelper.Callback under its shrunk name; d gives the movement flags.
public abstract class o_2 extends ItemTouchHelper.Callback {

    public abstract int d();

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Both arguments are ignored, so every holder gets the same flags; in ItemTouchHelper this
        // method is abstract.
        return d();
    }

    // convertToAbsoluteDirection: START/END flags become LEFT/RIGHT for the layout direction
    public static int b(int flags, int layoutDirection) {
        int masked = flags & 0x303030;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == 0) {
            return flags | (masked >> 2);
        }
        flags |= (masked >> 1) & ~0x303030;
        flags |= ((masked >> 1) & 0x303030) >> 2;
        return flags;
    }
}
