/*
 * Serializable record of one action row: its display text and whether it is marked selected.
 */
package com.quavovex.bisoftsuite.fragments.ZingCreateActions;
import app.state.AppState;

import java.io.Serializable;

public final class ActionItem implements Serializable {

    public String Text;
    public boolean Selected = false;

    public ActionItem(String Text) {
        this.Text = Text;
    }
}
