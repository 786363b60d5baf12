package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper.Callback with the short signatures the rows' callbacks use (getMovementFlags(),
 * onMove/onSwiped on ViewHolderBase, onSelectedChanged(state)); the helper's calls are passed on to them.
 */
public abstract class TouchCallbackBase extends y0.o_2 {

    public abstract int getMovementFlags();

    public abstract boolean onMove(ViewHolderBase source, ViewHolderBase target);

    public void onSwiped(ViewHolderBase viewHolder) {
    }

    public void clearView(RecyclerView recyclerView, ViewHolderBase viewHolder) {
        super.clearView(recyclerView, (RecyclerView.ViewHolder) viewHolder);
    }

    public void onSelectedChanged(int actionState) {
    }

    public void onItemReleased(ViewHolderBase viewHolder) {
    }

    @Override
    public final int d() {
        return getMovementFlags();
    }

    /**
     * Each holder is cast, so one that is not a ViewHolderBase throws ClassCastException.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return onMove((ViewHolderBase) source, (ViewHolderBase) target);
    }

    /**
     * The swipe direction is dropped, so subclasses can't tell which way a row went.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        onSwiped((ViewHolderBase) viewHolder);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        clearView(recyclerView, (ViewHolderBase) viewHolder);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        onSelectedChanged(actionState);
    }
}
