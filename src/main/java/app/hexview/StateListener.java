package app.hexview;

/**
 * The screen told when the hexagonal program on the HexView changes.
 */
public interface StateListener {
}
