/*
 * Serves two roles, chosen by the constructor. With a joystick it edits that joystick's
 * defaultPacket at slot port and sends it. Otherwise it checks the flow's text for port and makes
 * editText focusable. The fields of the unused role stay null, and joystick != null picks the role
 * in onTouch.
 */
package com.quavovex.bisoftsuite.fragments;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quavovex.bisoftsuite.fragments.Crawlee.CrawleeJoystick;
import com.quavovex.bisoftsuite.fragments.appmode.DispatchRunnable;
import com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode;

/**
 * Touch listener of a text line row in the flowchart editor: a line that already holds text can
 * be edited at once. The crawlee joystick's buttons use it too (joystick set): a press writes the
 * button's byte into its slot of the packet and sends it, a release puts '0' back and sends the
 * packet again. The touch itself is never consumed.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final LogicFlowFragment fragment;
    /**
     * The flow line number in the editor role, and the packet index in the joystick role.
     */
    public final int port;
    public final EditText editText;
    public final CrawleeJoystick joystick;
    public final Button button;

    public TextTouchListener(LogicFlowFragment fragment, int port, EditText editText) {
        this.fragment = fragment;
        this.port = port;
        this.editText = editText;
        this.joystick = null;
        this.button = null;
    }

    // index is the packet slot (2 to 7) the two buttons of one joint share.
    public TextTouchListener(CrawleeJoystick joystick, Button button, int index) {
        this.fragment = null;
        this.port = index;
        this.editText = null;
        this.joystick = joystick;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (joystick != null) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // The first button of a pair (even tag) moves one way ('R'), the second ('L') the
                // other, as on the PCV1 play screen.
                joystick.defaultPacket[port] = ((Integer) button.getTag()) % 2 == 0 ? (byte) 82 : (byte) 76;
                joystick.sendBytes(joystick.defaultPacket);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Only the slot is reset here; the packet is sent from the posted
                // DispatchRunnable, not directly.
                joystick.defaultPacket[port] = 48;
                new Handler().post(new DispatchRunnable(this, 3));
            }
            // Returning false leaves the press and the release to the button as well.
            return false;
        }
        // The flow is cast to OutputNode, so the editor role only works while the current flow is
        // one.
        char[] textValue = ((OutputNode) fragment.controller.flow).getTextValue(port);
        // Null text counts as empty, and then the field's focus settings are left unchanged.
        if ((textValue != null ? textValue.length : 0) > 0) {
            editText.setFocusableInTouchMode(true);
            editText.setFocusable(true);
        }
        return false;
    }
}
