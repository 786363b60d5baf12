package b5;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import e.d_2;

/**
 * MaterialAlertDialogBuilder under its shrunk name, over the AppCompat AlertDialog.Builder: y holds
 * the title, message and items; j sets the positive button, i the negative one, f builds the dialog.
 */
public final class i_2 {

    public final AlertDialog.Builder builder;
    public final d_2 y = new d_2();

    public i_2(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public final i_2 j(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public final i_2 i(DialogInterface.OnClickListener listener) {
        // Takes no label: always the platform's cancel text, where MaterialAlertDialogBuilder's
        // setNegativeButton takes one.
        builder.setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    public final AlertDialog f() {
        if (y.d != null) {
            builder.setTitle(y.d);
        }
        if (y.f != null) {
            builder.setMessage(y.f);
        }
        if (y.m != null) {
            builder.setItems(y.m, y.o);
        }
        return builder.create();
    }
}
