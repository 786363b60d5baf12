/*
 * Immutable holder of one start-block option: a label, a key and a visibility flag, all set once
 * in the constructor.
 */
package com.quavovex.bisoftsuite.fragments;

/** One start element of the hexagonal editor's start block: the label shown, its key, and whether this board offers it. */
public final class StartElement {
    public final String label;
    public final String key;
    public final boolean visible;

    public StartElement(String label, String key, boolean visible) {
        this.label = label;
        this.key = key;
        this.visible = visible;
    }
}
