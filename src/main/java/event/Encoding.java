/*
 * Value type wrapping a name that must not be null. Equality, hashing and toString all derive from
 * that name alone.
 */
package event;

import app.graph.ui.StringHelpers;

public final class Encoding {
    public final String name;

    public Encoding(String str) {
        if (str == null) {
            throw new NullPointerException("name is null");
        }
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Encoding) {
            return this.name.equals(((Encoding) obj).name);
        }
        return false;
    }

    public final int hashCode() {
        // XOR with 1000003 keeps equal names at equal hashes, consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Encoding{name=\"");
        return StringHelpers.appendTwoStrings(sb2, this.name, "\"}");
    }
}
