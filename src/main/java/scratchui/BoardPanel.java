/*
 * Parses the page's comma-separated numbers into a byte array and stores it on the activity,
 * replacing any earlier program.
 */
package scratchui;

import android.webkit.JavascriptInterface;

import com.quavovex.bisoftsuite.fragments.scratch.ScratchmainActivity;

/**
 * The page's "JSArray": the blocks' program bytes, as comma-separated numbers, kept for the upload.
 */
public final class BoardPanel {
    public final ScratchmainActivity activity;

    public BoardPanel(ScratchmainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void sendArray(String data) {
        String[] values = data.split(",");
        byte[] program = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each value is trimmed and cast to byte, so 255 becomes -1 and 256 becomes 0; an
            // empty or non-numeric item throws NumberFormatException and leaves the old program in
            // place.
            program[i] = (byte) Integer.parseInt(values[i].trim());
        }
        activity.program = program;
    }
}
