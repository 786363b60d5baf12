package validation;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

// Stand-in for FirebaseUI's EmailFieldValidator: an e-mail address is valid, anything else puts an error on the field.
public class FieldValidator {
    public final TextInputLayout layout;

    public FieldValidator(TextInputLayout layout) {
        this.layout = layout;
    }

    public boolean validate(String text) {
        boolean valid = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
        // The error text is fixed English here; FirebaseUI takes it from a string resource.
        layout.setError(valid ? null : "Enter a valid email address");
        return valid;
    }
}
