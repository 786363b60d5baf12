package entries;

// Stand-in for a library entry ordered by its name (MultiComparator kind 1).
public class NamedEntry {
    public String name;
}
