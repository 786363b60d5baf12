/*
 * On every scroll of the watched view, checks three optional rows of the host fragment
 * (contentLayout1, outputRow and configRow). It drops focus from the text field inside each row
 * that is still a direct child of contentLayout. The three blocks are identical apart from the row
 * they test.
 */
package com.quavovex.bisoftsuite.fragments;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

/** Clears focus and cursor from the tracked rows' text inputs when the container scrolls. */
public final class ScrollFocusClearListener implements View.OnScrollChangeListener {

    public final LogicFlowFragment host;

    public ScrollFocusClearListener(LogicFlowFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // A null row is skipped. A non-null row counts only if it is found by reference among
        // contentLayout's direct children, so rows removed from the layout or nested deeper are
        // ignored.
        if (host.contentLayout1 != null) {
            boolean isviewpresent1 = false;
            int childCount = host.contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = host.contentLayout.getChildAt(i);
                if (childAt == host.contentLayout1) {
                    isviewpresent1 = true;
                    break;
                }
            }
            if (isviewpresent1) {
                // Each row must contain a view with this id that is an EditText; otherwise the
                // cast throws or the hasFocus call hits null.
                EditText editText1 = (EditText) host.contentLayout1.findViewById(2131363028);
                if (editText1.hasFocus()) {
                    Log.d("isviewpresent1", "run: ");
                    // setFocusable(false) makes a focused view give up focus and stay unfocusable
                    // until it is set focusable again. Hiding the cursor removes the blinking
                    // caret as well.
                    editText1.setFocusable(false);
                    editText1.setCursorVisible(false);
                }
            }
        }
        if (host.outputRow != null) {
            boolean isviewpresent2 = false;
            int childCount = host.contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = host.contentLayout.getChildAt(i);
                if (childAt == host.outputRow) {
                    isviewpresent2 = true;
                    break;
                }
            }
            if (isviewpresent2) {
                EditText editText2 = (EditText) host.outputRow.findViewById(2131363028);
                if (editText2.hasFocus()) {
                    Log.d("isviewpresent2", "run: ");
                    editText2.setFocusable(false);
                    editText2.setCursorVisible(false);
                }
            }
        }
        if (host.configRow != null) {
            boolean isviewpresent3 = false;
            int childCount = host.contentLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = host.contentLayout.getChildAt(i);
                if (childAt == host.configRow) {
                    isviewpresent3 = true;
                    break;
                }
            }
            if (isviewpresent3) {
                EditText editText3 = (EditText) host.configRow.findViewById(2131363028);
                if (editText3.hasFocus()) {
                    Log.d("isviewpresent3", "run: ");
                    editText3.setFocusable(false);
                    editText3.setCursorVisible(false);
                }
            }
        }
    }
}
