/*
 * An immutable pair of a menu title and the drawable resource id of its icon.
 */
package menu;

/** One entry of the program-type menu: its title and its icon. */
public final class MenuItem2 {
    public final String title;
    public final int imageResId;

    public MenuItem2(String title, int imageResId) {
        this.title = title;
        this.imageResId = imageResId;
    }
}
