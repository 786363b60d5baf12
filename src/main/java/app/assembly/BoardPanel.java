/*
 * A callback with one method, called after the app mode data save ends.
 */
package app.assembly;

/**
 * Told when AppData.save has written the app mode data file (or failed to).
 */
public interface BoardPanel {
    void onSaveComplete();
}
