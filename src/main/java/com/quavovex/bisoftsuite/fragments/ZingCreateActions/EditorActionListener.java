/*
 * Handles the soft keyboard's editor actions for text fields, choosing behaviour by the mode fixed
 * at construction. Modes 0 and 1 act only on Done: they hide the keyboard for whichever view holds
 * focus in the host and clear that focus. Every other mode also accepts Search, hides the keyboard
 * using the editing view's own window token, and clears focus from the host's search field.
 * Returning true tells the framework the action was consumed, and false leaves it to the default
 * handling.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quavovex.bisoftsuite.main.landMode.calneLix.CalneLixActivity;
import base.BaseActivity2;

/**
 * modes 0 and 1 cast the host to CrtActionSaveActivity, and every other mode casts it to
 * CalneLixActivity. A host of the wrong type throws ClassCastException on the first editor
 * action, not at construction.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Picks the branch taken in onEditorAction and never changes after construction.
     */
    public final int mode;
    public final BaseActivity2 host;

    public EditorActionListener(BaseActivity2 ctx, int mode) {
        this.mode = mode;
        this.host = ctx;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (mode) {
            case 0:
            {
                int i = CrtActionSaveActivity.NO_REQUEST;
                CrtActionSaveActivity activity = (CrtActionSaveActivity) host;
                // When no view has focus, the keyboard is left alone but Done still counts as
                // handled and returns true.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    View focusedView = activity.getCurrentFocus();
                    if (focusedView != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        focusedView.clearFocus();
                    }
                    return true;
                }
                return false;
            }
            case 1:
            {
                int i = CrtActionSaveActivity.NO_REQUEST;
                CrtActionSaveActivity activity = (CrtActionSaveActivity) host;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    View focusedView = activity.getCurrentFocus();
                    if (focusedView != null) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                        focusedView.clearFocus();
                    }
                    return true;
                }
                return false;
            }
            default:
            {
                int i = CalneLixActivity.DEFAULT_VALUE;
                CalneLixActivity activity = (CalneLixActivity) host;
                // Any action other than Done or Search returns false, so the framework applies its
                // own default for it.
                if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getSystemService may return null, so the hide call is guarded; the search
                    // field loses focus either way.
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    activity.searchField.clearFocus();
                    return true;
                }
            }
        }
    }
}
