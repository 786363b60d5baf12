/*
 * An immutable pair of a play menu title and its icon resource id.
 */
package modes;

/** One row of the play menu: its title and icon. */
public final class PlayModeItem {
    public final String title;
    public final int iconRes;

    public PlayModeItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
