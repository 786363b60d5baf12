package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

// DialogFragment under its shrunk name, over the real one: O1 shows as a dialog (mShowsDialog), S1 the dialog, a0 the view.
public class i_2 extends DialogFragment {
    public boolean O1 = true;
    public Dialog S1;

    @Override
    public void setShowsDialog(boolean showsDialog) {
        super.setShowsDialog(showsDialog);
        O1 = showsDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        S1 = super.onCreateDialog(savedInstanceState);
        return S1;
    }

    public final View a0() {
        return requireView();
    }
}
