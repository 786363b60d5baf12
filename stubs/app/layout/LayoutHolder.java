package app.layout;

// Stand-in for Material's ViewUtils.RelativePadding: the padding a view started with.
public class LayoutHolder {
    public int initialPadding;
}
