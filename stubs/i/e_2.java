package i;

// AppCompat's CascadingMenuPopup.CascadingMenuInfo under its shrunk name: b its menu.
public class e_2 {
    public l_2 b;

    public e_2(l_2 menu) {
        this.b = menu;
    }
}
