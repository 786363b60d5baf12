/*
 * Clicks a RecyclerView row found by its text, without laying the list out: each position gets a
 * fresh view holder from the adapter, which is bound and then searched for the title.
 */
package app.model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovex.bisoftsuite.R;

import java.util.ArrayList;

/**
 * The tests' click on a list row by its title.
 */
public final class Rows {

    private Rows() {
    }

    // Binds the list's rows as the screen would and clicks the one that shows the title (its
    // selector container where the row itself has no click listener).
    public static void clickRow(RecyclerView list, String title) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches any text that contains the title, ignoring case, so the
            // first such row wins.
            row.itemView.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                // A row without its own click listener is clicked on R.id.selectorContainer; if no
                // row matches, the test fails.
                View clickable = row.itemView.hasOnClickListeners() ? row.itemView : row.itemView.findViewById(R.id.selectorContainer);
                clickable.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
