package app.hexview;

/**
 * The screen that opens the settings of the hexagon block picked on the HexView.
 */
public interface SelectListener {
}
