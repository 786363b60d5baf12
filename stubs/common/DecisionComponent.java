package common;

// Stand-in for an ML Kit component made with no arguments (nothing of it is read).
public class DecisionComponent {
}
