package signin;

import android.widget.EditText;

// Stand-in for FirebaseUI's e-mail prompt screen: its input field.
public class EmailPromptFragment {
    public EditText inputField;
}
