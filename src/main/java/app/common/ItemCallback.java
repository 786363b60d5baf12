/*
 * Holds only the screen it hands clicks to and adds no behaviour of its own.
 */
package app.common;

/**
 * Callback of a list that hands row clicks to its screen, kept in target.
 */
public final class ItemCallback {

    public final Object target;

    public ItemCallback(Object target) {
        this.target = target;
    }
}
