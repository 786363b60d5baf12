/*
 * Holds the TextInputLayout whose clear-text end icon ClickDispatcher acts on.
 */
package app.textinput;

import com.google.android.material.textfield.TextInputLayout;

/** A text field with a clear-text end icon (ClickDispatcher case 2). */
public final class TextInputHolder {
    public final TextInputLayout layout;

    public TextInputHolder(TextInputLayout layout) {
        this.layout = layout;
    }
}
