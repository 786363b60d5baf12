package app.flow;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;

import app.board.BoardItem;

import com.quavovex.bisoftsuite.data.PortType;

import java.util.LinkedList;

/**
 * A board item that holds child items and the view it belongs to.
 */
public interface QuavovexComponent extends BoardItem {
    boolean accepts(ModuleType moduleType, String flags);

    LinkedList getChildren();

    QuavovexView getView();

    // A port takes a module when the port's group of the same name accepts it; a port without
    // such a group takes none.
    default boolean matches(PortType port, String name) {
        for (ModuleType moduleType : ModuleType.values()) {
            if (moduleType.name().equals(port.name())) {
                return accepts(moduleType, name);
            }
        }
        return false;
    }
}
