/*
 * On each scroll of the watched view, stops an in-progress edit of the port-name field in the
 * fragment's port, motor and sensor rows. A row is handled only when it is set and is a direct
 * child of logicLayout, and each row is matched by identity against logicLayout's children. Each
 * row's field is looked up by the same id, R.id.portNameText, and a focused field is made
 * unfocusable with its cursor hidden, so it stops taking input while the list moves.
 */
package com.quavovex.bisoftsuite.fragments;

import android.view.View;
import android.widget.EditText;

import com.quavovex.bisoftsuite.R;

public final class ScrollFocusClearListener2 implements View.OnScrollChangeListener {

    public final PortSettingsFragment fragment;

    public ScrollFocusClearListener2(PortSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int count;
        int index;
        EditText editText;
        // A null layout is skipped, and so is a layout that exists but is not currently inside
        // logicLayout, because the loop acts only on a matching child.
        if (this.fragment.portLayout != null) {
            count = this.fragment.logicLayout.getChildCount();
            for (index = 0; index < count; index++) {
                View child = this.fragment.logicLayout.getChildAt(index);
                if (child == this.fragment.portLayout) {
                    editText = (EditText) this.fragment.portLayout.findViewById(R.id.portNameText);
                    // Only a focused field is changed. Making it unfocusable also drops its focus,
                    // and it stays unfocusable until other code makes it focusable again.
                    if (editText.hasFocus()) {
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }
                    break;
                }
            }
        }

        if (this.fragment.motorLayout != null) {
            count = this.fragment.logicLayout.getChildCount();
            for (index = 0; index < count; index++) {
                View child2 = this.fragment.logicLayout.getChildAt(index);
                if (child2 == this.fragment.motorLayout) {
                    editText = (EditText) this.fragment.motorLayout.findViewById(R.id.portNameText);
                    if (editText.hasFocus()) {
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);
                    }
                    break;
                }
            }
        }

        if (this.fragment.sensorLayout != null) {
            count = this.fragment.logicLayout.getChildCount();
            for (index = 0; index < count; index++) {
                View child3 = this.fragment.logicLayout.getChildAt(index);
                if (child3 == this.fragment.sensorLayout) {
                    editText = (EditText) this.fragment.sensorLayout.findViewById(R.id.portNameText);
                    if (editText.hasFocus()) {
                        editText.setFocusable(false);
                        editText.setCursorVisible(false);

                    }
                    return;
                }
            }
        }
    }
}
