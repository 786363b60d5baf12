package com.quavovex.bisoftsuite.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * Touch listener of a text line row in the flowchart editor: a line that already holds text can
 * be edited at once. The touch itself is never consumed.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final LogicFlowFragment fragment;
    public final int port;
    public final EditText editText;

    public TextTouchListener(LogicFlowFragment fragment, int port, EditText editText) {
        this.fragment = fragment;
        this.port = port;
        this.editText = editText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        char[] textValue = ((OutputNode) fragment.controller.flow).getTextValue(port);
        if ((textValue != null ? textValue.length : 0) > 0) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        }
        return false;
    }
}
