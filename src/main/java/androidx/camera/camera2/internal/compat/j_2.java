/*
 * Runnable that, when run, writes one integer as decimal text into the given fragment's helpText
 * view. The label and kind passed in are stored but run reads neither.
 */
package androidx.camera.camera2.internal.compat;

import com.quavovex.bisoftsuite.fragments.PortSettingsFragment;

/**
 * Posted to the UI thread by PortSettingsFragment.showParsedValues (kind 2): shows the value read
 * for the selected mode entry on the port screen's Read button.
 */
public final class j_2 implements Runnable {
    public final PortSettingsFragment fragment;
    public final String label;
    public final int value;
    public final int kind;

    public j_2(PortSettingsFragment fragment, String label, int value, int kind) {
        this.fragment = fragment;
        this.label = label;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // String.valueOf gives plain decimal text, so a value of 42 shows as "42".
        fragment.helpText.setText(String.valueOf(value));
    }
}
