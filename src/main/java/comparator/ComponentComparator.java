/*
 * Exposes Component's natural order as a Comparator by handing both arguments to left.compareTo,
 * so a null left argument throws NullPointerException.
 */
package comparator;

import com.quavovex.bisoftsuite.data.Component;

import java.util.Comparator;

/**
 * Orders components by ascending index. Component.indexComparator uses kind 3 and
 * ComponentList.sortComponents kind 4; both keep the palette order.
 */
public final class ComponentComparator implements Comparator<Component> {
    public final int kind;

    public ComponentComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Component left, Component right) {
        return left.compareTo(right);
    }
}
