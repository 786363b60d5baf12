package listener;

// Stand-in for a Firebase component looked up from the component container (nothing of it is used).
public class ButtonClickListener2 {
}
