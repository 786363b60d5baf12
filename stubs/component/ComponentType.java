package component;

// Stand-in for a Firebase component's type key.
public final class ComponentType {
}
