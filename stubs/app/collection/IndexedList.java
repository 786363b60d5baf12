package app.collection;

// Stand-in for androidx's SparseArrayCompat as the loader store uses it: count values, a value by index, and whether
// removals are pending (dirty).
public final class IndexedList {
    public Object[] values = new Object[10];
    public int count;
    public boolean dirty;

    /**
     * Skips compacting when dirty, unlike SparseArrayCompat.size.
     */
    public int size() {
        return count;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
