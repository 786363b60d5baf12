package registry;

import java.util.Set;

// Stand-in for an ML Kit component made from the set of registered entries.
public class ColorIconUpdater {
    public final Set entries;

    public ColorIconUpdater(Set entries) {
        this.entries = entries;
    }
}
