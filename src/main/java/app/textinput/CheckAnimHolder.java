/*
 * Keeps a drop-down text field's end icon in step with whether the list is open. bindDropdown
 * handles taps: it flips checkedState through onPopupShowingChanged and then shows or dismisses
 * the list. Each flip fades the icon out with fadeOut before the end listener fades it back in.
 * popupShowing lets one tap be swallowed after the list opened by itself.
 */
package app.textinput;

import android.animation.ValueAnimator;
import android.widget.AutoCompleteTextView;

import app.playmode.ui.AnimationEndListener;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/** A text field with a drop-down end icon (ClickDispatcher case 3). */
public final class CheckAnimHolder {
    public final TextInputLayout layout;
    // Set when the list opened on its own (text change), so the next tap only clears it.
    public boolean popupShowing;
    // When the drop-down was last opened (ms).
    public long startTime;
    // The end icon and its checked state (the list is open).
    public final CheckableImageButton checkView;
    public boolean checkedState;
    // Fades the end icon in; fadeOut fades it out and then AnimationEndListener (4) applies
    // checkedState and starts animator.
    public final ValueAnimator animator;
    public final ValueAnimator fadeOut;

    public CheckAnimHolder(TextInputLayout layout) {
        this.layout = layout;
        // May be null when the layout has no end icon; the animators then still run but change
        // nothing.
        checkView = layout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        animator = alphaAnimator(67, 0f, 1f);
        fadeOut = alphaAnimator(50, 1f, 0f);
        fadeOut.addListener(new AnimationEndListener(this, 4));
    }

    private ValueAnimator alphaAnimator(long duration, float from, float to) {
        ValueAnimator anim = ValueAnimator.ofFloat(from, to);
        anim.setDuration(duration);
        anim.addUpdateListener(a -> {
            if (checkView != null) {
                checkView.setAlpha((Float) a.getAnimatedValue());
            }
        });
        return anim;
    }

    // The end icon shows whether the drop-down is open.
    public void onPopupShowingChanged(boolean showing) {
        // Repeated calls with the same state do nothing, so the fade only plays on a real change.
        if (checkedState != showing) {
            checkedState = showing;
            animator.cancel();
            fadeOut.start();
        }
    }

    // Opens the drop-down list, or closes it when it is open.
    public static void bindDropdown(CheckAnimHolder holder, AutoCompleteTextView view) {
        if (view == null) {
            return;
        }
        if (holder.popupShowing) {
            holder.popupShowing = false;
            return;
        }
        // E.g. with the list closed (checkedState false), a tap sets it true, focuses the field
        // and shows the list; the next tap sets it false and dismisses it.
        holder.onPopupShowingChanged(!holder.checkedState);
        if (holder.checkedState) {
            view.requestFocus();
            view.showDropDown();
        } else {
            view.dismissDropDown();
        }
    }
}
