/*
 * Keeps a caller-owned boolean array in step with a multi-choice dialog, storing each click's new
 * state at the clicked index so choices are read from that array afterwards.
 */
package com.quavovex.bisoftsuite.fragments.appmode;

import android.content.DialogInterface;

public final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final boolean[] checked;

    public MultiChoiceListener(boolean[] checked) {
        super();
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.checked[which] = isChecked;
    }
}
