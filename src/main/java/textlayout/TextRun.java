/*
 * Immutable text piece with its width and height; the constructor takes width before height.
 */
package textlayout;

public final class TextRun {
    public final String text;
    public final float height;
    public final float width;

    public TextRun(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
