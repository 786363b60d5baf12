package di;

// Stand-in for Firebase components' ComponentFactory: makes a component from the container.
public interface ButtonClickListener2 {
    Object create(ActionAdapter container);
}
