package app.textinput;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/** A text field with a drop-down end icon (ClickDispatcher case 3). */
public final class CheckAnimHolder {
    public final TextInputLayout layout;
    public boolean popupShowing;
    // When the drop-down was last opened (ms).
    public long startTime;

    public CheckAnimHolder(TextInputLayout layout) {
        this.layout = layout;
    }

    // The end icon shows whether the drop-down is open.
    public void onPopupShowingChanged(boolean showing) {
        layout.setEndIconActivated(showing);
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
