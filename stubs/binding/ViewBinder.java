package binding;

// Stand-in for a job bound to the view it shows.
public class ViewBinder {
    public final Object view;

    public ViewBinder(Object view) {
        this.view = view;
    }
}
