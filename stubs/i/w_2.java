package i;

// AppCompat's MenuPresenter.Callback under its shrunk name: a when the menu closes, B when a sub-menu opens.
public interface w_2 {
    void a(l_2 menu, boolean allMenusAreClosing);

    boolean B(l_2 subMenu);
}
