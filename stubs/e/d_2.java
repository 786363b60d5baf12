package e;

import android.content.DialogInterface;

// AlertController.AlertParams under its shrunk name: d title, f message, m items, o the items' listener.
public final class d_2 {

    public CharSequence d;
    public CharSequence f;
    public CharSequence[] m;
    public DialogInterface.OnClickListener o;
}
