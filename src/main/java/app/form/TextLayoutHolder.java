/*
 * Wraps one TextInputLayout in a final public field so it can be passed around as a single
 * reference.
 */
package app.form;

import com.google.android.material.textfield.TextInputLayout;

/** A text field whose error ClickDispatcher case 1 clears. */
public final class TextLayoutHolder {
    public final TextInputLayout inputLayout;

    public TextLayoutHolder(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }
}
