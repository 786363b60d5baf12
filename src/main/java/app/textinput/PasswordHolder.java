/*
 * Wraps a password TextInputLayout; isVisible reads the masking state from the field's
 * transformation method.
 */
package app.textinput;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** A password field with a show/hide end icon (ClickDispatcher case 4). */
public final class PasswordHolder {
    public final TextInputLayout layout;

    public PasswordHolder(TextInputLayout layout) {
        this.layout = layout;
    }

    // True while the characters are masked, so the icon's click shows them.
    public static boolean isVisible(PasswordHolder holder) {
        EditText editText = holder.layout.getEditText();
        // A layout without an EditText gives false, as does a field whose text is not masked.
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
