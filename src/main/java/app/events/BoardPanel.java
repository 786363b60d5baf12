/*
 * A row holder that finds its title and icon views once, when it is created, so binding a row
 * needs no further look-ups.
 */
package app.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

/**
 * A program mode row of ProgramModeAdapter: its title and icon, looked up once.
 */
public final class BoardPanel extends ViewHolderBase {
    public final TextView titleView;
    public final ImageView iconView;

    public BoardPanel(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(2131363575);
        iconView = itemView.findViewById(2131362620);
    }
}
