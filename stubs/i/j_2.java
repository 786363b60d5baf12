package i;

import android.view.MenuItem;

// AppCompat's MenuBuilder.Callback under its shrunk name: t when an item is selected, A when the menu mode changes.
public interface j_2 {
    boolean t(l_2 menu, MenuItem item);

    void A(l_2 menu);
}
