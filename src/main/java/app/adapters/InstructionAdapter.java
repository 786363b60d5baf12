/*
 * Supplies instruction pages to a RecyclerView with one view per position, for kinds 0 to 3 plus a
 * default branch that takes any other value. getItemViewType() returns the position as the view
 * type, so each page is its own type. RecyclerView reuses a holder only for items of the same
 * type, which here means the same position, so onBindViewHolder() can leave the page as it was
 * built. onCreateViewHolder() picks an id from selection (from vt in kind 2) and from the board
 * type read from AppContext.getState(). It gets a view from UiHelper.inflateView and, on some
 * QUAVOVEX_HUMANOID and QUAVOVEX_CRAWLEE pages, replaces the text of child view 2131363555.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.BoardType;
import core.AppContext;
import app.bluetooth.receiver.UiHelper;
import androidx.recyclerview.widget.RecyclerView;

// Instruction pages; the kind given to the constructor picks the page set, some texts depend on the board type.
public final class InstructionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Chooses the page set. Values above 3 share the default branches of getItemCount() and onCreateViewHolder().
     */
    public final int viewType;
    /**
     * Position last passed to getItemViewType(), starting at 0. onCreateViewHolder() reads it for every kind except 2, which
     * takes the position from vt.
     */
    public int selection;

    /**
     * viewType is final, so one adapter always serves the same page set, and selection starts at
     * Java's default of 0.
     */
    public InstructionAdapter(int viewType) { this.viewType = viewType; }

    /**
     * Page count per kind. It must match what onCreateViewHolder() can build, because positions past a set's end
     * return null.
     */
    @Override public int getItemCount() {
        switch (viewType) {
            // There are two camera pages, matching selections 0 and 1 in onCreateViewHolder(); a
            // third position would get null.
            case 0: return 2;
            case 1: return 4;
            case 2: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                // QUAVOVEX_HUMANOID adds a seventh page (selection 6) with its own upload text,
                // while QUAVOVEX_CRAWLEE and every other board stop at six.
                return (type == BoardType.QUAVOVEX_HUMANOID) ? 7 : 6;
            }
            // Every board has four music pages, matching selections 0 to 3 in
            // onCreateViewHolder().
            case 3: return 4;
            // Kind 4 and above. Humanoid and Crawlee get one page because onCreateViewHolder() gives them the piano
            // page whatever the selection. Other boards get three.
            default: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                if (type == BoardType.QUAVOVEX_HUMANOID) return 1;
                if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_CRAWLEE) return 1;
                return 3;
            }
        }
    }

    // Every kind passes the position on as the view type; all kinds except 2 also keep it for onCreateViewHolder().
    @Override public int getItemViewType(int pos) {
        switch (viewType) {
            // Example: position 1 in kind 0 sets selection to 1 and returns view type 1, so
            // onCreateViewHolder() builds the second camera page.
            case 0: this.selection = pos; return pos;
            case 1: this.selection = pos; return pos;
            case 2: return pos;
            case 3: this.selection = pos; return pos;
            case 4: this.selection = pos; return pos;
            default: this.selection = pos; return pos;
        }
    }

    /**
     * Only the branches that replace text write this field, so it holds the most recent such view
     * until the next one overwrites it. Plain pages leave it as it was, and it stays null until
     * the first text-replacing page is built.
     */
    public View instructionView;

    /**
     * Only casts the holder to the class onCreateViewHolder() makes for this kind. Nothing is bound, and a holder
     * of another class throws ClassCastException.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int idx) {
        switch (viewType) {
            case 0: { CameraModeHolder x = (CameraModeHolder) h; break; }
            case 1: { SensorAccessoryHolder x = (SensorAccessoryHolder) h; break; }
            case 2: { UploadHolder x = (UploadHolder) h; break; }
            case 3: { MusicHolder x = (MusicHolder) h; break; }
            // Kind 4 and every other value the switch does not list expect PianoHolder, the class
            // returned by every path of the default branch in onCreateViewHolder().
            default: { PianoHolder x = (PianoHolder) h; break; }
        }
    }

    /**
     * getItemCount() and onCreateViewHolder() both read the board type, so the page count and the layouts agree only while it
     * stays the same.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        switch (viewType) {
            // Camera pages: for QUAVOVEX_HUMANOID and QUAVOVEX_CRAWLEE the first page gets text
            // naming the board, and other boards show both views as UiHelper.inflateView returns
            // them.
            case 0: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    if (selection == 0) {
                        // findViewById() returns null when the view has no child with id
                        // 2131363555, and setText() would then throw NullPointerException. Every
                        // id used on a text-replacing page must therefore provide that child.
                        instructionView = UiHelper.inflateView(parent, 2131558719, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("•The front camera of your smartphone is enabled in this mode.\n •The camera will direct the lilt position of the your head,like tilt left,tilt right,tilt up,tilt down and centre.\n•The detected positions by app, will send a command to the Zing to perform a certain action.");
                        return new CameraModeHolder(instructionView);
                    }
                    if (selection == 1) return new CameraModeHolder(UiHelper.inflateView(parent, 2131558720, parent, false));
                    // Reached only for a selection outside 0 and 1, which getItemCount() keeps out
                    // of the valid positions for kind 0.
                    return null;
                }
                // Uses the same ids as the QUAVOVEX_HUMANOID branch; only the board named in the
                // first page's text differs.
                if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    if (selection == 0) {
                        instructionView = UiHelper.inflateView(parent, 2131558719, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("•The front camera of your smartphone is enabled in this mode.\n •The camera will direct the lilt position of the your head,like tilt left,tilt right,tilt up,tilt down and centre.\n•The detected positions by app, will send a command to the Crawlee to perform a certain action.");
                        return new CameraModeHolder(instructionView);
                    }
                    if (selection == 1) return new CameraModeHolder(UiHelper.inflateView(parent, 2131558720, parent, false));
                    return null;
                }
                // Other boards get the same two ids with no text change.
                if (selection == 0) return new CameraModeHolder(UiHelper.inflateView(parent, 2131558719, parent, false));
                if (selection == 1) return new CameraModeHolder(UiHelper.inflateView(parent, 2131558720, parent, false));
                return null;
            }
            // Accessory pages: QUAVOVEX_HUMANOID replaces the text of the first three pages and
            // leaves the fourth unchanged. Every other board, QUAVOVEX_CRAWLEE included, gets the
            // four ids unchanged.
            case 1: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    if (selection == 0) {
                        instructionView = UiHelper.inflateView(parent, 2131558714, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("You can use this button to read the live sensor values of the internal and external accessories connected to Zing. Only accessories enabled at the select screen will work.");
                        return new SensorAccessoryHolder(instructionView);
                    }
                    if (selection == 1) {
                        instructionView = UiHelper.inflateView(parent, 2131558715, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("All external accessories selected at the select screen are shown here. These can be dragged and dropped at the respective ports of Zing.");
                        return new SensorAccessoryHolder(instructionView);
                    }
                    if (selection == 2) {
                        instructionView = UiHelper.inflateView(parent, 2131558716, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("While dragging the external accessories near zing, a red-dot appears at the ports, where it can be connected. Once connnected, a wire diagram forms between them.");
                        return new SensorAccessoryHolder(instructionView);
                    }
                    if (selection == 3) return new SensorAccessoryHolder(UiHelper.inflateView(parent, 2131558717, parent, false));
                    return null;
                }
                if (selection == 0) return new SensorAccessoryHolder(UiHelper.inflateView(parent, 2131558714, parent, false));
                if (selection == 1) return new SensorAccessoryHolder(UiHelper.inflateView(parent, 2131558715, parent, false));
                if (selection == 2) return new SensorAccessoryHolder(UiHelper.inflateView(parent, 2131558716, parent, false));
                if (selection == 3) return new SensorAccessoryHolder(UiHelper.inflateView(parent, 2131558717, parent, false));
                return null;
            }
            case 2: {
                // Kind 2 takes the position from vt, which getItemViewType() returns for this kind, instead of
                // from the stored selection.
                this.selection = vt;
                BoardType type = (BoardType) AppContext.getState().boardType;
                // QUAVOVEX_HUMANOID shares the ids for selections 0 to 5 with other boards and
                // adds selection 6, id 2131558769, with replaced text. ZingModeAdapter kind 6
                // shows the same id at position 1 without changing it.
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    if (selection == 0) return new UploadHolder(UiHelper.inflateView(parent, 2131558678, parent, false));
                    // The ids are not in position order: selection 1 takes 2131558683 while
                    // selections 2 to 5 run from 2131558679 to 2131558682. Reordering these lines
                    // reorders the pages.
                    if (selection == 1) return new UploadHolder(UiHelper.inflateView(parent, 2131558683, parent, false));
                    if (selection == 2) return new UploadHolder(UiHelper.inflateView(parent, 2131558679, parent, false));
                    if (selection == 3) return new UploadHolder(UiHelper.inflateView(parent, 2131558680, parent, false));
                    if (selection == 4) return new UploadHolder(UiHelper.inflateView(parent, 2131558681, parent, false));
                    if (selection == 5) return new UploadHolder(UiHelper.inflateView(parent, 2131558682, parent, false));
                    if (selection == 6) {
                        instructionView = UiHelper.inflateView(parent, 2131558769, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("•Upload button: use this button, when you want to upload the program to the zing, for it to start functioning as created in the program.");
                        return new UploadHolder(instructionView);
                    }
                    return null;
                }
                // Other boards get six pages, matching getItemCount(), with no text change.
                if (selection == 0) return new UploadHolder(UiHelper.inflateView(parent, 2131558678, parent, false));
                if (selection == 1) return new UploadHolder(UiHelper.inflateView(parent, 2131558683, parent, false));
                if (selection == 2) return new UploadHolder(UiHelper.inflateView(parent, 2131558679, parent, false));
                if (selection == 3) return new UploadHolder(UiHelper.inflateView(parent, 2131558680, parent, false));
                if (selection == 4) return new UploadHolder(UiHelper.inflateView(parent, 2131558681, parent, false));
                if (selection == 5) return new UploadHolder(UiHelper.inflateView(parent, 2131558682, parent, false));
                return null;
            }
            // Music pages: QUAVOVEX_HUMANOID starts with id 2131558686 where other boards use
            // 2131558738, and it replaces the text on the third page. Selections 1 and 3 use the
            // same ids for all boards.
            case 3: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    if (selection == 0) return new MusicHolder(UiHelper.inflateView(parent, 2131558686, parent, false));
                    if (selection == 1) return new MusicHolder(UiHelper.inflateView(parent, 2131558770, parent, false));
                    if (selection == 2) {
                        instructionView = UiHelper.inflateView(parent, 2131558684, parent, false);
                        ((TextView) instructionView.findViewById(2131363555)).setText("Music: In this mode, the Zing will perform some actions when the user presses the piano button, as though it is trying to sync to the tones.");
                        return new MusicHolder(instructionView);
                    }
                    if (selection == 3) return new MusicHolder(UiHelper.inflateView(parent, 2131558669, parent, false));
                    return null;
                }
                if (selection == 0) return new MusicHolder(UiHelper.inflateView(parent, 2131558738, parent, false));
                if (selection == 1) return new MusicHolder(UiHelper.inflateView(parent, 2131558770, parent, false));
                // This is the same id as the QUAVOVEX_HUMANOID third page, shown without the
                // replaced text.
                if (selection == 2) return new MusicHolder(UiHelper.inflateView(parent, 2131558684, parent, false));
                if (selection == 3) return new MusicHolder(UiHelper.inflateView(parent, 2131558669, parent, false));
                return null;
            }
            // Piano pages: both text-replacing branches below return before selection is read, so
            // every position gets id 2131558726 for those two boards.
            default: {
                BoardType type = (BoardType) AppContext.getState().boardType;
                if (type == BoardType.QUAVOVEX_HUMANOID) {
                    instructionView = UiHelper.inflateView(parent, 2131558726, parent, false);
                    ((TextView) instructionView.findViewById(2131363555)).setText("User needs to press the keys on the piano to make the zing play the respective action.");
                    return new PianoHolder(instructionView);
                }
                if ((BoardType) AppContext.getState().boardType == BoardType.QUAVOVEX_CRAWLEE) {
                    instructionView = UiHelper.inflateView(parent, 2131558726, parent, false);
                    ((TextView) instructionView.findViewById(2131363555)).setText("User needs to press the keys on the piano to make the crawlee play the respective action.");
                    return new PianoHolder(instructionView);
                }
                // Other boards pick one of three ids by selection. Selection 1 is the same id the
                // two boards above use, shown here with its text unchanged.
                if (selection == 0) return new PianoHolder(UiHelper.inflateView(parent, 2131558725, parent, false));
                if (selection == 1) return new PianoHolder(UiHelper.inflateView(parent, 2131558726, parent, false));
                if (selection == 2) return new PianoHolder(UiHelper.inflateView(parent, 2131558727, parent, false));
                return null;
            }
        }
    }
}
