/*
 * Keeps the title as first and the icon path as second.
 */
package textlayout;

public final class StringPair {
    public final String first, second;

    public StringPair(String title, String description, String iconPath) {
        first = title;
        second = iconPath;
    }
}
