/*
 * Bundles items, a separator, a weight, a title and a label; hashCode mixes only the separator,
 * label and title. For separator ',' (44), label "a" and title "b": (97 + 44*31)*31 = 45291, plus
 * 98 gives 45389.
 */
package textlayout;

import java.util.ArrayList;
import java.util.List;

public final class LayoutKey {
    public final List items;
    public final char separator;
    public final double weight;
    public final String title;
    public final String label;

    public LayoutKey(ArrayList items, char separator,
                     double weight, String title, String label) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.title = title;
        this.label = label;
    }

    public static int hashKey(char separator, String first, String second) {
        int hash = (first.hashCode() + separator * 31) * 31;
        return second.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        return hashKey(separator, label, title);
    }
}
