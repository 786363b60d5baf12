/*
 * Dialog key listener that returns true for the Back key, consuming it so the dialog's own Back
 * handling does not run, and false for every other key; both kinds act alike.
 */
package app.bluetooth.receiver;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
  public final int kind;

  public BackKeyListener(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    switch (kind) {
      case 0:
        return (keyCode == KeyEvent.KEYCODE_BACK ? true : false);
      default:
        return (keyCode == KeyEvent.KEYCODE_BACK ? true : false);
    }
  }
}
