package i;

import android.view.MenuItem;

// AppCompat's MenuItemImpl under its shrunk name (used only as the item type of the hover callbacks).
public interface n extends MenuItem {
}
