/*
 * Maps a kind number onto one PCV1PlayMode action. Kinds 0 to 2 press keys 3 to 5, kinds 8 and 9
 * press keys 0 and 1, and any other unlisted kind presses key 2. Kinds 3 to 5 and 7 press slots 0
 * to 3, and kind 6 acts as back.
 */
package app.listeners;

import android.view.View;

import com.quavovex.bisoftsuite.activity.PCV1PlayMode;

public final class PlayModeClickListener implements View.OnClickListener {
    public final int kind;
    public final PCV1PlayMode playMode;

    public PlayModeClickListener(PCV1PlayMode host, int kind) {
        this.kind = kind;
        this.playMode = host;
    }

    @Override
    public final void onClick(View view) {
        PCV1PlayMode p = playMode;
        // The mapping is not in numeric order, so a new button must use the exact kind that
        // matches its key or slot.
        switch (kind) {
            case 0:
                p.handleKeyPress(3);
                break;
            case 1:
                p.handleKeyPress(4);
                break;
            case 2:
                p.handleKeyPress(5);
                break;
            case 3:
                p.handleSlotPress(0);
                break;
            case 4:
                p.handleSlotPress(1);
                break;
            case 5:
                p.handleSlotPress(2);
                break;
            case 6:
                p.onBackPressed();
                break;
            case 7:
                p.handleSlotPress(3);
                break;
            case 8:
                p.handleKeyPress(0);
                break;
            case 9:
                p.handleKeyPress(1);
                break;
            default:
                p.handleKeyPress(2);
                break;
        }
    }
}
