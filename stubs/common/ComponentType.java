package common;

// Stand-in for ML Kit's MlKitContext as a component (nothing of it is read).
public class ComponentType {
}
