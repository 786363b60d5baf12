package app.textinput;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** A text field with a drop-down end icon (ClickDispatcher case 3). */
public final class CheckAnimHolder {
    public final TextInputLayout layout;
    public boolean popupShowing;

    public CheckAnimHolder(TextInputLayout layout) {
        this.layout = layout;
    }

    // Opens the drop-down list, or closes it when it is open.
    public static void bindDropdown(CheckAnimHolder holder, AutoCompleteTextView view) {
        if (view == null) {
            return;
        }
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.showDropDown();
        }
        holder.popupShowing = view.isPopupShowing();
    }
}
