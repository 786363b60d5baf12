/*
 * Toggles the pressed state of one indexed slot button on the codable remote screen each time it
 * is clicked. It keeps the activity's per-slot flag arrays in step with the calls that change the
 * slot. Mode 0 works on the lower buttons and only changes how they look, while any other mode
 * selects or releases the slot itself.
 */
package app.playmode.ui;

import core.AppContext;
import app.model.BoardType;

import com.quavovex.bisoftsuite.main.landMode.programType.playMode.CodableRemoteActivity;

public final class ButtonIndexClickHandler implements android.view.View.OnClickListener {
    public final int mode;
    public final CodableRemoteActivity activity;
    /**
     * Used directly as an array index, so it must lie within the bounds of the activity's flag
     * arrays or the click throws ArrayIndexOutOfBoundsException.
     */
    public final int index;

    public ButtonIndexClickHandler(final CodableRemoteActivity ctx, int index, int mode) {
        this.activity = ctx;
        this.index = index;
        this.mode = mode;
    }

    @Override
    public void onClick(final android.view.View v) {
        int pos = index;
        CodableRemoteActivity owner = activity;
        switch (mode) {
            case 0:
                // A second click undoes the first: a held button gets markSlotOn and its flag
                // cleared, and an unheld one has its flag set and then gets markSlotDim. Only
                // indexes 0 to 3 reach a mark call; any other valid index just flips the flag.
                if (owner.lowerButtonHeld[pos]) {
                    if (pos == 0) {
                        owner.markSlotOn(pos);
                    }
                    if (pos == 1) {
                        owner.markSlotOn(pos);
                    }
                    if (pos == 2) {
                        owner.markSlotOn(pos);
                    }
                    if (pos == 3) {
                        owner.markSlotOn(pos);
                    }
                    owner.lowerButtonHeld[pos] = false;
                } else {
                    owner.lowerButtonHeld[pos] = true;
                    if (pos == 0) {
                        owner.markSlotDim(pos);
                    }
                    if (pos == 1) {
                        owner.markSlotDim(pos);
                    }
                    if (pos == 2) {
                        owner.markSlotDim(pos);
                    }
                    if (pos == 3) {
                        owner.markSlotDim(pos);
                    }
                }
                break;
            default:
                // The ACE board selects the slot with code 6 and every other board with code 2;
                // releasing works the same for both.
                if (((BoardType) AppContext.getSettings().boardType) == BoardType.QUAVOVEX_ACE) {
                    if (owner.buttonHeld[pos]) {
                        owner.releaseSlot(pos);
                        owner.buttonHeld[pos] = false;
                    } else {
                        owner.buttonHeld[pos] = true;
                        owner.onSlotSelected(pos, 6);
                    }
                } else if (owner.buttonHeld[pos]) {
                    owner.releaseSlot(pos);
                    owner.buttonHeld[pos] = false;
                } else {
                    owner.buttonHeld[pos] = true;
                    owner.onSlotSelected(pos, 2);
                }
                break;
        }
    }
}
