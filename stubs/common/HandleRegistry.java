package common;

// Stand-in for ML Kit's task-handle registry component (nothing of it is read).
public class HandleRegistry {
}
