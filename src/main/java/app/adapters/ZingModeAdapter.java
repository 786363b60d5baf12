/*
 * Supplies guide pages to a RecyclerView for kinds 0 to 6 plus a default branch, each kind with a
 * fixed page count and holder class. getItemViewType() returns the position as the view type and,
 * except in kind 5, stores it in selection. onCreateViewHolder() then gets the view for the id
 * chosen by selection from UiHelper.inflateView and wraps it in that kind's holder. Only kind 5
 * reads the board type from AppContext.getState(), to drop one page for QUAVOVEX_HUMANOID. Each
 * position is a separate view type, so a holder is reused only at its own position, and
 * onBindViewHolder() leaves the page as it was built.
 */
package app.adapters;

import android.util.Log;
import android.view.ViewGroup;

import app.model.BoardType;
import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import androidx.recyclerview.widget.RecyclerView;

// Guide pages; the kind given to the constructor picks the page set and its layouts.
public final class ZingModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed page-set kind: 0 to 6 have their own branches, and any other value, negative included,
     * falls to the default.
     */
    public final int viewType;
    /**
     * Position of the page last passed to getItemViewType(). onCreateViewHolder() reads it to pick the layout, so getItemViewType() must run
     * for a position before onCreateViewHolder() builds that view.
     */
    public int selection;

    /**
     * selection starts at 0, so before any getItemViewType() call onCreateViewHolder() would build
     * the first page of the kind.
     */
    public ZingModeAdapter(int viewType) {
        this.viewType = viewType;
        this.selection = 0;
    }

    public ZingModeAdapter(int viewType, boolean unused) {
        this.viewType = viewType;
    }

    /**
     * Each count equals the number of selections the same kind handles in onCreateViewHolder().
     * For example, kind 1 returns 5 for selections 0 to 4, and a sixth position would get null.
     */
    @Override public int getItemCount() {
        switch (viewType) {
            case 0: return 3;
            case 1: return 5;
            case 2: return 4;
            case 3: return 3;
            // Kind 4 has one page, built only for selection 0.
            case 4: return 1;
            case 5: {
                // This must match kind 5 in onCreateViewHolder(): humanoid has five layouts and any other board has
                // six.
                BoardType type = (BoardType) AppContext.getState().boardType;
                return (type == BoardType.QUAVOVEX_HUMANOID) ? 5 : 6;
            }
            case 6: return 2;
            // Kind 6 and the default both have two pages, each matching its own two-id branch.
            default: return 2;
        }
    }

    // Every kind passes the position on as the view type; all kinds but 5 also keep the position for onCreateViewHolder().
    @Override public int getItemViewType(int pos) {
        switch (viewType) {
            case 0: this.selection = pos; return pos;
            case 1: this.selection = pos; return pos;
            case 2: this.selection = pos; return pos;
            case 3: this.selection = pos; return pos;
            case 4: this.selection = pos; return pos;
            // For kind 5, selection is left alone here and is set in onCreateViewHolder() from vt.
            case 5: return pos;
            case 6: this.selection = pos; return pos;
            default: this.selection = pos; return pos;
        }
    }

    /**
     * Only casts the holder to the class onCreateViewHolder() makes for this kind. A holder of another class throws
     * ClassCastException, and nothing is bound.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int idx) {
        switch (viewType) {
            case 0: { GuideHolder x = (GuideHolder) h; break; }
            case 1: { SoundHolder x = (SoundHolder) h; break; }
            case 2: { SyncHolder x = (SyncHolder) h; break; }
            case 3: { PlayHolder x = (PlayHolder) h; break; }
            case 4: { KeyHolder x = (KeyHolder) h; break; }
            // Kind 5 expects BoardGuideHolder, which both board branches of onCreateViewHolder()
            // return.
            case 5: { BoardGuideHolder x = (BoardGuideHolder) h; break; }
            case 6: { ShortGuideHolder x = (ShortGuideHolder) h; break; }
            default: { ExtraGuideHolder x = (ExtraGuideHolder) h; break; }
        }
    }

    /**
     * Picks the id by selection and wraps the result in the kind's holder class. No text is
     * changed after the view is made, and a selection outside the kind's range returns null.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        switch (viewType) {
            case 0: {
                if (selection == 0) return new GuideHolder(UiHelper.inflateView(parent, 2131558724, parent, false));
                if (selection == 1) return new GuideHolder(UiHelper.inflateView(parent, 2131558742, parent, false));
                if (selection == 2) return new GuideHolder(UiHelper.inflateView(parent, 2131558750, parent, false));
                return null;
            }
            case 1: {
                if (selection == 0) return new SoundHolder(UiHelper.inflateView(parent, 2131558687, parent, false));
                if (selection == 1) return new SoundHolder(UiHelper.inflateView(parent, 2131558688, parent, false));
                if (selection == 2) return new SoundHolder(UiHelper.inflateView(parent, 2131558689, parent, false));
                // Selections 3 and 4 use ids 2131558691 and 2131558690, in reverse numeric order,
                // so swapping these lines would swap those two pages.
                if (selection == 3) return new SoundHolder(UiHelper.inflateView(parent, 2131558691, parent, false));
                if (selection == 4) return new SoundHolder(UiHelper.inflateView(parent, 2131558690, parent, false));
                return null;
            }
            case 2: {
                if (selection == 0) return new SyncHolder(UiHelper.inflateView(parent, 2131558730, parent, false));
                if (selection == 1) return new SyncHolder(UiHelper.inflateView(parent, 2131558731, parent, false));
                if (selection == 2) return new SyncHolder(UiHelper.inflateView(parent, 2131558718, parent, false));
                if (selection == 3) return new SyncHolder(UiHelper.inflateView(parent, 2131558713, parent, false));
                return null;
            }
            case 3: {
                if (selection == 0) return new PlayHolder(UiHelper.inflateView(parent, 2131558692, parent, false));
                if (selection == 1) return new PlayHolder(UiHelper.inflateView(parent, 2131558693, parent, false));
                if (selection == 2) return new PlayHolder(UiHelper.inflateView(parent, 2131558694, parent, false));
                return null;
            }
            case 4: {
                if (selection == 0) return new KeyHolder(UiHelper.inflateView(parent, 2131558695, parent, false));
                return null;
            }
            case 5: {
                // Logs vt at debug level under the tag recyclerview_position each time a kind 5
                // holder is created.
                Log.d("recyclerview_position", vt + " ");
                // Kind 5 takes the position from vt instead of from getItemViewType(), so selection must be set
                // before the checks below.
                this.selection = vt;
                BoardType type = (BoardType) AppContext.getState().boardType;
                // QUAVOVEX_HUMANOID skips id 2131558765. Its selection 3 gets 2131558766 where
                // other boards get 2131558765, and its last page is selection 4 instead of 5.
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    if (selection == 0) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558762, parent, false));
                    if (selection == 1) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558763, parent, false));
                    if (selection == 2) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558764, parent, false));
                    if (selection == 3) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558766, parent, false));
                    if (selection == 4) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558767, parent, false));
                    return null;
                }
                // Every other board, QUAVOVEX_CRAWLEE included, gets all six ids in order.
                if (selection == 0) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558762, parent, false));
                if (selection == 1) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558763, parent, false));
                if (selection == 2) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558764, parent, false));
                if (selection == 3) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558765, parent, false));
                if (selection == 4) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558766, parent, false));
                if (selection == 5) return new BoardGuideHolder(UiHelper.inflateView(parent, 2131558767, parent, false));
                return null;
            }
            case 6: {
                if (selection == 0) return new ShortGuideHolder(UiHelper.inflateView(parent, 2131558768, parent, false));
                // Id 2131558769 is the one InstructionAdapter kind 2 shows at selection 6 for
                // QUAVOVEX_HUMANOID with replaced text; here it appears as returned.
                if (selection == 1) return new ShortGuideHolder(UiHelper.inflateView(parent, 2131558769, parent, false));
                return null;
            }
            default: {
                // Default kinds have two pages with their own ids, both held by ExtraGuideHolder.
                if (selection == 0) return new ExtraGuideHolder(UiHelper.inflateView(parent, 2131558685, parent, false));
                if (selection == 1) return new ExtraGuideHolder(UiHelper.inflateView(parent, 2131558771, parent, false));
                return null;
            }
        }
    }
}
