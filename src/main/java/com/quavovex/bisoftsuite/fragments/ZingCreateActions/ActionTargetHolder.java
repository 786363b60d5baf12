/*
 * Gives ClickDispatcher code 27 a way to reach the action list screen from its info dialog.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;

/**
 * Hands the action-project list screen to the close button of its info dialog.
 */
public final class ActionTargetHolder {
    public final CrtActionPrjActivity activity;

    public ActionTargetHolder(CrtActionPrjActivity activity) {
        this.activity = activity;
    }
}
