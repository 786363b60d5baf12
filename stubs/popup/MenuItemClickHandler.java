package popup;

import android.view.MenuItem;

// Stand-in for a popup menu's item click callback.
public interface MenuItemClickHandler {
    void onMenuItemClick(MenuItem item);
}
