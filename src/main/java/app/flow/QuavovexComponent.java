package app.flow;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import app.board.BoardItem;

import java.util.LinkedList;

/**
 * A board item that holds child items and the view it belongs to.
 */
public interface QuavovexComponent extends BoardItem {
    boolean accepts(ModuleType moduleType, String flags);

    LinkedList getChildren();

    QuavovexView getView();
}
