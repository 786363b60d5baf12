/*
 * Mutable set of text style values. Its hashCode combines name, font family, size, alignment,
 * color, line spacing bits and max lines, and leaves out bold, shadow radius, letter spacing and
 * gravity. Name, fontFamily and alignment must be non-null before hashing, since each is
 * dereferenced.
 */
package textlayout;

public final class TextStyle {
    public String name;
    public String fontFamily;
    public float size;
    public boolean bold;
    public float shadowRadius;
    public float letterSpacing;
    public int gravity;
    public int color;
    public Alignment alignment;
    public float lineSpacing;
    public int maxLines;

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        result = result * 31 + fontFamily.hashCode();
        // the float size is added before truncating back to int
        result = (int) (result * 31 + size);
        result = result * 31 + alignment.ordinal();
        result = result * 31 + color;
        long temp = Float.floatToRawIntBits(lineSpacing);
        result = result * 31 + (int) (temp ^ (temp >>> 32));
        result = result * 31 + maxLines;
        return result;
    }
}
